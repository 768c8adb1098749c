/*
 * Base screen for a popup card. It inflates the card layout, fills the title, text and main button
 * from the card its PopupCardViewModel builds, and adds one button for each config action. Clicks
 * go to abstract handlers that subclasses implement. performAction is the shared final step: it
 * applies a heart-rate sensor action to the connected device and finishes the activity.
 */
package popupcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import action.PopupCardActions;

import card.ConfigAction;
import card.PopupCard;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import unnamed.BaseActivity;

/**
 * A popup card screen: it shows its view model's card; the main button goes to handleCardAction,
 * each secondary button to handleConfigAction, and the subclass decides which action runs.
 */
public abstract class BasePopupCardActivity extends BaseActivity {
    private PopupCardViewModel viewModel;

    /**
     * Fetched lazily from ViewModelProvider, so repeated calls and recreated activities get the
     * same view model instance.
     */
    public final PopupCardViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(PopupCardViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_popup_card);
        // The card is built once per onCreate, so its button labels reflect the sensor state at
        // that moment and do not update while the screen is open.
        PopupCard card = getViewModel().getCard();
        ((TextView) findViewById(R.id.popupCardTitle)).setText(card.title);
        ((TextView) findViewById(R.id.popupCardText)).setText(card.text);
        Button button = findViewById(R.id.popupCardButton);
        button.setText(card.button);
        button.setOnClickListener(view -> handleCardAction(card));
        // Config buttons are appended in list order, after anything the layout already places in
        // this container.
        LinearLayout configActions = findViewById(R.id.popupCardConfigActions);
        for (ConfigAction configAction : card.configActions) {
            Button configButton = new Button(this);
            configButton.setText(configAction.title);
            configButton.setOnClickListener(view -> handleConfigAction(configAction));
            configActions.addView(configButton);
        }
    }

    public abstract void handleConfigAction(ConfigAction configAction);

    public abstract void handleCardAction(PopupCard card);

    public abstract void handleActionId(PopupCardViewModel.ActionId actionId);

    /** Runs a button's action on the connected device, then closes the card. */
    public final void performAction(PopupCardActions.Action action) {
        // The cast requires ConnectionManager.getInstance to return a ConnectionManager2; any
        // other implementation fails here with ClassCastException.
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        // With no connected device the action is skipped, but the card still closes.
        if (device != null) {
            switch (action) {
                case TURN_ON_HEART_RATE_SENSOR:
                    device.enableHeartRateSensor(null);
                    break;
                case TURN_OFF_HEART_RATE_SENSOR:
                    device.disableHeartRateSensor(null);
                    break;
                // Any other action, such as CLOSE, sends nothing to the device.
                default:
                    break;
            }
        }
        // Reached on every path, so every action, applied or not, ends the screen.
        finish();
    }
}
