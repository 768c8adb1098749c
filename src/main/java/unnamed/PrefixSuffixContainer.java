/*
 * Lays out the start icon and prefix text beside a TextInputLayout's edit text. Showing or hiding
 * the icon reruns padding and visibility, padding follows the edit text on every measure, and
 * calculateWidth reports the horizontal space used.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.apple.bnd.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class PrefixSuffixContainer extends LinearLayout {
    public CharSequence prefixText;
    public CheckableImageButton checkableButton;
    public ColorStateList iconTint;
    public ImageView.ScaleType scaleType;
    public View.OnLongClickListener longClickListener;
    public PorterDuff.Mode iconTintMode;
    public int iconSize;
    public PrefixSuffixView prefixSuffixView;
    public boolean suffixOrPrefixHidden;
    public TextInputLayout textInputLayout;

    /**
     * Sums the prefix view's start padding, this view's start padding and, when the icon is
     * VISIBLE (0), its measured width plus end margin, e.g. 8 + 4 + 48 + 4 = 64.
     */
    public final int calculateWidth() {
        return prefixSuffixView.getPaddingStart()
                + getPaddingStart()
                + ((checkableButton.getVisibility() == 0) ? (checkableButton.getMeasuredWidth()
                + ((ViewGroup.MarginLayoutParams) checkableButton.getLayoutParams()).getMarginEnd()) : 0);
    }

    public final void setIconDrawable(Drawable d) {
        TextInputLayout textInputLayout = this.textInputLayout;
        CheckableImageButton button = this.checkableButton;
        button.setImageDrawable(d);
        if (d != null) {
            ViewFinder.applyIconTint(textInputLayout, button, this.iconTint, this.iconTintMode);
            setIconVisible(true);
            ViewFinder.refreshIcon(textInputLayout, button, this.iconTint);
        } else {
            // A null drawable hides the icon and strips its click and long-click listeners and
            // content description, so the hidden button keeps no leftover actions.
            setIconVisible(false);
            View.OnLongClickListener longClickListener = this.longClickListener;
            button.setOnClickListener(null);
            ViewFinder.setIconListener(button, longClickListener);
            this.longClickListener = null;
            button.setOnLongClickListener(null);
            ViewFinder.setIconListener(button, null);
            if (button.getContentDescription() != null) {
                button.setContentDescription(null);
            }
        }
    }

    public final void setIconVisible(boolean visible) {
        CheckableImageButton button = this.checkableButton;
        // Returns early when the visibility already matches, so padding and visibility are not
        // recomputed; otherwise the icon goes VISIBLE or GONE (8).
        if (button.getVisibility() == 0 == visible) {
            return;
        }
        int i = 0;
        if (!visible) {
            i = 8;
        }
        button.setVisibility(i);
        updateEditTextPadding();
        updateVisibility();
    }

    public final void updateEditTextPadding() {
        EditText editText = this.textInputLayout.editText;
        // Before the edit text is attached there is nothing to align to, so the padding stays as
        // it is.
        if (editText == null) {
            return;
        }
        // With the icon shown, the prefix needs no start padding; otherwise it copies the edit
        // text's start padding. Top and bottom follow the compound padding so the prefix lines up
        // with the input text.
        this.prefixSuffixView.setPaddingRelative((this.checkableButton.getVisibility() == 0) ? 0 : editText.getPaddingStart(), editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // The prefix shows only for non-null, unhidden text, and the container stays VISIBLE while
        // either the icon or the prefix is visible.
        int suffixPrefixVisibility = (this.prefixText == null || this.suffixOrPrefixHidden) ? 8 : 0;
        setVisibility((this.checkableButton.getVisibility() == 0 || suffixPrefixVisibility == 0) ? 0 : 8);
        this.prefixSuffixView.setVisibility(suffixPrefixVisibility);
        this.textInputLayout.s();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateEditTextPadding();
    }

    public PrefixSuffixContainer(Context context) {
        super(context);
    }
}
