/*
 * Runs the handler either straight on the session's connection or inside a transaction started
 * deferred or immediate. For immediate mode, an outermost transaction first awaits the lock state
 * and afterwards syncs it, while nested calls skip both steps.
 */
package unnamed

class DeferredTransactionCoroutine(val transactional: Boolean, val deferred: Boolean, val lockProvider: LockProvider, val handler: ResultHandler, val variant: Int) {
    suspend fun invoke(session: ScopedSession): Any? {
        // Non-transactional work bypasses locking and sync entirely.
        if (!transactional) return handler.handle((session as SessionHandle).connection())
        val mode = if (deferred) StartMode.DEFERRED else StartMode.IMMEDIATE
        if (!deferred) {
            val inTransaction = session.isInTransaction()
            if (!inTransaction) {
                lockProvider.lockState().awaitSync()
            }
        }
        val result = session.withTransaction(mode, ScopedCallback(null, handler, variant))
        return if (deferred) {
            result
        } else {
            val inTransaction = session.isInTransaction()
            // Sync runs only once no transaction remains open.
            if (!inTransaction) {
                val state = lockProvider.lockState()
                state.syncer.sync(state.syncTarget, state.syncOptions)
            }
            result
        }
    }
}
