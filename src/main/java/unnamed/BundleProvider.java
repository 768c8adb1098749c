package unnamed;

import android.os.Bundle;

/**
 * Implemented by anything that can hand over a Bundle on request.
 */
public interface BundleProvider {
    /** Returns the provided {@link Bundle}. */
    Bundle getBundle();
}
