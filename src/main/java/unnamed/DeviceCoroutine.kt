/*
 * Runs one of four coroutine bodies, chosen by classId, and casts its inputs out of the untyped
 * first and second fields. Id 0 connects with an unattended-update-scheduled property, set to
 * false, for an address. Id 1 collects the BatteryMonitor flow into a collector bound to an owner
 * and a fresh CollectState. Id 2 collects the ObserveUseCase flow into a collector bound to an
 * updater and a device. Any other id runs a task on a view's context and then clears a
 * composition-context tag.
 */
package unnamed

import kotlinx.coroutines.flow.collect
import android.view.View
import com.apple.bnd.R
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.CoroutineScope

// Several coroutine bodies sharing one class; classId selects the body
class DeviceCoroutine(
    val first: Any?,
    val second: Any?,
    val classId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The owner goes into second and classId is 1, which is the body that casts second back to
     * UpdaterOwner.
     */
    constructor(owner: UpdaterOwner) : this(null, owner, 1)

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                val address = first as String
                val params = ConnectParams(
                    properties = listOf(
                        DeviceProperty(
                            Property.UNATTENDED_UPDATE_SCHEDULED,
                            address,
                            false
                        )
                    )
                )
                (ConnectDeviceUseCase().connect(params)).collect()
            }

            1 -> {
                val state = CollectState(0)
                val flow = BatteryMonitor()(null)
                val collector = UpdaterCollector()
                collector.owner = second as UpdaterOwner
                collector.state = state
                flow.collect(collector)
            }

            2 -> {
                val flow = ObserveUseCase()(null)
                val collector = DeviceCollector(2)
                collector.updater = first as Updater
                collector.device = second as DeviceWithProperties
                flow.collect(collector)
            }

            else -> {
                val ownedView = first as ProfileSource2
                val view = second as View
                try {
                    Coroutines.runTask(ownedView.context, ResumableLambda(2, null, 1))
                } finally {
                    // The finally clears the tag even when the task throws, but only if the view
                    // still resolves to this ownedView.
                    if (ViewFinder.find(view) === ownedView) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
            }
        }
    }

}
