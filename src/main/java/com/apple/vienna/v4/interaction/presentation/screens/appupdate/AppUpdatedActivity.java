package com.apple.vienna.v4.interaction.presentation.screens.appupdate;

import android.os.Bundle;

import com.apple.bnd.R;

import unnamed.BaseToolbarActivity;

/**
 * The notice that the app itself was updated. BeatsBudService lists it among the screens during
 * which no device notice pops up.
 */
public class AppUpdatedActivity extends BaseToolbarActivity {
    public static final int DEFAULT_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_updated);
    }
}
