package unnamed

import kotlinx.coroutines.flow.SharedFlow

/** A read-only view of a shared flow: collectors see its values but cannot emit. */
class StateView<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow
