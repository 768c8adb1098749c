package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Activity-result contracts by kind; kind 1 starts the given intent for a result and hands back
 * its code and data (the carousel's seal-test link).
 */
public final class CreationCallback extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;

    public CreationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        if (kind != 1) {
            throw new IllegalStateException("kind " + kind + " of CreationCallback has not joined yet");
        }
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
