/*
 * WorkManager job that, on each run, requests the product list in the device's language, queues
 * every stored device for a firmware check through FirmwareManager, and posts the app version when
 * the stored report flag reads false. Both network calls are enqueued asynchronously. The worker
 * then blocks for up to one minute on a latch that the shared callback releases on a device
 * success. The run reports success whether the calls finish, fail or throw.
 */
package com.apple.vienna.v3.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.FirmwareManager;

import callback.ManagerCallback;
import devices.DeviceRepository;
import listener.ResponseListener;
import network.ApiCallback;
import network.ApiClient;
import preferences.SharedPreferencesHelper;
import products.ProductListResponseListener;
import products.ProductRepository;
import state.SyncState;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class InfoUpdateWorker extends Worker {
	public static final String TAG = InfoUpdateWorker.class.getSimpleName();
	public static final TimeUnit UPDATE_INTERVAL_UNIT = TimeUnit.HOURS;

	/**
	 * Single-count latch: the first onSuccess releases the wait in doWork, and later successes
	 * change nothing. onFailed leaves it alone, so if no device succeeds the wait ends only at the
	 * one-minute timeout.
	 */
	public CountDownLatch latch;
	public ManagerCallback callback;

	public InfoUpdateWorker(Context context, WorkerParameters params) {
		super(context, params);
		latch = new CountDownLatch(1);
		callback = new ManagerCallback() {
			@Override
			public void onFailed(BeatsDevice device) {

			}

			@Override
			public void onSuccess(BeatsDevice device) {
				latch.countDown();
			}
		};
	}

	@Override
	public ListenableWorker.Result doWork() {
		try {
			syncProductsAndDevices();
			reportAppVersion();

			try {
				// The await result is ignored, so a timeout is handled the same as a release, and
				// an interrupt also ends the wait silently.
				latch.await(1L, TimeUnit.MINUTES);
			} catch (InterruptedException e) {

			}

		} catch (Exception e) {
			e.getMessage();
		}

		return new ListenableWorker.Result.Success();
	}

	public final void reportAppVersion() {
		Context context = getApplicationContext();
		String packageName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.Companion.getInstance(context);
		// The version is posted only when this flag reads false.
		if (!sharedPreferencesHelper.getBoolean(true, SharedPreferencesHelper.VERSION_REPORT_KEY)) {
			PackageInfo packageInfo = null;
			try {
				packageInfo = packageManager.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.getMessage();
			}

			if (packageInfo != null) {
				String version = packageInfo.versionName;
				// Boxed so that toString can build the version_code parameter.
				Integer versionCode = packageInfo.versionCode;

				ProductRepository productRepository = ProductRepository.getInstance(context);
				ApiClient apiClient = ApiClient.getInstance();
				ResponseListener responseListener = productRepository.listener;
				HashMap<String, String> params = new HashMap<>();
				params.put("version", version);
				params.put("version_code", versionCode.toString());
				// The response goes to the product repository's listener; nothing here waits for
				// it or changes the report flag.
				apiClient.api.postAppVersion(params).enqueue(new ApiCallback(responseListener));
			}
		}
	}

	public final void syncProductsAndDevices()
	{
		Context context = getApplicationContext();
		ProductRepository productRepository = ProductRepository.getInstance(context);
		// Sync state is begun before the product-list request is queued, and the listener gets the
		// repository and this empty list together with the call.
		SyncState.begin(SyncState.INSTANCE);
		String language = Locale.getDefault().getLanguage();
		ArrayList products = new ArrayList<>();
		ApiClient apiClient = ApiClient.getInstance();
		ProductListResponseListener productListListener = new ProductListResponseListener(productRepository, products);
		apiClient.api.getProductList(language).enqueue(new ApiCallback(productListListener));

		List<BeatsDevice> beatsDevices = DeviceRepository.getInstance(context).getDevices();
		FirmwareManager firmwareManager = FirmwareManager.getInstance(context);
		// Every stored device goes into a queue, with an empty list for checked devices.
		// FirmwareManager works through them and reports through the shared callback, whose
		// onSuccess releases the wait in doWork.
		ArrayDeque<BeatsDevice> deviceQueue = new ArrayDeque<>();
		ArrayList<BeatsDevice> checkedDevices = new ArrayList<>();
		deviceQueue.addAll(beatsDevices);
		firmwareManager.processDevices(deviceQueue, checkedDevices, callback);
	}
}
