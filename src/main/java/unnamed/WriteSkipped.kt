package unnamed

/** A result of DevicePropertyRepository.setDeviceProperty. */
object WriteSkipped
