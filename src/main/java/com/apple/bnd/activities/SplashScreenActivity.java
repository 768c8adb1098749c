/*
 * Shows the splash layout with the app bar hidden, then starts the StartupLoader singleton,
 * passing a SplashLoadCallback that wraps this activity. startMainActivity is the exit path: it
 * opens MainActivity and finishes the splash.
 */
package com.apple.bnd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import o.BaseActivity;
import o.MainActivity;
import o.PackageMarker;
import o.SplashLoadCallback;
import o.StartupLoader;

public class SplashScreenActivity extends BaseActivity {
    private static final String PACKAGE_NAME = PackageMarker.class.getPackage().getName();
    public static final String START_MAIN_ACTIVITY_ACTION = PACKAGE_NAME + ".START_MAIN_ACTIVITY";
    private FrameLayout splashContainer;

    /**
     * Uses the application context for the intent. finish() removes the splash from the task, so
     * going back from MainActivity does not return here.
     */
    public static void startMainActivity(SplashScreenActivity activity) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this call comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(2130903074);
        splashContainer = (FrameLayout) findViewById(2131361901);
        getAppBar().hide();

        StartupLoader.getInstance(getApplicationContext()).load(new SplashLoadCallback(this));
    }

    @Override
    protected final void onSplashDismissed() {
    }

    @Override
    public final FrameLayout getContainerFrame() {
        // Holds the frame looked up in onCreate, so it is null until onCreate has run.
        return splashContainer;
    }
}
