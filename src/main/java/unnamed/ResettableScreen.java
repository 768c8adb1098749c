package unnamed;

/**
 * Release first runs the superclass, then clears the view model.
 */
public final class ResettableScreen extends ButtonModeAdvancedBodyFragment {
  @Override
  public final void onRelease() {
    super.onRelease();
    ((CustomConfigurationViewModel) viewModelLazy.getValue()).reset();
  }
}
