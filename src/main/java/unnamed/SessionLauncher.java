/*
 * Loading the class builds and discards one SessionLauncher around a new TimestampHolder, which is
 * passed to ServiceBase.
 */
package unnamed;

public final class SessionLauncher extends ServiceBase {

    static {
        TimestampHolder stamp = new TimestampHolder();
        new SessionLauncher(stamp);
    }

    public SessionLauncher(TimestampHolder stamp) {
        super(stamp);
    }
}
