/*
 * Shared autofill callback that overrides nothing, keeping the platform's default behaviour.
 */
package unnamed;

import android.view.autofill.AutofillManager;

public final class NoOpAutofillCallback extends AutofillManager.AutofillCallback {
    public static final NoOpAutofillCallback INSTANCE = new NoOpAutofillCallback();
}
