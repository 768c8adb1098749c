package unnamed;

/** Compose's TextStyle: c is its platform style, or null. */
public final class vw4 {
    public PlatformTextStyleFields c;
}
