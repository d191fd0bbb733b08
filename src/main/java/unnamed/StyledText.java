// A brush that draws through a shader made for a size (Compose's ShaderBrush, whose real createShader is name-mangled).
package unnamed;

import android.graphics.Shader;

public abstract class StyledText {
	/**
	 * Subclasses supply the shader for the size, which arrives packed in a long.
	 */
	public abstract Shader createShader(long size);
}
