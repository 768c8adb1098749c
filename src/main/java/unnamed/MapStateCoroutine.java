/*
 * Coroutine body that updates the map screen of an activity according to a boolean flag. The
 * constructor used fixes one of two behaviours. In mode 0 (boolean-first constructor) a set flag
 * shows the cannot-load-map message, and a clear flag shows the status panel unless the activity's
 * state is 2. In mode 1 (activity-first constructor) the flag is copied to isAwaitingLocation; a
 * set flag shows the no-permission message and hides the other panels, and a clear flag passes the
 * current state to setState. invoke creates a fresh copy for the given continuation and runs it at
 * once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

public final class MapStateCoroutine extends SuspendLambda2 implements Function2 {
    public final int mode;
    public final FindMyBeatsActivity activity;
    public final boolean permitted;

    public MapStateCoroutine(FindMyBeatsActivity activity, boolean granted, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.activity = activity;
        this.permitted = granted;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation taskContinuation = (Continuation) continuation;
        switch (this.mode) {
            case 0:
                ((MapStateCoroutine) create(taskContinuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((MapStateCoroutine) create(taskContinuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.mode) {
            case 0:
                // Argument order picks the constructor and so keeps the mode: boolean first gives
                // mode 0, and activity first gives mode 1.
                return new MapStateCoroutine(this.permitted, this.activity, continuation);
            default:
                return new MapStateCoroutine(this.activity, this.permitted, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(obj);
                boolean flag = this.permitted;
                FindMyBeatsActivity findMyBeatsActivity = this.activity;
                // When the flag is set, the status panel gives way to the empty view with the
                // cannot-load-map text and the spinner is hidden; when it is clear, the status
                // panel is shown again only if state is not 2, so state 2 leaves the screen as it
                // is.
                if (flag) {
                    int initialState = FindMyBeatsActivity.DEFAULT_VALUE;
                    findMyBeatsActivity.getStatusPanel().setVisibility(View.GONE);
                    findMyBeatsActivity.getEmptyView().setVisibility(View.VISIBLE);
                    ((TextView) findMyBeatsActivity.infoPanelHolder.getValue()).setText(findMyBeatsActivity.getString(R.string.find_my_cannot_load_map));
                    ((TextView) findMyBeatsActivity.spinnerHolder.getValue()).setVisibility(View.GONE);
                } else if (findMyBeatsActivity.state != 2) {
                    findMyBeatsActivity.getStatusPanel().setVisibility(View.VISIBLE);
                    findMyBeatsActivity.getEmptyView().setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                boolean flag = this.permitted;
                FindMyBeatsActivity findMyBeatsActivity = this.activity;
                // Written before branching, so the field is updated on both paths.
                findMyBeatsActivity.isAwaitingLocation = flag;
                // With the flag set, only the empty view with the no-permission text stays
                // visible; the spinner, status panel, info card, locating overlay, loading
                // container and content layout are all hidden.
                if (flag) {
                    findMyBeatsActivity.getEmptyView().setVisibility(View.VISIBLE);
                    ((TextView) findMyBeatsActivity.infoPanelHolder.getValue()).setText(findMyBeatsActivity.getString(R.string.find_my_cannot_load_map_no_permission));
                    ((TextView) findMyBeatsActivity.spinnerHolder.getValue()).setVisibility(View.GONE);
                    findMyBeatsActivity.getStatusPanel().setVisibility(View.GONE);
                    findMyBeatsActivity.getInfoCard().setVisibility(View.GONE);
                    ((View) findMyBeatsActivity.locatingOverlay.getValue()).setVisibility(View.GONE);
                    ((LinearLayout) findMyBeatsActivity.loadingContainer.getValue()).setVisibility(View.GONE);
                    findMyBeatsActivity.getContentLayout().setVisibility(View.GONE);
                } else {
                    // With the flag clear, calls setState with the state the activity already
                    // holds.
                    findMyBeatsActivity.setState(findMyBeatsActivity.state);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public MapStateCoroutine(boolean granted, FindMyBeatsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.permitted = granted;
        this.activity = activity;
    }
}
