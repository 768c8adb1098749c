package unnamed;

/**
 * View model of the welcome screen, resolved from the container by ViewModelActivity.
 */
public final class WelcomeViewModel extends BeatsRemoteViewModel {
    /** Called by OnboardingRouter once onboarding is done and no device is active. */
    public final void load() {
        startSession();
    }
}
