/*
 * Wraps one byte code as a SpecFactory; create ignores its converter and returns a CodeSpec for
 * that byte, and equality and hash use only that byte.
 */
package unnamed;

public final class CodeFactory implements SpecFactory {
    public final byte code;

    public CodeFactory(int code) {
        this.code = (byte) code;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CodeFactory) && ((CodeFactory) obj).code == this.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final VectorizedSpec create(VectorConverter converter) {
        return new CodeSpec(this.code);
    }
}
