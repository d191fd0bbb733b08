// An ASN.1 OCTET STRING holding its bytes (BouncyCastle ASN1OctetString).
package unnamed;

public abstract class OctetData extends Asn1Object {
	/**
	 * One shared zero-length array that callers can use for empty content instead of allocating.
	 */
	public static final byte[] EMPTY_BYTES = new byte[0];

	/**
	 * Stored as given, not copied.
	 */
	public final byte[] bytes;

	public OctetData(byte[] bytes) {
		this.bytes = bytes;
	}
}
