/*
 * Handles a click by calling exitToWelcome on the held SharingReconnectActivity; every kind leads
 * to that same call, and activity must be assigned before the first click.
 */
package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity;

public final class ReconnectClickListener implements View.OnClickListener {
    public final int kind;
    public SharingReconnectActivity activity;

    public ReconnectClickListener(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 1:
                this.activity.exitToWelcome();
                break;
            default:
                this.activity.exitToWelcome();
        }
    }
}
