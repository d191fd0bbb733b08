// An ASN.1 object that writes itself through a TypedHolder ASN.1 writer (BouncyCastle ASN1Primitive).
package unnamed;

/**
 * An abstract ASN.1 element that is its own encodable form, since toElement returns this.
 * Subclasses report mutability, give their unwrapped forms, compute their encoded size and write
 * themselves, with or without the tag.
 */
public abstract class Asn1Object implements Encodable {
	@Override
	public Asn1Object toElement() {
		return this;
	}

	public abstract boolean isMutable();

	public abstract Asn1Object unwrap();

	public abstract Asn1Object unwrapLazy();

	public abstract int computeSize(boolean withTag);

	public abstract void encodeTo(TypedHolder out, boolean withTag);
}
