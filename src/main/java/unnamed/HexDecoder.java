// Hex decoding: BouncyCastle's Hex under the name the curve copy uses.
package unnamed;

import org.bouncycastle.util.encoders.Hex;

/**
 * Adds no members; Hex's static methods are reached through this name.
 */
public final class HexDecoder extends Hex {
}
