/*
 * Collects dialog settings in one AlertDialogParams object through chained setters, and create()
 * turns them into a ThemedDialog. create() resolves a theme and builds the dialog and its
 * delegate. It then wires a DialogController to a button-click listener and to a handler that
 * holds the dialog weakly, and reads layout ids from the alert-dialog style. Last, it copies
 * title, icon, message, buttons, list and custom view from the params into the controller.
 * create() never clears the params, so each call builds a new dialog from the same settings.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;

public class AlertDialogBuilder {
    /**
     * Shared, mutable settings: every setter writes here, and create() only reads them.
     */
    public final AlertDialogParams params;
    public final int themeResId;

    public AlertDialogBuilder(Context context) {
        this(context, ThemedDialog.resolveTheme(context, 0));
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        // Text and inflater lookups go through this wrapper, so they resolve against the chosen
        // dialog theme rather than the caller's own theme.
        ContextThemeWrapper themeContext = new ContextThemeWrapper(context, ThemedDialog.resolveTheme(context, themeResId));
        AlertDialogParams alertDialogParams = new AlertDialogParams();
        // Starts at -1, which create() passes to the controller unchanged when no checked item is
        // set.
        alertDialogParams.checkedItem = -1;
        alertDialogParams.context = themeContext;
        alertDialogParams.inflater = (LayoutInflater) themeContext.getSystemService("layout_inflater");
        VarHandle.storeStoreFence();
        this.params = alertDialogParams;
        // Keeps the unresolved theme id; create() resolves it again against the already themed
        // context.
        this.themeResId = themeResId;
    }

    public ThemedDialog create() {
        AlertDialogParams p = this.params;
        ContextThemeWrapper context = p.context;
        int theme = ThemedDialog.resolveTheme(context, this.themeResId);
        int dialogTheme = theme;
        // A resolved theme of 0 falls back to the dialogTheme attribute of the context's theme.
        // The same fallback repeats below, so the dialog and its delegate get the same id.
        if (dialogTheme == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            dialogTheme = outValue.resourceId;
        }
        ThemedDialog dialog = new ThemedDialog(context, dialogTheme);
        ActionHolder activity = new ActionHolder();
        activity.request = dialog;
        VarHandle.storeStoreFence();
        dialog.actionHolder = activity;
        int theme2 = theme;
        DelegateBase appCompatDelegate = dialog.getDelegate();
        if (theme2 == 0) {
            TypedValue outValue2 = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue2, true);
            theme2 = outValue2.resourceId;
        }
        ((AppDelegateOwner) appCompatDelegate).themeResId = theme2;
        // Runs only after the theme id has been stored on the delegate.
        appCompatDelegate.initialize();
        Context context2 = dialog.getContext();
        Window window = dialog.getWindow();
        DialogController alertController = new DialogController();
        alertController.viewSpacingSpecified = false;
        alertController.checkedItem = -1;
        // This kind-2 listener is bound to the controller to handle button clicks; the fence
        // orders its owner write before the controller stores it.
        ViewClickListener alertParams = new ViewClickListener(2);
        alertParams.owner = alertController;
        VarHandle.storeStoreFence();
        alertController.buttonClickListener = alertParams;
        alertController.context = context2;
        alertController.dialog = dialog;
        alertController.window = window;
        DialogButtonHandler alertEvents = new DialogButtonHandler();
        // The handler holds the dialog only through a WeakReference, so the handler alone does not
        // keep the dialog reachable.
        alertEvents.dialogRef = new WeakReference<>(dialog);
        alertController.handler = alertEvents;
        // Style attributes of the alert dialog; several are read without being used.
        TypedArray atrs = context2.obtainStyledAttributes(null, Styleables.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        // Only indices 0, 3, 4, 6 and 7 are used later: the main layout, the plain and list
        // layouts, whether to show the title, and the single-choice item layout. Missing ids
        // default to 0, and showTitle defaults to true.
        alertController.layoutResId = atrs.getResourceId(0, 0);
        atrs.getResourceId(2, 0);
        int listLayout = atrs.getResourceId(4, 0);
        atrs.getResourceId(5, 0);
        int singleChoiceItemLayout = atrs.getResourceId(7, 0);
        int listItemLayout = atrs.getResourceId(3, 0);
        alertController.showTitle = atrs.getBoolean(6, true);
        atrs.getDimensionPixelSize(1, 0);
        atrs.recycle();
        // Feature 1 is Window.FEATURE_NO_TITLE, so the platform title bar is dropped.
        dialog.getDelegate().requestWindowFeature(1);
        VarHandle.storeStoreFence();
        dialog.controller = alertController;
        VarHandle.storeStoreFence();
        // A custom title view takes precedence: when it is set, the title text and icon from
        // params are ignored.
        View view = p.customTitleView;
        if (view != null) {
            alertController.customTitleView = view;
        } else {
            if (p.title != null) {
                alertController.title = p.title;
                TextView textView = alertController.titleView;
                if (textView != null) {
                    textView.setText(p.title);
                }
            }
            if (p.icon != null) {
                alertController.icon = p.icon;
                ImageView imageView = alertController.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE.
                    imageView.setVisibility(0);
                    alertController.iconView.setImageDrawable(p.icon);
                }
            }
        }
        if (p.message != null) {
            alertController.message = p.message;
            TextView textView2 = alertController.messageView;
            if (textView2 != null) {
                textView2.setText(p.message);
            }
        }
        if (p.positiveText != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. A button is added
            // only if its text was set, so a listener set without text is dropped.
            alertController.setButton(-1, p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            alertController.setButton(-2, p.negativeText, p.negativeListener);
        }
        if (p.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) p.inflater.inflate(listLayout, null);
            // Single-choice lists use the layout at index 7 and other lists the one at index 3.
            int listItemLayout2 = p.singleChoice ? singleChoiceItemLayout : listItemLayout;
            ListAdapter listAdapter = p.adapter;
            if (listAdapter == null) {
                listAdapter = new ChoiceItemAdapter(p.context, listItemLayout2, android.R.id.text1, null);
            }
            alertController.adapter = listAdapter;
            alertController.checkedItem = p.checkedItem;
            // Item clicks are routed only when a listener was set; that listener receives both the
            // params and the controller.
            if (p.onClickListener != null) {
                ListDialogClickListener listener = new ListDialogClickListener();
                listener.p = p;
                listener.cDialog = alertController;
                VarHandle.storeStoreFence();
                listView.setOnItemClickListener(listener);
            }
            if (p.singleChoice) {
                // Mode 1 is ListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }
            alertController.listView = listView;
        }
        if (p.view != null) {
            alertController.view = p.view;
            // The custom view gets default spacing, since viewSpacingSpecified stays false.
            alertController.viewSpacingSpecified = false;
        }
        // The dialog is always cancelable, including by touches outside it, and its cancel and
        // dismiss listeners are cleared. Only the key listener comes from params.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = p.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    public Context getContext() {
        return params.context;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertDialogParams p = this.params;
        // Resolves the string resource at once through the themed context, so the text is fixed
        // when the setter runs.
        p.negativeText = p.context.getText(textId);
        p.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        AlertDialogParams p = this.params;
        p.positiveText = p.context.getText(textId);
        p.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        params.view = view;
        return this;
    }
}
