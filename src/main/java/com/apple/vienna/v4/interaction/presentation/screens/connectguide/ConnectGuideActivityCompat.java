package com.apple.vienna.v4.interaction.presentation.screens.connectguide;

import kotlinx.coroutines.Job;

import unnamed.ConnectGuideBaseActivity;

/**
 * The connect guide screen, opened from the drawer's "Add new" item and from the Bluetooth
 * permission screen; its body is ConnectGuideBaseActivity. Unless opened from the add-new flow,
 * firstLaunchJob collects the connection events and opens the device's settings once it connects.
 */
public class ConnectGuideActivityCompat extends ConnectGuideBaseActivity {
    public final String logTag = "vienna_ConnectGuideActivityCompat";
    public Job firstLaunchJob;
}
