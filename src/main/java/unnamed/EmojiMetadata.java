// A loaded emoji font: its Typeface and the metadata MetadataReader read from it.
package unnamed;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;

/**
 * Both fields are final and taken as passed, null included, so the font and its metadata travel as
 * one value.
 */
public final class EmojiMetadata {
	public final Typeface typeface;
	public final MetadataRepo metadata;

	public EmojiMetadata(Typeface typeface, MetadataRepo metadata) {
		this.typeface = typeface;
		this.metadata = metadata;
	}
}
