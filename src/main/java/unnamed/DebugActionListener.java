package unnamed;

/** What a developer-mode entry does (ActionHandler, one kind per entry). */
public interface DebugActionListener {
    void handle(DebugAction action);
}
