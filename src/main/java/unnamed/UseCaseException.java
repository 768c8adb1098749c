/*
 * Checked exception carrying a cause plus an AudioTrackFormat as its details.
 */
package unnamed;

public final class UseCaseException extends Exception {
    public final AudioTrackFormat details;

    public UseCaseException(Exception ex, AudioTrackFormat opts) {
        super(ex);
        this.details = opts;
    }
}
