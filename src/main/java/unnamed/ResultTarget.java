package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * A screen's activity-result handler: AndroidX's ActivityResultCallback, which hands each result
 * to onResult.
 */
public interface ResultTarget extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
