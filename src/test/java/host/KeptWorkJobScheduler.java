package host;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

/** The phone's job scheduler keeps the work items a JobIntentService enqueues (Robolectric's drops them), so the start's `work` step can hand them to their service. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class KeptWorkJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    static final List<Object[]> kept = new ArrayList<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        kept.add(new Object[] {job, work});
        return super.enqueue(job, work);
    }

    @Resetter
    public static void reset() {
        kept.clear();
    }
}
