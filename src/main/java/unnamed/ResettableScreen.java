package unnamed;

/**
 * Pause first runs the superclass, then stops the view model following the device.
 */
public final class ResettableScreen extends ButtonModeAdvancedBodyFragment {
  @Override
  public final void onPause() {
    super.onPause();
    ((CustomConfigurationViewModel) viewModelLazy.getValue()).reset();
  }
}
