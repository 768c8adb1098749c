package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.Job;

/** The coroutine context keys under the names these files give them: h the interceptor's, i the job's. */
public final class gx1 {
    private gx1() {}

    public static final ContinuationInterceptor.Key h = ContinuationInterceptor.Key;
    public static final Job.Key i = Job.Key;
}
