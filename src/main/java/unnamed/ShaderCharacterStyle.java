/*
 * A text span that, each time the text's draw state is updated, scales the paint by textScale and
 * sets a Shader taken from derived Compose state. That state is built by ShaderFactory, which
 * receives this object.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderCharacterStyle extends CharacterStyle implements UpdateAppearance {
    public final MutableState offset;
    public final State shader;
    public final StyledText text;
    public final float textScale;

    public ShaderCharacterStyle(StyledText text, float textScale) {
        this.text = text;
        this.textScale = textScale;
        // With structural equality, writing an offset equal to the current one does not notify
        // readers.
        this.offset = SnapshotStateKt.mutableStateOf(new OffsetValue(9205357640488583168L), SnapshotStateKt.structuralEqualityPolicy());
        // derivedStateOf caches the shader and computes it again only when the state read inside
        // ShaderFactory changes.
        this.shader = SnapshotStateKt.derivedStateOf(new ShaderFactory(this, (byte) 29));
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        TextPaintKt.applyScale(textPaint, this.textScale);
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
