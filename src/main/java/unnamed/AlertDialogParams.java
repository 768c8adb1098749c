/*
 * Plain mutable holder for the settings used to build an alert dialog: icon, title or custom title
 * view, message, positive and negative buttons with their listeners, cancelability, key and click
 * listeners, a custom view, a list adapter with single-choice selection, a tag, and the inflater
 * and themed context to build with. It has no behavior of its own, so whatever reads it decides
 * what each field means.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {
    public Drawable icon;
    public CharSequence title;
    public View customTitleView;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable;
    public DialogInterface.OnKeyListener onKeyListener;

    public DialogInterface.OnClickListener onClickListener;
    public View view;
    public int checkedItem;
    public boolean singleChoice;

    public ListAdapter adapter;
    public String tag;
    public DialogCallback checkedItems2;

    public LayoutInflater inflater;
    public ContextThemeWrapper context;
}
