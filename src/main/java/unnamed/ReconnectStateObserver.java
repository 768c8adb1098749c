package unnamed;

import android.content.Intent;
import androidx.lifecycle.ViewModelKt;

import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The sharing reconnect screen's reactions to its view model (each wrapped in ObserverWrapper
 * kind 7): kind 0 status (true once the four hours are over: leave for the welcome screen),
 * kind 1 progressState (false once an attempt is over: the buttons come back in place of the spinner),
 * kind 2 connectionState (the device is back: forget the shared address and open the welcome
 * screen, which goes on to the connected device), kind 3 failedState (show the buttons again).
 */
public final class ReconnectStateObserver implements Function1 {
    public final int kind;
    public SharingReconnectActivity activity;

    public ReconnectStateObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        SharingReconnectActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(value)) {
                    activity.exitToWelcome();
                }
                break;
            case 1:
                if (Boolean.FALSE.equals(value)) {
                    activity.hideLoadingView();
                }
                break;
            case 2:
                ReconnectViewModel viewModel = activity.viewModel;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ReconnectAction(viewModel, null, 1), 3);
                activity.finish();
                Intent intent = new Intent(activity, WelcomeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                break;
            default:
                activity.hideLoadingView();
        }
        return Unit.INSTANCE;
    }
}
