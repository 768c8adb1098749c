/*
 * Modal dialog built in one of two variants chosen by kind. Kind 0 inflates the ungroup layout
 * with cancel and confirm buttons; kind 1 inflates the warning layout with a confirm button only.
 * In onCreate each variant looks up its required views, stores them in an EndCallBinding, removes
 * the title bar and sets the content. It then sizes the container from the screen, fills the title
 * and description and attaches click listeners holding this dialog. onAttachedToWindow later
 * installs a cancel listener. A missing view is reported to Logger3.fail instead of building the
 * binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class SharingModalDialog extends ProgressDialogBase {
    /**
     * Views of the inflated layout. It is null until onCreate finds every required view; a failed
     * lookup leaves it unset.
     */
    public EndCallBinding binding;
    /**
     * 0 for the ungroup variant with two buttons, 1 for the warning variant with one; fixed by
     * which constructor was used and read by both lifecycle methods.
     */
    public final int kind;
    /**
     * Set only by the four-argument constructor; with kind 0 both texts stay null, and that null
     * is what gets passed to the title and description views.
     */
    public String titleText;
    public String messageText;
    public Function1 callback;

    /**
     * Builds the warning variant (kind 1) with the texts shown in the title and description views.
     */
    public SharingModalDialog(Activity activity, String titleText, String messageText, Function1 callback) {
        super(activity);
        kind = 1;
        this.titleText = titleText;
        this.messageText = messageText;
        this.callback = callback;
    }

    /**
     * Builds the ungroup variant (kind 0) with no texts or callback.
     */
    public SharingModalDialog(Activity activity) {
        super(activity);
        kind = 0;
    }

    @Override
    public final void onAttachedToWindow() {
        // Both variants install a cancel listener once the window is attached and differ only in
        // listener kind: 1 for kind 0, 3 otherwise. The listener receives this dialog, so it can
        // act on the dialog that was cancelled.
        switch (kind) {
            case 0:
                {
                    super.onAttachedToWindow();
                    DialogCancelListener listener = new DialogCancelListener(1);
                    listener.dialog = this;
                    // Orders the listener's dialog field before the listener is handed to the
                    // dialog.
                    VarHandle.storeStoreFence();
                    setOnCancelListener(listener);
                    return;
                }
            default:
                {
                    super.onAttachedToWindow();
                    DialogCancelListener listener = new DialogCancelListener(3);
                    listener.dialog = this;
                    VarHandle.storeStoreFence();
                    setOnCancelListener(listener);
                    return;
                }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int kind = this.kind;
        // Defaults to the title id, the last view looked up, so it names the title when every
        // earlier lookup succeeded and only the title is missing.
        int missingId = R.id.warning_modal_text_title;
        switch (kind) {
            case 0:
                {
                    super.onCreate(savedInstanceState);
                    // Inflated without a parent, so the root has no layout params until
                    // setContentView places it in the dialog's content frame.
                    View view = getLayoutInflater().inflate(R.layout.ungroup_sharing_modal_dialog, null, false);
                    // Lookups run in order cancel, confirm, description, title. The first missing
                    // one sets missingId in its else branch and jumps to the failure log. Example:
                    // a missing confirm button sets missingId to confirm_button even if
                    // description and title exist.
                    Button cancelButton = (Button) ViewFinder.findChildView(view, R.id.cancel_button);
                    if (cancelButton != null) {
                        Button confirmButton = (Button) ViewFinder.findChildView(view, R.id.confirm_button);
                        if (confirmButton != null) {
                            // The root view serves as both the layout root and the container whose
                            // width is set below.
                            LinearLayout layout = (LinearLayout) view;
                            TextView descriptionView = (TextView) ViewFinder.findChildView(view, R.id.warning_modal_text_description);
                            if (descriptionView != null) {
                                TextView titleView = (TextView) ViewFinder.findChildView(view, R.id.warning_modal_text_title);
                                if (titleView != null) {
                                    EndCallBinding newBinding = new EndCallBinding(9);
                                    newBinding.root = layout;
                                    newBinding.cancelButton = cancelButton;
                                    newBinding.confirmButton = confirmButton;
                                    newBinding.container = layout;
                                    newBinding.descriptionView = descriptionView;
                                    newBinding.titleView = titleView;
                                    VarHandle.storeStoreFence();
                                    this.binding = newBinding;
                                    // Feature 1 is Window.FEATURE_NO_TITLE. Window features must
                                    // be requested before content is set, so this call has to
                                    // precede setContentView.
                                    requestWindowFeature(1);
                                    EndCallBinding rootBinding = this.binding;
                                    // binding was assigned just above, so these
                                    // uninitialized-property checks do not fire on this path.
                                    if (rootBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    LinearLayout root = (LinearLayout) rootBinding.root;
                                    root.getClass();
                                    setContentView(root);
                                    EndCallBinding layoutBinding = this.binding;
                                    if (layoutBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The params are read only after setContentView. The cast to
                                    // FrameLayout.LayoutParams depends on the content frame having
                                    // given the root its params, which an unattached root would
                                    // not have.
                                    ViewGroup.LayoutParams layoutParams = ((LinearLayout) layoutBinding.container).getLayoutParams();
                                    layoutParams.getClass();
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                                    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                                    // The shorter screen side, in pixels, used as the base width
                                    // on smaller screens.
                                    int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                                    Context context = getContext();
                                    context.getClass();
                                    // With a smallest width of at least 600dp the dialog takes
                                    // half the screen width; otherwise it takes the shorter side
                                    // minus ContextDrawables.dialogMargin(). Example: a 1080x2340
                                    // phone with a margin of 96 gets 1080 - 96 = 984; a tablet
                                    // 1600 pixels wide gets 800.
                                    params.width = context.getResources().getConfiguration().smallestScreenWidthDp
                                            >= 600 ? displayMetrics.widthPixels / 2 : min - ContextDrawables.dialogMargin();
                                    EndCallBinding titleBinding = this.binding;
                                    if (titleBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((TextView) titleBinding.titleView).setText(titleText);
                                    EndCallBinding descriptionBinding = this.binding;
                                    if (descriptionBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((TextView) descriptionBinding.descriptionView).setText(messageText);
                                    EndCallBinding confirmBinding = this.binding;
                                    if (confirmBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    View confirmView = (Button) confirmBinding.confirmButton;
                                    // ControlCallback kind 0 goes on confirm and kind 1 on cancel;
                                    // each holds this dialog, so the click can act on or dismiss
                                    // it.
                                    ControlCallback confirmCallback = new ControlCallback(0);
                                    confirmCallback.dialog = this;
                                    // Orders each callback's dialog field before the callback is
                                    // attached to its button.
                                    VarHandle.storeStoreFence();
                                    confirmView.setOnClickListener(confirmCallback);
                                    EndCallBinding cancelBinding = this.binding;
                                    if (cancelBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    View cancelView = (Button) cancelBinding.cancelButton;
                                    ControlCallback cancelCallback = new ControlCallback(1);
                                    cancelCallback.dialog = this;
                                    VarHandle.storeStoreFence();
                                    cancelView.setOnClickListener(cancelCallback);
                                    return;
                                }
                            } else {
                                missingId = R.id.warning_modal_text_description;
                            }
                        } else {
                            missingId = R.id.confirm_button;
                        }
                    } else {
                        missingId = R.id.cancel_button;
                    }
                    // Reached only when a required view is missing. The message uses the missing
                    // view's resource name; if fail returns, onCreate ends without content or
                    // listeners and binding keeps its earlier value.
                    Logger3.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return;
                }
            // Warning variant: the same steps with the warning layout, which has no cancel button,
            // so only confirm, description and title are looked up, in that order.
            default:
                {
                    super.onCreate(savedInstanceState);
                    View view = getLayoutInflater().inflate(R.layout.warning_sharing_modal_dialog, null, false);
                    Button confirmButton = (Button) ViewFinder.findChildView(view, R.id.confirm_button);
                    if (confirmButton != null) {
                        LinearLayout layout = (LinearLayout) view;
                        TextView descriptionView = (TextView) ViewFinder.findChildView(view, R.id.warning_modal_text_description);
                        if (descriptionView != null) {
                            TextView titleView = (TextView) ViewFinder.findChildView(view, R.id.warning_modal_text_title);
                            if (titleView != null) {
                                // This binding leaves cancelButton unset, since the warning layout
                                // has none.
                                EndCallBinding newBinding = new EndCallBinding(16);
                                newBinding.root = layout;
                                newBinding.confirmButton = confirmButton;
                                newBinding.container = layout;
                                newBinding.descriptionView = descriptionView;
                                newBinding.titleView = titleView;
                                VarHandle.storeStoreFence();
                                this.binding = newBinding;
                                // FEATURE_NO_TITLE again, requested before setContentView as the
                                // window requires.
                                requestWindowFeature(1);
                                EndCallBinding rootBinding = this.binding;
                                if (rootBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout root = (LinearLayout) rootBinding.root;
                                root.getClass();
                                setContentView(root);
                                EndCallBinding layoutBinding = this.binding;
                                if (layoutBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // As in the other variant, this cast relies on the root having
                                // been placed in the content frame just before.
                                ViewGroup.LayoutParams layoutParams = ((LinearLayout) layoutBinding.container).getLayoutParams();
                                layoutParams.getClass();
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                                int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                                Context context = getContext();
                                context.getClass();
                                // Same width rule as the ungroup variant: half the width on
                                // screens of 600dp and up, otherwise the shorter side minus the
                                // margin.
                                params.width = context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                        ? displayMetrics.widthPixels / 2 : min - ContextDrawables.dialogMargin();
                                EndCallBinding titleBinding = this.binding;
                                if (titleBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextView) titleBinding.titleView).setText(titleText);
                                EndCallBinding descriptionBinding = this.binding;
                                if (descriptionBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextView) descriptionBinding.descriptionView).setText(messageText);
                                EndCallBinding confirmBinding = this.binding;
                                if (confirmBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                View confirmView = (Button) confirmBinding.confirmButton;
                                // ClickListener kind 8 handles confirm. This variant has no cancel
                                // button, so the cancel listener from onAttachedToWindow is its
                                // only other exit.
                                ClickListener listener = new ClickListener(8);
                                listener.dialog = this;
                                VarHandle.storeStoreFence();
                                confirmView.setOnClickListener(listener);
                                return;
                            }
                        } else {
                            missingId = R.id.warning_modal_text_description;
                        }
                    } else {
                        missingId = R.id.confirm_button;
                    }
                    // Reports the missing view the same way as the ungroup variant and returns
                    // with the binding unset.
                    Logger3.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return;
                }
        }
    }
}
