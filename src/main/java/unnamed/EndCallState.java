package unnamed;

import androidx.lifecycle.ViewModel;

/** AndroidX ViewModel under the name the noise-control controller extends. */
public abstract class EndCallState extends ViewModel {
}
