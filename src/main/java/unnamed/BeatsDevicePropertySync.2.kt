// A piece of BeatsDevicePropertySync.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into BeatsDevicePropertySync after the line "import kotlinx.coroutines.withContext" (stood at line 13)
/**
 * Runs updateProperty on the source.settings context. Its result goes into setDeviceProperty with
 * a null third argument, and whatever that returns is emitted.
 */
suspend fun FlowCollector<Any?>.syncDeviceProperty(repository: DevicePropertyRepository, property: DeviceProperty, state: Boolean?) {
    val source = repository.source
    val count = withContext(source.settings) { source.updateProperty(property, state) }
    emit(repository.setDeviceProperty(property, count, null))
}

