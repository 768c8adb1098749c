/*
 * Each function runs one of its owner session's two tasks, primary or secondary.
 */
package unnamed

suspend fun startSuspendOwner(owner: SuspendOwner) {
    val session = owner.session
    session.primary.run()
}

suspend fun startSuspendOwnerSecond(owner: SuspendOwner) {
    val session = owner.session
    session.secondary.run()
}
