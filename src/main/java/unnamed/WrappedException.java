/*
 * Checked exception that carries an AudioTrackFormat together with either a wrapped cause or a
 * message.
 */
package unnamed;

public final class WrappedException extends Exception {
    public final AudioTrackFormat details;

    public WrappedException(Exception exc, AudioTrackFormat audioTrackFormat) {
        super(exc);
        this.details = audioTrackFormat;
    }

    public WrappedException(AudioTrackFormat audioTrackFormat, String message) {
        super(message);
        this.details = audioTrackFormat;
    }
}
