package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** An activity result's handler; kind 17: the log mail's chooser (DebugScreenUpdater kind 5), after which nothing follows. */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;

    public ActivityResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
