package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog answers that need nothing done once the dialog is closed. Kind 24: the sharing
 * connection-failed warning (SettingsActivityHandler), which only informs.
 */
public final class SimpleDialogAction implements Function1 {
    public final int kind;

    public SimpleDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object answer) {
        return Unit.INSTANCE;
    }
}
