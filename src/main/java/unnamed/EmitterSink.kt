package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** R8's name for kotlinx.coroutines' MutableStateFlow in the files that write a state flow's value. */
typealias EmitterSink = MutableStateFlow<Any?>
