/*
 * Builds the alert's views from its fields in onCreate. titleRes and iconRes are read only there,
 * so they must be set before the dialog is first shown. A zero resource id hides the title or
 * icon. Both buttons go through answer, which dismisses the dialog and then reports the choice.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.bnd.R;
import kotlin.jvm.functions.Function1;

/**
 * The app's one-message alert: an optional title (titleRes) and icon (iconRes), the message, a
 * confirm button and, when a cancel label is given, a cancel button. The callback gets true for
 * confirm and false for cancel; the dialog closes either way.
 */
public final class AlertDialogBuilder2 extends Dialog {
    public final String message;
    public final String confirmText;
    public final String cancelText;
    /**
     * A raw Function1 that is given a boxed Boolean; when it is null, a click only closes the
     * dialog.
     */
    public final Function1 callback;
    public int titleRes;
    public int iconRes;

    public AlertDialogBuilder2(Context context, String message, String confirmText, String cancelText, Function1 callback) {
        super(context);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_modal_dialog);
        TextView title = findViewById(R.id.alert_modal_title);
        if (titleRes != 0) {
            title.setText(titleRes);
        } else {
            title.setVisibility(View.GONE);
        }
        ImageView icon = findViewById(R.id.alert_modal_icon);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.alert_modal_message)).setText(message);
        Button confirm = findViewById(R.id.alert_modal_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(view -> answer(true));
        Button cancel = findViewById(R.id.alert_modal_cancel);
        // With a null cancelText the cancel button is hidden and gets no listener, so a button can
        // only report true.
        if (cancelText != null) {
            cancel.setText(cancelText);
            cancel.setOnClickListener(view -> answer(false));
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses before invoking, so the dialog is closed whatever the callback does, even if it
     * throws.
     */
    private void answer(boolean confirmed) {
        dismiss();
        if (callback != null) {
            callback.invoke(confirmed);
        }
    }
}
