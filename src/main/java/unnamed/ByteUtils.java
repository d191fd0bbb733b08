// Byte-array helpers: lowercase hex, Base64 text form (NO_WRAP) and copying a range.
package unnamed;

import android.util.Base64;

import java.util.Arrays;

/**
 * Static byte helpers: hex and Base64 text forms, range copies, and copying an android Matrix into
 * a 16-value float array.
 */
public final class ByteUtils {
	public static String toHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Each byte gives two digits, high nibble first; masking with 15 drops sign extension,
			// so -1 gives "ff".
			builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		}
		return builder.toString();
	}

	public static String encode(byte[] bytes) {
		// NO_WRAP leaves out line breaks, so decode must be given the same flag.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}

	// The bytes from index from (inclusive) to index to (exclusive).
	public static byte[] copyRange(int from, byte[] bytes, int to) {
		return Arrays.copyOfRange(bytes, from, to);
	}

	// Copies an android 3x3 matrix into a 4x4 column-major matrix's 16 values (Compose's Matrix.setFrom).
	public static void transformPoints(android.graphics.Matrix matrix, float[] values) {
		float[] v = new float[9];
		matrix.getValues(v);
		// The row-major 3x3 values go into column-major slots; for example, the translation v[2]
		// and v[5] lands at indices 12 and 13, and the z row and column stay identity.
		values[0] = v[0];
		values[1] = v[3];
		values[2] = 0.0F;
		values[3] = v[6];
		values[4] = v[1];
		values[5] = v[4];
		values[6] = 0.0F;
		values[7] = v[7];
		values[8] = 0.0F;
		values[9] = 0.0F;
		values[10] = 1.0F;
		values[11] = 0.0F;
		values[12] = v[2];
		values[13] = v[5];
		values[14] = 0.0F;
		values[15] = v[8];
	}
}
