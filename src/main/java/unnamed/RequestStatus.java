/*
 * States a request can be in, from PENDING and RUNNING through COMPLETE, FAILED or CLEARED.
 */
package unnamed;

public enum RequestStatus {
    PENDING,
    RUNNING,
    WAITING_FOR_SIZE,
    COMPLETE,
    FAILED,
    CLEARED
}
