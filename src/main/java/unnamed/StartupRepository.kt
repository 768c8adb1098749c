package unnamed

/** The device property store ViennaApp takes from the container at start, so it is built early. */
typealias StartupRepository = PropertyRepository
