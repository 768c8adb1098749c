/*
 * ViewModel that only holds a mutable AppContainer reference, initially null.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class StateHolder extends ViewModel {
    
    public AppContainer state;
}
