// The text encoding used for stored and transferred strings (UTF-8).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * One static constant, so every caller that turns strings into bytes and back uses the same
 * charset.
 */
public final class Charsets {
	public static final Charset encoding = StandardCharsets.UTF_8;
}
