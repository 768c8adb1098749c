package com.apple.vienna.v4.interaction.presentation.screens.sealtest;

import android.content.Intent;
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
            case 1:
                // Continue opens the test itself through the sound-start launcher, so its result
                // comes back to this screen (ViewActionDispatcher kind 11). A start from an
                // education card's link is passed on.
                Intent intent = new Intent(this.owner, SealTestActivity.class);
                intent.putExtra("EXTRA_IS_FROM_CARD_SECONDARY_LINK", this.owner.getIntent().getBooleanExtra("EXTRA_IS_FROM_CARD_SECONDARY_LINK", false));
                this.owner.SealTestSoundStartActivityLauncher.launch(intent);
                return;
        }
    }
}
