/*
 * Popup card screen for the heart rate sensor. Card taps go through the view model's request
 * handler, whose callback then performs the card's action. Configuration actions and action ids
 * equal to SHOW_PRIVACY_POLICY open HeartRateLearnMoreActivity, while other configuration actions
 * are performed directly. onCreate swaps in a fade transition.
 */
package com.apple.vienna.v4.interaction.presentation.screens.popupcards.heartrate;

import action.PopupCardActions;

import android.content.Intent;
import android.os.Bundle;

import card.ConfigAction;
import card.PopupCard;

import com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import popupcard.BasePopupCardActivity;
import popupcard.PopupCardViewModel;


public final class HeartRateSensorPopupCardActivity extends BasePopupCardActivity {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void handleConfigAction(ConfigAction configAction) {
        PopupCardViewModel viewModel = getViewModel();
        PopupCardViewModel.ActionId id = configAction.id;
        Intrinsics.checkNotNullParameter(id, "id");
        id.ordinal();
        // Throws NullPointerException if the view model has no request handler, before any action
        // is taken.
        Objects.requireNonNull(viewModel.requestHandler);
        Boolean.TRUE.booleanValue();
        PopupCardViewModel.ActionId id2 = configAction.id;
        // The privacy policy id opens the learn more screen in place of the configuration action's
        // own action.
        if (id2 != PopupCardViewModel.ActionId.SHOW_PRIVACY_POLICY) {
            performAction(configAction.action);
        } else {
            openLearnMore();
        }
    }

    @Override
    public final void handleCardAction(PopupCard card) {
        Intrinsics.checkNotNullParameter(card, "card");
        PopupCardViewModel viewModel = getViewModel();
        PopupCardViewModel.ActionId id = card.id;
        Intrinsics.checkNotNullParameter(id, "id");
        id.ordinal();
        // The card's action runs once the request reports back
        viewModel.requestHandler.request(new BooleanCallback(card));
    }

    @Override
    public final void handleActionId(PopupCardViewModel.ActionId actionId) {
        // Only SHOW_PRIVACY_POLICY has an effect; every other id falls through to the empty
        // default.
        switch (actionId) {
            case SHOW_PRIVACY_POLICY:
                openLearnMore();
                break;
            default:
                break;
        }
    }

    public final void openLearnMore() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, HeartRateLearnMoreActivity.class);
        // setFlags replaces any earlier flags with SINGLE_TOP alone, and the extras bundle is
        // empty.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Replaces the default window animation with the platform fade in and fade out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    final class BooleanCallback extends Lambda implements Function1 {
        private final PopupCard card;

        /**
         * Called with the request's result, which must be a Boolean or the cast throws; the card's
         * action is performed whether the value is true or false.
         */
        @Override
        public final Object invoke(Object obj) {
            ((Boolean) obj).booleanValue();
            HeartRateSensorPopupCardActivity heartRateSensorPopupCardActivity = HeartRateSensorPopupCardActivity.this;
            PopupCardActions.Action action = card.action;
            int i = HeartRateSensorPopupCardActivity.DEFAULT_FLAGS;
            heartRateSensorPopupCardActivity.performAction(action);
            return Unit.INSTANCE;
        }

        public BooleanCallback(PopupCard card) {
            // Arity 1, which matches Function1.
            super(1);
            this.card = card;
        }
    }
}
