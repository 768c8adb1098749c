package unnamed;

/** The app's way to the store's age signals: the manager the container built for it. */
public final class AgeSignalsRepository {
    public ServiceHolder holder;
}
