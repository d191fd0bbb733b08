// Reads the emoji metadata of a mapped emoji font through emoji2's public MetadataRepo (the real list reader is package-private).
package unnamed;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Builds a MetadataRepo from the font bytes using the default typeface; create throws IOException
 * when the buffer cannot be read as emoji metadata.
 */
public final class MetadataReader {
	public static MetadataRepo read(ByteBuffer buffer) throws IOException {
		return MetadataRepo.create(Typeface.DEFAULT, buffer);
	}
}
