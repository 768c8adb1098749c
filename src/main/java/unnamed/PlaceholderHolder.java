package unnamed;

/** The bud's press and hold does something other than noise control: no rotation to show. */
public final class PlaceholderHolder extends EnabledFlag {
}
