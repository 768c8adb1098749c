package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.notificationpermission.AllowNotificationsActivity;

/**
 * The two buttons of the notifications step: kind 0 asks for the notification permission, kind 1
 * skips the step.
 */
public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public AllowNotificationsActivity host;

    public NotificationPermissionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            host.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, host.permissionRequestCode);
        } else {
            host.completePermissionStep(true);
        }
    }
}
