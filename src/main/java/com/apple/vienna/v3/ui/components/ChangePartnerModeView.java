/*
 * Inflates a fixed layout holding a description text and cancel and confirm buttons straight into
 * this LinearLayout, then keeps references so callers can set the text and attach click handlers.
 */
package com.apple.vienna.v3.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.bnd.R;

/**
 * 提供一个修改模式按钮的分组 View
 */
public class ChangePartnerModeView extends LinearLayout {

    public TextView confirmationDescription;
    public Button cancelButton;
    public Button confirmButton;

    public ChangePartnerModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated children to this view, so the findViewById calls
        // below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.change_partner_mode_view, this, true);
        confirmationDescription = findViewById(R.id.confirmationDescription);
        cancelButton = findViewById(R.id.cancelButton);
        confirmButton = findViewById(R.id.confirmButton);
    }

    /**
     * Replaces any listener set earlier on the cancel button.
     */
    public void setCancelButtonListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }


    public void setConfirmButtonListener(OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
