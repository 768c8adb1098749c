package com.apple.vienna.v4.interaction.presentation.screens.sealtest;

import android.view.View;

/**
 * The seal test intro's button clicks (an R8-merged listener that the decompiler named like
 * unnamed.ActionClickListener, whose kinds belong to the product tour): kind 0 is the close
 * button, kind 1 the continue button. owner must be set before a click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public SealTestBeginningActivity owner;

    public ActionClickListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                this.owner.finish();
                return;
        }
    }
}
