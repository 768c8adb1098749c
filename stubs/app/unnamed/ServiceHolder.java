/*
 * STAND-IN for the Play age-signals manager (the store's age-signals service). The store's
 * service is not on this machine: every check fails with the library's "API not available"
 * error (-1), so no age range is ever reported and the app's age check stays in force.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.tasks.Task;

public final class ServiceHolder {
    public static final Logger4 serviceLogger = new Logger4("AgeSignalsService", 5);
    public Context context;
    public AgeSignalsClient client;

    public Task<AgeSignalsResult> checkAgeSignals() {
        Task<AgeSignalsResult> task = new Task<>();
        task.fail(new AgeSignalsException(-1));
        return task;
    }
}
