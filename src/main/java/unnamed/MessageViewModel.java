/*
 * Sends a message by launching a coroutine on a shared static scope, which must be set before the
 * first post.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageViewModel extends SettingsRepository {

    public static LaunchScope scope;
    public ConcurrentHashMap sessions;
    public SessionDispatcher dispatcher;
    public CircularBuffer repository;

    @Override
    public final void postMessage(final String message) {
        // Throws if message is null; with no scope set, throwUninitialized names the scope field.
        message.getClass();
        LaunchScope scope = MessageViewModel.scope;
        if (scope != null) {
            CoroutineLauncher.launch(scope, null, null, new CoroutineBlock(this, message, null, 15), 3);
        } else {
            RuntimeChecks.throwUninitialized("scope");
            throw null;
        }
    }
}
