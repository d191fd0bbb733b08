/*
 * Exposes a shared CodecFactory and DefaultFactory, each built once when the class initializes.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final CodecFactory defaultCodec;
    public static final DefaultFactory defaultFactory;

    static {
        defaultCodec = new CodecFactory(new CodecOptions((byte)28), (byte)1);
        defaultFactory = new DefaultFactory();
    }
}
