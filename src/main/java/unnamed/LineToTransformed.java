/*
 * Adds a line to pointX, pointY in untransformed coordinates: the path is mapped through the
 * inverse of originalMatrix, extended, then mapped forward by originalMatrix again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineToTransformed extends PathTransform {
    public float pointX;
    public float pointY;

    @Override
    public final void transform(Matrix originalMatrix, Path pathToTransform) {
        Matrix inverseMatrix = this.matrix;
        originalMatrix.invert(inverseMatrix);
        pathToTransform.transform(inverseMatrix);
        pathToTransform.lineTo(this.pointX, this.pointY);
        pathToTransform.transform(originalMatrix);
    }
}
