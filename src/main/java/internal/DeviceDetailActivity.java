package internal;

import androidx.appcompat.app.AppCompatActivity;

/** The legacy app's device screen, which notifications open; its content is not in this version. */
public class DeviceDetailActivity extends AppCompatActivity {
    public static final String EXTRA_SERIAL_NUMBER = "extra_serial_number";
    public static final String EXTRA_REGISTER_SERIAL = "extra_register_serial";
}
