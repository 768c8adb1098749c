/*
 * Character span that, on each draw, passes the paint and textSize to
 * MediaClassLoaderHolder.applyToPaint and then installs the shader read from shaderProvider.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Applies a shader to text by updating the paint at draw time. */
public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public ShaderSpec shaderSpec;
    public float textSize;
    public MutableStateParcelable shaderConfig;
    public StateSource shaderProvider;

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        MediaClassLoaderHolder.applyToPaint(textPaint, this.textSize);
        // Read at every draw rather than cached, so a changed provider value appears on the next
        // redraw; shaderProvider must be set before the span is drawn.
        Shader shader = (Shader) this.shaderProvider.getValue();
        textPaint.setShader(shader);
    }
}
