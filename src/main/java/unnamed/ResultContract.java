/*
 * Adapts AndroidX's start-for-result contract: createIntent and parseResult both hand off to one
 * StartActivityForResult instance, so a launcher registered with it behaves as it would with that
 * contract.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity-result contract the screens register their launchers with. Kind 1 starts an
 * activity for its result (AndroidX's StartActivityForResult).
 */
public final class ResultContract extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;
    private final ActivityResultContracts.StartActivityForResult startForResult = new ActivityResultContracts.StartActivityForResult();

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        // The launcher's intent is passed through as the one to start.
        return startForResult.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code and returned intent come back wrapped in an ActivityResult.
        return startForResult.parseResult(resultCode, intent);
    }
}
