package unnamed

/** The analytics id provider ViennaApp takes from the container at start. */
typealias StartupAnalytics = UniqueIdProvider
