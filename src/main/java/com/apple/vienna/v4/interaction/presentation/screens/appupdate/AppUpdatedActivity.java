package com.apple.vienna.v4.interaction.presentation.screens.appupdate;

import android.app.Activity;

/**
 * Plain screen for after an app update. BeatsBudService lists it among the screens during which
 * the app looks for devices to add.
 */
public class AppUpdatedActivity extends Activity {
}
