// A fetched font: result code and file uri (core's FontsContractCompat.FontInfo).
package unnamed;

import android.net.Uri;

public final class FontInfo {
	/**
	 * Zero means success in FontsContractCompat; uri is usable only then.
	 */
	public int resultCode;
	public Uri uri;
}
