package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** androidx.lifecycle.LifecycleOwner under the name the lifecycle observers use. */
public interface DialogResult extends LifecycleOwner {
}
