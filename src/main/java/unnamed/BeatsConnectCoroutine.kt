/*
 * Copies the request's address, adapter type and battery level, plus the given id and mode, into
 * the presenter's shared connection info, then asks the service to connect with it. The connected
 * state is published through connectedFlag. If that shared info reports linked, the link handler's
 * result completes the presenter's callback.
 */
package unnamed

class BeatsConnectCoroutine(
  val presenter: FakeDeviceViewModel,
  val request: DeviceInfo,
  val deviceId: String,
  val mode: Int
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Build the connection info payload from the request
    presenter.connectionInfo.deviceAddress = request.address
    presenter.connectionInfo.adapterType = request.adapterType
    presenter.connectionInfo.deviceId = deviceId
    presenter.connectionInfo.mode = mode
    presenter.connectionInfo.batteryLevel = request.batteryLevel

    val connected = presenter.service.connect(presenter.connectionInfo)
    // Once set, the connected flag stays set
    presenter.isConnected = connected || presenter.isConnected
    presenter.connectedFlag.setValue(presenter.isConnected)
    val info = presenter.connectionInfo
    // isLinked is read from the same object passed to connect, after connect has returned.
    if (info.isLinked) {
      presenter.callback.complete(presenter.linkHandler.onLinked(info))
    }
  }
}
