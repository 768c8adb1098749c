package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;
import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.invoke.VarHandle;

/**
 * One listener class serving four targets chosen by kind; target must be set to the matching type
 * before a layout change, or the cast fails.
 */
public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    public final int kind;
    public Object target;

    public LayoutChangeListener2(int i) {
        this.kind = i;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BlurDialog dialog = (BlurDialog) target;
                BlurStyle style = dialog.style;
                // Blur applies only with a positive radius while the dialog shows; both axes use
                // the same radius, with clamped edges.
                if (style.blurRadius > 0.0F && dialog.isShowing()) {
                    float radius = style.blurRadius;
                    view.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
                }
                return;
            }
            case 1: {
                CarouselLayoutManager manager = (CarouselLayoutManager) target;
                // Only react when the size actually changed
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    PostedAction action = new PostedAction(16);
                    action.target = manager;
                    // The fence orders the target store before the action is posted.
                    VarHandle.storeStoreFence();
                    // Posting runs the carousel work after the current layout pass rather than
                    // inside it.
                    view.post(action);
                }
                return;
            }
            case 2: {
                MediaAssetView assetView = (MediaAssetView) target;
                int stability = MediaAssetView.stability;
                assetView.refreshLayout();
                return;
            }
            // Any kind other than 0 to 2 is treated as the rename screen.
            default: {
                RenameActivity activity = (RenameActivity) target;
                int stability = RenameActivity.stability;
                activity.onRootLayoutChanged();
                return;
            }
        }
    }
}
