package unnamed;

import kotlin.Unit;

/**
 * Dialog answers that need nothing done once the dialog is closed. Kind 24: the sharing
 * connection-failed warning (SettingsActivityHandler), which only informs.
 */
public final class SimpleDialogAction implements Callback {
    public final int kind;

    public SimpleDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object answer) {
        return Unit.INSTANCE;
    }
}
