package unnamed

/**
 * The callback DeviceConnectionHandler keeps as its stateFlow (Kotlin's Function3 under R8's name):
 * a suspend function of the device's reported properties and the handler's parent task, which
 * DeviceReconnectCoroutine calls (as its TernaryFunction) once the reconnect steps are done. From
 * Java it is a Function3 whose third argument is the continuation.
 */
interface CombinerFunction : suspend (Any?, Any?) -> Any?

typealias TernaryFunction = CombinerFunction
