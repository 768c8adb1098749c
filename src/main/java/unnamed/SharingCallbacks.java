package unnamed;

/** The home screen as the sharing-mode flow calls it back. */
public interface SharingCallbacks {
    /** A sharing session is set up: the card and settings list show it. */
    void onSharingReady();

    /** The sharing session changed. */
    void onSharingChanged();

    /** The sharing session ended. */
    void onSharingCleared();
}
