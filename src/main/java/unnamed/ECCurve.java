// An elliptic curve (BouncyCastle ECCurve), as a type.
package unnamed;

/**
 * Declares no members; copy returns this type, so it serves as the common curve type.
 */
public abstract class ECCurve {
}
