/*
 * Inflates a confirmation layout into this linear layout, keeps its description text and its
 * cancel and confirm buttons, and lets callers attach a click handler to either button.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.bnd.R;

public class ChangePartnerModeView extends LinearLayout {
    public final TextView descriptionView;
    public final Button cancelButton;
    public final Button confirmButton;

    public ChangePartnerModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view as its root, so the lookups below search this view's
        // own children and must run after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.change_partner_mode_view, this, true);

        descriptionView = findViewById(R.id.confirmationDescription);
        cancelButton = findViewById(R.id.cancelButton);
        confirmButton = findViewById(R.id.confirmButton);
    }

    public void setCancelButtonListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmButtonListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
