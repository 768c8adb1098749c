package common;

import androidx.appcompat.app.AppCompatActivity;

/** An activity whose window (status bar, background) the product colour helpers style. */
public abstract class WindowActivity extends AppCompatActivity {
}
