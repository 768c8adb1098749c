/*
 * Holds shared coroutine state for device update work: a dispatcher, a scope, a property
 * repository and a string-keyed table of running jobs. A companion helper cancels two jobs held in
 * Ref holders.
 */
package unnamed

import android.content.Context
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager
import com.apple.vienna.v5.data.database.Property
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

public class DeviceUpdateManager(private val appContext: Context) {

    public companion object {

        private val TAG = "vienna_" + DeviceUpdateManager::class.java.simpleName

        /**
         * A null element is skipped, but an element that is not a Job throws ClassCastException.
         */
        @JvmStatic
        fun cancelJobs(first: Ref.ObjectRef<*>, second: Ref.ObjectRef<*>) {
            (first.element as Job?)?.cancel()
            (second.element as Job?)?.cancel()
        }
    }

    /**
     * Reading dispatcher, scope or repository before assignment throws, so they must be set first.
     */
    lateinit var dispatcher: CoroutineDispatcher
    lateinit var scope: CoroutineScope
    @JvmField
    var activeJobs: LinkedHashMap<String, Job> = LinkedHashMap()
    lateinit var repository: PropertyRepository

}
