/*
 * STAND-IN for the outside app that receives the logs (package com.apple.androidtoradar.android).
 * That app is not on this machine. install() makes it look installed to the package manager;
 * received() gives back what the app's code handed to it (its broadcasts and started screens).
 */
package stubs;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

public final class LogReceiverApp {
    public static final String PACKAGE = "com.apple.androidtoradar.android";

    public static void install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    public static List<Intent> received(Application app) {
        ShadowApplication shadow = Shadows.shadowOf(app);
        List<Intent> intents = new ArrayList<>();
        // A copy: the app's code may still be sending from its own thread.
        for (Intent intent : new ArrayList<>(shadow.getBroadcastIntents())) {
            if (intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName())) {
                intents.add(intent);
            }
        }
        for (Intent intent = shadow.getNextStartedActivity(); intent != null; intent = shadow.getNextStartedActivity()) {
            if (intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName())) {
                intents.add(intent);
            }
        }
        return intents;
    }
}
