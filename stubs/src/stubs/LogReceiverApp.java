/*
 * STAND-IN for the outside app that receives the logs (package com.apple.androidtoradar.android).
 * That app is not on this machine. install() makes it look installed to the package manager;
 * received() gives back what the app's code handed to it (its broadcasts and started screens);
 * open() is its entry screen, which asks the app to share its logs and prints what it was handed.
 */
package stubs;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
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

    /**
     * The entry screen (started by the app with its device's data): it starts the app's service
     * for ACTION_SHARE_LOGS, as the app's manifest offers it, and prints the app's answers (the
     * service hands on three, each from its own thread).
     */
    public static void open(Application app, Intent entry) throws Exception {
        System.out.println("log app: opened with " + entry.getStringExtra("INTENT_EXTRA_BEATS_DATA"));
        Intent share = new Intent("ACTION_SHARE_LOGS").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(share, 0);
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), share).create().startCommand(0, 1);
        List<Intent> answers = received(app);
        for (int i = 0; i < 300 && answers.size() < 3; i++) {
            Thread.sleep(10);
            answers = received(app);
        }
        for (Intent answer : answers) {
            for (String key : answer.getExtras().keySet()) {
                System.out.println("log app: received " + key + " = " + answer.getExtras().get(key));
            }
            for (String file : answer.getStringArrayListExtra("INTENT_EXTRA_LOG_FILES") == null ? new ArrayList<String>() : answer.getStringArrayListExtra("INTENT_EXTRA_LOG_FILES")) {
                try (java.io.BufferedReader lines = new java.io.BufferedReader(new java.io.InputStreamReader(app.getContentResolver().openInputStream(android.net.Uri.parse(file))))) {
                    System.out.println("log app: " + file + " holds " + lines.lines().count() + " lines");
                }
            }
        }
    }
}
