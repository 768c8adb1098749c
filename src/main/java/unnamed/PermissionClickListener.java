/*
 * Handles the buttons of the Bluetooth nearby-permission screen, one listener per button chosen by
 * the action code. Action 0 stores the guide product id in preferences, marks the screen as having
 * opened permissions and opens this app's system details settings; action 2 continues navigation
 * with false; 1 and any other code request BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.BluetoothNearbyPermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    /**
     * Must be assigned before the first click, since every branch dereferences it.
     */
    public BluetoothNearbyPermissionActivity activity;
    public final int action;

    public PermissionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BluetoothNearbyPermissionActivity activity = this.activity;
        switch (action) {
            case 0: {
                int state = BluetoothNearbyPermissionActivity.DEFAULT_STATE;
                AppContainer container = AppContainer.getInstance(activity);
                int guideId = activity.guideProductId;
                container.preferences.edit().putInt("key_product_id_connect_guide", guideId).apply();
                activity.hasOpenedPermission = true;
                // The package URI makes the settings screen open for this app rather than the app
                // list.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                int state = BluetoothNearbyPermissionActivity.DEFAULT_STATE;
                PermissionChecker.permissionsVerified = true;
                // Request code 2 is what the activity receives back in its permission result
                // callback; permissionsVerified is set before the request is shown.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 2);
                break;
            }
            case 2: {
                int state = BluetoothNearbyPermissionActivity.DEFAULT_STATE;
                activity.navigateAfterPermission(false);
                break;
            }
            default: {
                int state = BluetoothNearbyPermissionActivity.DEFAULT_STATE;
                PermissionChecker.permissionsVerified = true;
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 2);
                break;
            }
        }
    }
}
