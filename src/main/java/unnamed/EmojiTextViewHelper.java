/*
 * Wraps a TextView in a chain of helpers. The constructor builds a TextViewHelperImpl with a
 * TextViewFilter, wraps it in a TextViewHelperWrapper and stores that wrapper as the target of the
 * TransferCallbacks held in emojiHelper. setAllCaps, setEnabled and getFilters forward to that
 * target. loadAttributes reads the enabled flag from XML and applies it through setEnabled.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.invoke.VarHandle;

public final class EmojiTextViewHelper {

    public final TextView textView;
    public final TransferCallbacks emojiHelper;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        TransferCallbacks callbacks = new TransferCallbacks(5);
        TextViewHelperWrapper wrapper = new TextViewHelperWrapper();
        TextViewHelperImpl instance = new TextViewHelperImpl();
        instance.textView = textView;
        instance.enabled = true;
        TextViewFilter filter = new TextViewFilter();
        filter.textView = textView;
        // Each fence orders the writes before it ahead of the next publishing store, so every
        // object is fully set up before the object above it can reach it.
        VarHandle.storeStoreFence();
        instance.inputFilter = filter;
        VarHandle.storeStoreFence();
        wrapper.helper = instance;
        VarHandle.storeStoreFence();
        callbacks.target = wrapper;
        VarHandle.storeStoreFence();
        this.emojiHelper = callbacks;
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.textView.getContext();
        boolean enabled = true;
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, Styleables.TEXT_VIEW,
                        defStyleAttr,
                        0);

        try {
            // Attribute 14 defaults to true, both when it is absent and when getBoolean falls
            // back, so enabled is the default.
            if(attributes.hasValue(14)) {
                enabled = attributes.getBoolean(14, true);
            }
        } finally {
            attributes.recycle();
        }

        // Runs after recycle and even when the attribute is absent, so the helper's enabled state
        // is always set.
        this.setEnabled(enabled);
    }

    public final void setAllCaps(boolean allCaps) {
        ((CoroutineLauncher)this.emojiHelper.target).setAllCaps(allCaps);
    }

    public final void setEnabled(boolean enabled) {
        ((CoroutineLauncher)this.emojiHelper.target).setEnabled(enabled);
    }

    public final InputFilter[] getFilters(InputFilter[] filters) {
        return ((CoroutineLauncher)this.emojiHelper.target).getFilters(filters);
    }
}
