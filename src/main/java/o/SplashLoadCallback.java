package o;

import com.apple.bnd.activities.SplashScreenActivity;

/** When start-up loading is done, the splash opens the main screen. */
public final class SplashLoadCallback {
    private final SplashScreenActivity activity;

    public SplashLoadCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onLoaded() {
        SplashScreenActivity.startMainActivity(activity);
    }
}
