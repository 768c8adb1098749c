package o;

import androidx.appcompat.app.AppCompatActivity;

/** The legacy app's contact-support screen, opened from the support menu; its content is not in this version. */
public class ContactSupportActivity extends AppCompatActivity {
}
