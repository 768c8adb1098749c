// Piece of unnamed/LayoutChangeListener2.java (onLayoutChange, switch (kind)): kinds 0 (BlurDialog, BlurStyle: missing), 1 (material carousel: not in material 1.2.1) and the default (RenameActivity, kind 3: not built yet) wait for those classes.
import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;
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
            // Any kind other than 0 to 2 is treated as the rename screen.
            default: {
                RenameActivity activity = (RenameActivity) target;
                int stability = RenameActivity.stability;
                activity.onRootLayoutChanged();
                return;
            }
