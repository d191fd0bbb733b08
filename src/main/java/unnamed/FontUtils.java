// Font helpers of the emoji2 load (TaskDispatcher2 kind 8): a trace section and a mapped font file.
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Trace;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

public final class FontUtils {
	public static void beginTrace(String name) {
		// The same thread must end this section with Trace.endSection; sections nest, so each
		// begin needs one end.
		Trace.beginSection(name);
	}

	public static MappedByteBuffer mapFont(Context context, Uri uri) {
		// mmap maps the file read-only and returns null when it cannot be opened; no cancellation
		// signal is given, so the mapping cannot be cancelled.
		return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
	}
}
