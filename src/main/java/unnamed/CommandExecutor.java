package unnamed;

import java.util.function.Supplier;

/**
 * Runs one step of the client's property read-out on the caller's thread, so the value is in
 * place when the next step starts.
 */
public final class CommandExecutor {
    private CommandExecutor() {
    }

    public static void sendAsync(BeatsCommand command, Runnable step) {
        step.run();
    }

    public static Object sendForResult(BeatsCommand command, Supplier<Object> query) {
        return query.get();
    }
}
