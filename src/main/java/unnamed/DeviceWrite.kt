package unnamed

/** One write to the device, run by DevicePropertyRepository.setDeviceProperty. */
fun interface DeviceWrite {
    suspend fun execute()
}
