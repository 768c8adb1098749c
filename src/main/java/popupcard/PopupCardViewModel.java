package popupcard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import action.PopupCardActions;

import card.ConfigAction;
import card.PopupCard;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.SealStatus;
import unnamed.SealStatusCompanion;

/**
 * The popup card's state: the heart-rate sensor card for the connected device, and the handler a
 * card press asks before its action runs.
 */
public class PopupCardViewModel extends AndroidViewModel {

    public enum ActionId {
        HEART_RATE_SENSOR,
        NOT_NOW,
        SHOW_PRIVACY_POLICY
    }

    /** Answers a press with whether its action may run: always yes. */
    public static final class RequestHandler {
        public void request(Function1<? super Boolean, Unit> callback) {
            callback.invoke(Boolean.TRUE);
        }
    }

    public final RequestHandler requestHandler = new RequestHandler();

    public PopupCardViewModel(Application application) {
        super(application);
    }

    /** The sensor card: it turns the sensor off while it is active and on otherwise. */
    public PopupCard getCard() {
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(getApplication())).getConnectedDevice();
        boolean active = device != null && SealStatusCompanion.fromValue(device.getHrsState()) == SealStatus.ACTIVE;
        return new PopupCard(ActionId.HEART_RATE_SENSOR,
                active ? PopupCardActions.Action.TURN_OFF_HEART_RATE_SENSOR : PopupCardActions.Action.TURN_ON_HEART_RATE_SENSOR,
                R.string.heart_rate_sensor_label, R.string.popupcard_heart_rate_sensor_text,
                active ? R.string.popupcard_heart_rate_sensor_turn_off : R.string.popupcard_heart_rate_sensor_turn_on,
                Arrays.asList(new ConfigAction(ActionId.NOT_NOW, PopupCardActions.Action.CLOSE, R.string.associate_dialog_not_now),
                        new ConfigAction(ActionId.SHOW_PRIVACY_POLICY, PopupCardActions.Action.CLOSE, R.string.popupcard_privacy_policy)));
    }
}
