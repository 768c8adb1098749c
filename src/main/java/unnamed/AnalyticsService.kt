package unnamed

/** The analytics id provider: ViennaApp has it draw the installation id before the INSTALLED event. */
typealias AnalyticsService = UniqueIdProvider
