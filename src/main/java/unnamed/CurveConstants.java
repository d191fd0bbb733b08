// BouncyCastle's curve constants (ZERO, ONE, ...).
package unnamed;

import org.bouncycastle.math.ec.ECConstants;

/**
 * Exposes the library's shared constants to implementers by inheritance and adds no members of its
 * own.
 */
public interface CurveConstants extends ECConstants {
}
