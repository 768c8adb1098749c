/*
 * Runs as a WorkManager job that refreshes product and version information. doWork first queues a
 * product-list request and hands all stored devices to FirmwareUpdateManager. It then reports the
 * installed app version. Finally it blocks on a one-shot latch for up to one minute. The job
 * always returns success, even after an exception or a timed-out wait, so WorkManager never
 * schedules a retry of it. updateCallback is built once per worker with a reference back to it,
 * and updateVersionInfo builds a second handler the same way.
 */
package com.apple.vienna.v4.application.general.worker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ContextualDelegate;
import unnamed.DeviceCatalog;
import unnamed.DeviceRepository;
import unnamed.ProductListCallback;
import unnamed.ResourceHelper;
import unnamed.UpdateWorkerHandler;
import unnamed.ViennaApi;

public class InfoUpdateWorker extends Worker {
    /**
     * A single countDown releases the wait in doWork; if none arrives, the wait ends after one
     * minute.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public final UpdateWorkerHandler updateCallback;

    public InfoUpdateWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
        this.updateCallback = new UpdateWorkerHandler();
        this.updateCallback.worker = this;
        // The store-store fence keeps the worker reference written into the handler ahead of any
        // later store that publishes the handler.
        VarHandle.storeStoreFence();
    }

    @Override
    public final Result doWork() {
        try {
            // Both calls return without waiting for the request or the firmware queue they start;
            // the latch wait below is what holds the job open.
            syncProducts();
            updateVersionInfo();
            try {
                // An interrupt or the one-minute timeout ends the wait early; neither changes the
                // returned result.
                latch.await(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                // ignore
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return Result.success();
    }

    public final void updateVersionInfo() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // Only installs whose recorded installer is the Play Store package query Play Core. On
        // that path the answer arrives later in callbackHandler's success listener, so nothing is
        // reported before this method returns.
        if ("com.android.vending".equals(packageManager.getInstallerPackageName(packageName))) {
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
            UpdateWorkerHandler callbackHandler = new UpdateWorkerHandler();
            callbackHandler.worker = this;
            VarHandle.storeStoreFence();
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(callbackHandler);
            return;
        } else {
            // Other installs read the version directly from PackageInfo. If the package lookup
            // fails, packageInfo stays null and no version is reported.
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
            }
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                int versionCode = packageInfo.versionCode;
                ResourceHelper.getInstance(context).reportVersion(versionName, versionCode);
            }
        }
    }

    public final void syncProducts() {
        Context context = getApplicationContext();
        ResourceHelper resourceHelper =
                ResourceHelper.getInstance(context);

        resourceHelper.getClass();

        // The product list is requested in the default locale's language code, for example "en"
        // for an English locale.
        String language = Locale.getDefault().getLanguage();
        ArrayList productList = new ArrayList<>();

        ContextualDelegate apiRequestHandler =
                ContextualDelegate.getOrCreateInstance();
        // The callback holds the resource helper and the empty productList it is given; the
        // request is queued and this method goes on without waiting for it.
        ProductListCallback callbackWrapper = new ProductListCallback();
        callbackWrapper.resourceHelper = resourceHelper;
        callbackWrapper.productList = productList;
        VarHandle.storeStoreFence();

        ((ViennaApi) apiRequestHandler.target)
                .getProductList(language)
                .enqueue(ContextualDelegate.createWithCallback(callbackWrapper));

        DeviceRepository deviceRepository = DeviceCatalog.create(context);
        List deviceList = deviceRepository.getDevices();
        FirmwareUpdateManager firmwareUpdateManager =
                FirmwareUpdateManager.getInstance(context);
        firmwareUpdateManager.getClass();

        // The queue starts with every device from the repository in list order. It is passed with
        // an empty result list and the constructor's updateCallback.
        ArrayDeque deviceQueue = new ArrayDeque<>();
        ArrayList resultList = new ArrayList<>();
        deviceQueue.addAll(deviceList);
        firmwareUpdateManager.processDeviceQueue(
                deviceQueue, resultList, this.updateCallback);
    }
}
