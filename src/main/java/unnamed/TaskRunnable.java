/*
 * Runs one of four actions chosen by kind, reading its arguments from the three untyped slots
 * first, second and third. The caller must fill the slots with the types that kind expects before
 * run, or the casts throw ClassCastException. Any other kind throws IllegalStateException.
 */
package unnamed;

import android.app.PendingIntent;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsFoundTimer;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
    public Object first;
    public Object second;
    public Object third;
    /**
     * Fixed at construction; it picks the branch that run takes.
     */
    public final int kind;

    public TaskRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // Kinds 1 and 2 pass the three slots to static BeatsClient invokers, as two
                // strings or as two byte arrays.
                BeatsClient.invokeSharingModeRoleChanged((BeatsClient) this.first, (String) this.second, (String) this.third);
                return;
            case 2:
                BeatsClient.invokeSendChallenge((BeatsClient) this.first, (byte[]) this.second, (byte[]) this.third);
                return;
            case 13:
                TwsPairingFragment twsPairingFragment = (TwsPairingFragment) this.first;
                List list = (List) this.second;
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) this.third;
                // The adapter's items are cast to ArrayList and edited in place.
                ArrayList partnerItems = (ArrayList) twsPairingFragment.partnerListAdapter.items;
                // A null list keeps the current items; the partner list is then shown
                // and the other layouts are set GONE.
                if (list != null) {
                    partnerItems.clear();
                    partnerItems.addAll(list);
                }
                twsPairingFragment.partnerListView.setVisibility(View.VISIBLE);
                twsPairingFragment.partnerListView.setSubtitle(spannableStringBuilder);
                twsPairingFragment.instructionsLayout.setVisibility(View.GONE);
                twsPairingFragment.creatingGroupLayout.setVisibility(View.GONE);
                twsPairingFragment.changeModeConfirmationView.setVisibility(View.GONE);
                return;
            case 14:
                PendingIntent pendingIntent = (PendingIntent) this.first;
                DeviceStatus deviceStatus = (DeviceStatus) this.second;
                BeatsNotificationManager notificationManager = (BeatsNotificationManager) this.third;
                // Starts a BeatsFoundTimer and keeps the returned value in the static hideTimer,
                // overwriting any earlier one.
                BeatsNotificationManager.hideTimer = new BeatsFoundTimer(pendingIntent, deviceStatus, notificationManager).start();
                return;
            default:
                throw new IllegalStateException("kind " + kind + " of TaskRunnable is parked in TaskRunnable.2");
        }
    }
}
