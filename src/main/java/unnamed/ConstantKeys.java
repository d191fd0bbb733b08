/*
 * Holds two shared ConstantKey instances, each built once in the static initializer from its own
 * fixed byte code.
 */
package unnamed;

public final class ConstantKeys {
    public static final ConstantKey KIND_FIRST;
    public static final ConstantKey KIND_SECOND;

    static {
        KIND_FIRST = new ConstantKey((byte) 25);
        KIND_SECOND = new ConstantKey((byte) 26);
    }
}
