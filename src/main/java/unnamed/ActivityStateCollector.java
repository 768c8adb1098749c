package unnamed;

import android.app.Activity;

import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects a screen's view-model state. Kind 0 is the limited-functionality screen's: once the
 * association is granted, the screen answers RESULT_OK, as its continue button does, and closes.
 */
public final class ActivityStateCollector implements FlowCollector<Object> {
    public final int kind;
    public LimitedFunctionalityActivity activity;

    public ActivityStateCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object state, Continuation<? super Unit> continuation) {
        if (Boolean.TRUE.equals(state)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
