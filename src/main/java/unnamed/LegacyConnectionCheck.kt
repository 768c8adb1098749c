package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.legacyConnectionCheck(
    bridge: DeviceBridge,
    firstValue: Int,
    secondValue: Int
) {
    (kotlinx.coroutines.flow.flow(DevicePropertyUpdater(NestedCheck(), ConnectionParam().apply {
        this.deviceId = bridge.deviceId
        this.firstValue = firstValue
        this.secondValue = secondValue
    }, null, 25)) as am1).first()
    val g = bridge.sppConnection
    // The extra task runs only for legacy SPP connections; a null connection counts as not legacy.
    if (g?.isLegacy() == true) {
        en.a0(
            rp2.a,
            ConnectionTask(bridge, firstValue, secondValue, null, 7)
        )
    }
}
