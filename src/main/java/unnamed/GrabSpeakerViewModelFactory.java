/*
 * Factory that ignores the requested class and extras and returns a new PlainViewModel on each
 * call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class GrabSpeakerViewModelFactory implements FactoryCreator {
  @Override
  public final ViewModel create(TypeKey modelClass, ModelExtras extras) {
    return new PlainViewModel();
  }
}
