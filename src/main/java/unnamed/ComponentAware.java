package unnamed;

/** Koin's KoinComponent (Authenticator) under the name the Find My view model and ListeningModeUseCase give it. */
public interface ComponentAware extends Authenticator {
}
