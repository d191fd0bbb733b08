// Kind 29: the shader of a ShaderCharacterStyle for its current size, or null while the size is unspecified or empty.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a shader lazily: each call reads the style's offset state again, so a size change is
 * seen on the next invoke.
 */
public final class ShaderFactory implements Function0 {
	public final Object target;
	public final byte kind;

	public ShaderFactory(Object target, byte kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		ShaderCharacterStyle style = (ShaderCharacterStyle) this.target;
		// The width sits in the high 32 bits and the height in the low 32 bits, each as the bits
		// of a float.
		long size = ((OffsetValue) style.offset.getValue()).packed;
		// 0x7FC000007FC00000 packs two NaNs: the unspecified size.
		if (size == 9205357640488583168L) {
			return null;
		}
		// A zero or negative side yields no shader. For example, a width of 200.0 with a height of
		// 0.0 returns null, while 200.0 by 40.0 reaches createShader.
		if (Float.intBitsToFloat((int) (size >> 32)) <= 0.0F || Float.intBitsToFloat((int) size) <= 0.0F) {
			return null;
		}
		return style.text.createShader(size);
	}
}
