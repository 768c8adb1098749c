package unnamed;

import kotlin.jvm.functions.Function0;

/** One developer-mode entry as ComponentFactory kind 8 lists it. */
public final class DebugTestCase3 extends DebugAction {
    public DebugTestCase3(String label, Function0 enabled, Function0 value, ClickAction clickAction, Object listener) {
        super(label, enabled, value, clickAction, listener);
    }
}
