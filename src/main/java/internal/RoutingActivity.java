package internal;

import androidx.appcompat.app.AppCompatActivity;

/** The legacy app's routing screen, which notifications open; its content is not in this version. */
public class RoutingActivity extends AppCompatActivity {
}
