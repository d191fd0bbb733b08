/*
 * Immutable octet data that acts as its own unwrapped form and encodes its bytes with tag 4, the
 * ASN.1 OCTET STRING tag, passing the flag z through to TypedHolder.
 */
package unnamed;

public final class ByteString extends OctetData {
    public static final ByteString EMPTY = new ByteString(OctetData.EMPTY_BYTES);

    public ByteString(byte[] bArr) {
        super(bArr);
    }

    public static ByteString wrap(byte[] bArr) {
        // Empty input returns the shared EMPTY, so wrap(new byte[0]) == EMPTY; any other array
        // gets a new wrapper.
        if (bArr.length < 1) {
            return EMPTY;
        }
        return new ByteString(bArr);
    }

    @Override
    public final boolean isMutable() {
        return false;
    }

    @Override
    public final Asn1Object unwrap() {
        return this;
    }

    @Override
    public final Asn1Object unwrapLazy() {
        return this;
    }

    @Override
    public final int computeSize(boolean z) {
        return TypedHolder.encodedSize(bytes.length, z);
    }

    @Override
    public final void encodeTo(TypedHolder asn1DataHolder, boolean z) {
        asn1DataHolder.writeTaggedBytes(bytes, 4, z);
    }
}
