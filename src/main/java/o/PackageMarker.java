package o;

/** Names the package of the legacy app's screens, whose actions are prefixed with it. */
public final class PackageMarker {
}
