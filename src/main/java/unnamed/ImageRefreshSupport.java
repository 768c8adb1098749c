package unnamed;

/** The image refresh broadcast's companion, whose marker UiEventHandler's refresh reads. */
public final class ImageRefreshSupport {
    public static int companionMarker;
}
