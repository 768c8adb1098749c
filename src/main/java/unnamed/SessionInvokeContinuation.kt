/*
 * Builds one pipeline from the session's source, scope and stages, then collects it through a
 * SessionCollector wrapping a variant-specific handler. Variant 0 passes the session's mode and
 * stage index 0, and hands values to a ValueCollector holding the target; any other variant passes
 * 0 in place of the mode, stage index 1, and uses a SessionValueCollector holding both session and
 * target.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RestoreContinuationSessionInvokeContinuation(
    val session: FlowSession,
    val target: DeviceTarget,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val flow = e9.Q(
                    e9.T(
                        e9.h0(session.source as of4, session.scope as CoroutineScope, session.mode),
                        InnerSessionStage(session, null, 0)
                    ),
                    OuterSessionStage(session, null, 0)
                )
                val handler = ValueCollector(11)
                handler.first = target
                val filtered = SessionCollector(0)
                filtered.delegate = handler
                filtered.session = session
                flow.collect(filtered)
            }
            else -> {
                // Every variant value other than 0, including negative ones, takes this branch.
                val flow = e9.Q(
                    e9.T(
                        e9.h0(session.source as of4, session.scope as CoroutineScope, 0),
                        InnerSessionStage(session, null, 1)
                    ),
                    OuterSessionStage(session, null, 1)
                )
                val toggle = SessionValueCollector(8)
                toggle.first = session
                toggle.second = target
                val filtered = SessionCollector(1)
                filtered.delegate = toggle
                filtered.session = session
                flow.collect(filtered)
            }
        }
    }
}
