package unnamed;

/** Starts loading the terms text into the view model's state, once the screen observes it. */
public final class TermsAndConditionsSetup {
    private TermsAndConditionsSetup() {}

    public static void init(StateFlowViewModel viewModel) {
        viewModel.onResume(null);
    }
}
