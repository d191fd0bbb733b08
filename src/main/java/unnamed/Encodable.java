// Something with an ASN.1 object form (BouncyCastle ASN1Encodable).
package unnamed;

public interface Encodable {
	/**
	 * Returns the ASN.1 object that stands for this value.
	 */
	Asn1Object toElement();
}
