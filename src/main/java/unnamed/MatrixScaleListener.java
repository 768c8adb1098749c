package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Sets the matrix of a MATRIX-scaled tour image once its size is known: the image fills the view,
 * keeping its proportions, anchored at the top (kind 1) or at the bottom (kind 2).
 */
public final class MatrixScaleListener implements View.OnLayoutChangeListener {
    public final int kind;

    public MatrixScaleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ImageView imageView = (ImageView) v;
        Drawable drawable = imageView.getDrawable();
        int width = right - left;
        int height = bottom - top;
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || width == 0) {
            return;
        }
        float scale = Math.max((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        float dx = (width - drawable.getIntrinsicWidth() * scale) / 2f;
        float dy = kind == 2 ? height - drawable.getIntrinsicHeight() * scale : 0f;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }
}
