package unnamed

import kotlinx.coroutines.CompletableDeferred

/** The job a session task is launched under; the task completes it once its setup is done. */
typealias CompletionSignal = CompletableDeferred<Unit>
