package o;

import androidx.appcompat.app.AppCompatActivity;

/** The legacy app's main screen, which the splash opens; its content is not in this version. */
public class MainActivity extends AppCompatActivity {
}
