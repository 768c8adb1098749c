package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The first value of a flow, as the use cases' bodies call it. */
suspend fun <T> Flow<T>.firstValue(): T = first()
