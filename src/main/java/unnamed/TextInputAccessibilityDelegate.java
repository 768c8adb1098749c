/*
 * Fills the accessibility event and node for a TextInputLayout. The node's text comes from the
 * typed text, else the hint (optionally joined with the placeholder), else the placeholder. It
 * also gets hint, error, max length, label and traversal order from the layout. The layout's
 * active delegate, obtained through i, adds its own data last in both methods.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends BaseAccessibilityDelegate {

    public TextInputLayout layout;

    @Override
    public final void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Runs after the base class, so the active delegate adds to an already initialized event.
        layout.i.getActiveDelegate().initializeAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeWrapper accessibilityNodeWrapper) {
        final AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeWrapper.info;
        // originalDelegate fills the node first; everything below overrides or adds to that.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        final TextInputLayout textInputLayout = layout;
        final EditText editText = layout.getEditText();
        CharSequence text;
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }
        final CharSequence hint = textInputLayout.getHint();
        final CharSequence error = textInputLayout.getError();
        final CharSequence placeholderText = textInputLayout.getPlaceholderText();
        final int counterMaxLength = textInputLayout.getCounterMaxLength();
        final CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        final boolean empty = TextUtils.isEmpty(text);
        final boolean hintEmpty = TextUtils.isEmpty(hint);
        final boolean mHintEnabled = textInputLayout.B0;
        final boolean errorEmpty = TextUtils.isEmpty(error);
        // showError becomes 0 only when both the error and the counter overflow description are
        // empty.
        int showError = 1;
        if (errorEmpty && TextUtils.isEmpty(counterOverflowDescription)) {
            showError = 0;
        }
        String hintText;
        if (!hintEmpty) {
            hintText = hint.toString();
        } else {
            // A missing hint becomes an empty string, so hintText is never null below.
            hintText = "";
        }
        final PrefixSuffixContainer mBoxPrefixSuffixHelper = textInputLayout.h;
        final View mPrefixSuffixView = mBoxPrefixSuffixHelper.prefixSuffixView;
        // 0 is View.VISIBLE: a visible prefix/suffix view is labelled by this node and traversed
        // before it; otherwise the node is traversed after the checkable button.
        if (mPrefixSuffixView.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(mPrefixSuffixView);
            accessibilityNodeInfo.setTraversalAfter(mPrefixSuffixView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(mBoxPrefixSuffixHelper.checkableButton);
        }
        // Text priority: typed text, else the hint, else the placeholder. When the mHintEnabled
        // flag is false and a placeholder exists, it is appended to the hint, e.g. hint "Name" and
        // placeholder "optional" give "Name, optional".
        if (!empty) {
            accessibilityNodeWrapper.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeWrapper.setText(hintText);
            if (!mHintEnabled && placeholderText != null) {
                final StringBuilder sb = new StringBuilder();
                sb.append(hintText);
                sb.append(", ");
                sb.append(placeholderText);
                accessibilityNodeWrapper.setText(sb.toString());
            }
        } else if (placeholderText != null) {
            accessibilityNodeWrapper.setText(placeholderText);
        }
        // The hint is reported only when non-empty, and marked as showing only while the field has
        // no text.
        if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfo.setHintText(hintText);
            boolean showingHintText;
            if (empty) {
                showingHintText = true;
            } else {
                showingHintText = false;
            }
            accessibilityNodeInfo.setShowingHintText(showingHintText);
        }
        int maxTextLength;
        // The maximum is reported only when the text has exactly the counter's maximum length:
        // with a maximum of 10, 10 characters give 10 and 9 characters give -1.
        if (text != null && text.length() == counterMaxLength) {
            maxTextLength = counterMaxLength;
        } else {
            maxTextLength = -1;
        }
        accessibilityNodeInfo.setMaxTextLength(maxTextLength);
        if (showError != 0) {
            // The error text wins; the overflow description is used only when there is no error.
            accessibilityNodeInfo.setError(errorEmpty ? counterOverflowDescription : error);
        }
        // When the label view exists, this node is set as its label.
        final CompatTextView mLabelView = textInputLayout.q.labelView;
        if (mLabelView != null) {
            accessibilityNodeInfo.setLabelFor(mLabelView);
        }
        // The active delegate runs last, so its node changes override the ones above.
        layout.i.getActiveDelegate().initializeNodeInfo(accessibilityNodeWrapper);
    }
}
