package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the v5 debug screens (DevicePropertyActivity). activity is the device screen shown while
 * Bluetooth is on: when Bluetooth turns off, the background Bluetooth-state receiver restarts the
 * app from it at the turn-on-Bluetooth screen.
 */
public class BaseActivity2 extends AppCompatActivity {
    public BaseActivity activity;
}
