package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function0;

/**
 * One entry of the developer-mode screen: its label, whether it can be used now (enabled), the
 * value it shows (a check for CHECK, a position for SEEKBAR, a text for the others; Unit for none),
 * how it is tapped, its action, the device it acts on and its status.
 */
public class DebugAction {
    public final String label;
    public final Function0 enabled;
    public final Function0 value;
    public final ClickAction clickAction;
    /** A DebugActionListener. */
    public final Object listener;
    public final MutableLiveData<Object> selectedDevice = new MutableLiveData<>();
    public ActionStatus status;
    /** Where a SEEKBAR entry's bar was left, for its action. */
    public int position;

    public DebugAction(String label, Function0 enabled, Function0 value, ClickAction clickAction, Object listener) {
        this.label = label;
        this.enabled = enabled;
        this.value = value;
        this.clickAction = clickAction;
        this.listener = listener;
    }
}
