/*
 * Draws the background of an ActionBarContainer by delegating to the container's own drawables,
 * chosen by its flags. When m is set, only l is drawn and outlined. Otherwise j is drawn and
 * outlined, and k is drawn over it when n is also set. Alpha and color filter calls are ignored,
 * so the look comes only from those drawables.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {

    /**
     * Must be assigned before draw or getOutline runs, since both read the container without a
     * null check.
     */
    public ActionBarContainer container;

    @Override
    public void draw(Canvas canvas) {
        ActionBarContainer container = this.container;
        if (container.m) {
            if (container.l != null) {
                container.l.draw(canvas);
            }
        } else {
            if (container.j != null) {
                container.j.draw(canvas);
            }
            if (container.k != null && container.n) {
                container.k.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        ActionBarContainer container = this.container;
        if (container.m) {
            if (container.l != null) {
                container.l.getOutline(outline);
            }
        } else {
            if (container.j != null) {
                container.j.getOutline(outline);
            }
        }
    }
}
