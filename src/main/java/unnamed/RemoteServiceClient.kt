package unnamed

/**
 * The client of BeatsRemoteService that a screen's session attaches to the bound service (its
 * deviceClient); view models inject it from the container.
 */
class RemoteServiceClient
