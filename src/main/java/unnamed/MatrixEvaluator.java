package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Animation evaluator that blends two 3x3 Matrix values entry by entry. All four fields must be
 * set before the first call, because evaluate dereferences them without checks.
 */
public final class MatrixEvaluator implements TypeEvaluator {
    public float[] startValues;
    public float[] endValues;
    public Matrix matrix;
    public MatrixAnimationState target;

    @Override
    public final Object evaluate(float fraction, Object startObject, Object endObject) {
        Matrix startValue = (Matrix) startObject;
        Matrix endValue = (Matrix) endObject;
        this.target.fraction = fraction;
        Matrix matrix = this.matrix;
        float[] startValues = this.startValues;
        startValue.getValues(startValues);
        float[] endValues = this.endValues;
        endValue.getValues(endValues);
        // Interpolates the nine entries in place in endValues; for example, start 2, end 6 and
        // fraction 0.25 give 3. The same Matrix and arrays are reused, so each call overwrites the
        // previously returned matrix.
        for (int index = 0; index < 9; index++) {
            float end = endValues[index];
            float start = startValues[index];
            endValues[index] = (end - start) * fraction + start;
        }
        matrix.setValues(endValues);
        return matrix;
    }
}
