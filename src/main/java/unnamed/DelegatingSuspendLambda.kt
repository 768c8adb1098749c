package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun delegateWithOptions(scope: CoroutineScope, delegate: suspend (pk3) -> Any?, options: t03) {
    // The producer combines the given options with the scope's z() value.
    val producer = pk3(options, scope.z())
    delegate(producer)
}
