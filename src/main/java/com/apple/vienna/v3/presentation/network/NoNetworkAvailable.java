/*
 * Shows a connection-failure card. On creation it sets a fade transition and inflates the layout.
 * It then starts an AnimationFactory animation on the card container and makes the card view
 * visible. OK-button clicks go to a ConfirmationDialogFragment bound to this activity.
 */
package com.apple.vienna.v3.presentation.network;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.apple.bnd.R;

import listeners.CardAnimationListener;
import listeners.ConfirmationDialogFragment;

import compat.CompatActivity;

public class NoNetworkAvailable extends CompatActivity {

    public View cardLayout;
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the platform fade-in/fade-out pair to the transition that opened this activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        setContentView(R.layout.activity_network_connection_failed);

        cardLayout = (View) findViewById(R.id.cardLayout);

        Animation premiumCardScaleUpAnimation = anim.AnimationFactory.createCardAnimation();
        // The listener is given this activity so it can act on the card's animation events.
        premiumCardScaleUpAnimation.setAnimationListener(new CardAnimationListener(this));
        cardLayout.startAnimation(premiumCardScaleUpAnimation);

        View linearLayout = findViewById(R.id.connection_failed_card_view);
        linearLayout.setVisibility(View.VISIBLE);

        Button okButton = (Button)findViewById(R.id.okButton);
        okButton.setOnClickListener(new ConfirmationDialogFragment(this));
    }
}
