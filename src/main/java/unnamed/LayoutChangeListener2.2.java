// Piece of unnamed/LayoutChangeListener2.java (onLayoutChange, switch (kind)): kinds 0 (BlurDialog, BlurStyle: missing) and 1 (material carousel: not in material 1.2.1) wait for those classes.
import com.google.android.material.carousel.CarouselLayoutManager;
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
