package unnamed;

import android.view.View;

/**
 * Long click on the console's send button: switches whether the inputs are kept after a send
 * (commandSent, read by ScreenActionListener mode 0), so one command can be sent again and again.
 */
public final class CliLongClickListener implements View.OnLongClickListener {
    public CommandFragment fragment;

    @Override
    public final boolean onLongClick(View view) {
        fragment.commandSent = !fragment.commandSent;
        return true;
    }
}
