package unnamed;

import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;

import androidx.compose.animation.core.MutableTransitionState;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * R8 merged many of the app's suspend lambdas into this one class; kind says which body runs.
 * Kinds join as their callers do: 6 is ConnectionManager2.notifyDeviceChange, which emits the
 * state change on the manager's device flow; 17 is RenameViewModel.submit, which writes the new
 * name to the device; 8 is LimitedFunctionalityActivity's second coroutine, which tells its view
 * model when the device the screen reports as not associated is associated after all; 0 is the
 * education cards' bar effect, which closes the carousel once its bar has slid away.
 */
public final class CoroutineBlock implements Function2<Object, Continuation, Object> {
    public final Object target;
    public final Object argument;
    public final int kind;

    public CoroutineBlock(Object target, Object argument, Continuation completion, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation continuation) {
        switch (kind) {
            case 0:
                return CarouselBarWatchKt.finishWhenBarHidden((EducationCardsCarouselActivity) target, (MutableTransitionState) argument, continuation);
            case 6:
                // Suspends while a collector is still busy with the previous event.
                return ((ConnectionManager2) target).deviceFlow.emit(argument, continuation);
            case 8: {
                LimitedFunctionalityActivity activity = (LimitedFunctionalityActivity) target;
                String address = activity.bluetoothAddress;
                if (address != null && CompanionDeviceRegistry.isAssociatedAddress(address)) {
                    ((LimitedFunctionalityViewModel) activity.viewModel.getValue()).uiState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 17:
                ((RenameViewModel) target).rename((String) argument);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("suspend lambda kind " + kind + " has not joined yet");
        }
    }
}
