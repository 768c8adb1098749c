package unnamed;

/** The action of the developer-mode entry "new analytics" (its lambda class; what it does is not in the tree). */
public final class AnalyticsProvider {
}
