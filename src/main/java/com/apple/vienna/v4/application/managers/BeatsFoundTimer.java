/*
 * Posts a "Beats found" notification for one device and re-posts it while a 30-second countdown
 * runs. Each tick cancels the shared retry timer and resolves the title, text and channel name. It
 * then builds custom RemoteViews with the product image and hands a BeatsNotificationState to
 * BeatsNotificationManager to build and post. Every post uses the tag "beats_found_tag" with the
 * device address hash as id, so each tick replaces the same notification and onFinish removes it
 * with the same pair. The timer reads and writes static fields on BeatsNotificationManager
 * (hideTimer, retryTimer, pendingTag) that are shared beyond this class.
 */
package com.apple.vienna.v4.application.managers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.apple.bnd.R;

import java.util.ArrayList;

import unnamed.BeatsNotificationState;
import unnamed.BeatsStringResolver;
import unnamed.BroadcastHelper;
import unnamed.DeviceStatus;
import unnamed.DrawableProvider;
import unnamed.ProductSupport;
import unnamed.ViewGroupHelper;

public final class BeatsFoundTimer extends CountDownTimer {
	/**
	 * context and device are set from the same DeviceStatus, so context.productId and
	 * device.productId are the same value.
	 */
	public final DeviceStatus context;
	public final DeviceStatus device;
	public final BeatsNotificationManager notifier;
	public final PendingIntent contentIntent;

	public BeatsFoundTimer(PendingIntent contentIntent, DeviceStatus deviceStatus, BeatsNotificationManager beatsNotificationManager) {
		// Runs for 30000 ms with a tick every 5000 ms; CountDownTimer calls onTick at each
		// interval and onFinish once when the time is up.
		super(30000, 5000);
		this.context = deviceStatus;
		this.notifier = beatsNotificationManager;
		this.contentIntent = contentIntent;
		this.device = deviceStatus;
	}

	@Override
	public final void onFinish() {
		// The shared hide timer can be null when none was started, hence the check before
		// cancelling it.
		CountDownTimer hideTimer = BeatsNotificationManager.hideTimer;
		if (hideTimer != null) {
			hideTimer.cancel();
		}
		((NotificationManager) notifier.notificationHelper.pending).cancel("beats_found_tag", device.address.hashCode());
	}

	@Override
	public final void onTick(long timeRemaining) {
		String resolvedTitle;
		String resolvedText;
		String channelName;
		BeatsNotificationState notificationState;
		Notification notification;
		ViewGroupHelper notificationHelper = notifier.notificationHelper;
		BroadcastHelper resourceProvider = notifier.resourceProvider;
		CountDownTimer retryTimer = BeatsNotificationManager.retryTimer;
		// Any pending retry timer is cancelled at every tick, not only the first.
		if (retryTimer != null) {
			retryTimer.cancel();
		}
		BeatsStringResolver resolver = (BeatsStringResolver) resourceProvider.stringResolver;
		// The default passed is "", yet the result is still checked for null, so resolvedTitle,
		// resolvedText and channelName are never null when the views and state are built.
		String title = resolver.getStringOrDefault(R.string.card_view_not_beats_found_title, "");

		if (title != null) {
			resolvedTitle = title;
		} else {
			resolvedTitle = "";
		}
		BeatsStringResolver resolver2 = (BeatsStringResolver) resourceProvider.stringResolver;
		String text = resolver2.getStringOrDefault(R.string.card_view_not_beats_found_text, "");

		if (text != null) {
			resolvedText = text;
		} else {
			resolvedText = "";
		}
		// The returned list is checked below for CUSTOM_NOTIFICATION_IMAGE to choose which product
		// image goes into the layout.
		ArrayList suggestedNames = notifier.productImageResolver.getSuggestedNames(device.productId, "999.999.999");
		BeatsStringResolver stringResolver = (BeatsStringResolver) resourceProvider.stringResolver;
		String stringOrDefault = stringResolver.getStringOrDefault(R.string.notification_connect_channel, "");

		if (stringOrDefault != null) {
			channelName = stringOrDefault;
		} else {
			channelName = "";
		}
		// pendingTag records this device's address before the channel is created and the
		// notification posted.
		BeatsNotificationManager.pendingTag = device.address;
		notifier.createChannel("channel_beats_found", channelName, 1);

		int scaledPixelSize;

		DrawableProvider drawableProvider = (DrawableProvider) resourceProvider.drawableProvider;
		int resId = drawableProvider.resourceHelper.getProductDrawable(device.productId, "img_default_product_pairing_id_%d");
		Bitmap bitmap = BitmapFactory.decodeResource(drawableProvider.context.getResources(), resId);
		// Calling getClass() throws a NullPointerException here if decodeResource returned null,
		// before any view is built.
		bitmap.getClass();
		RemoteViews contentView = notificationHelper.createRemoteViews(R.layout.notification_beats_found);
		contentView.setTextViewText(R.id.title, resolvedTitle);
		contentView.setTextViewText(R.id.subtitle, resolvedText);
		// Both branches set a 62-size main image and a 40-size small image; they differ only in
		// the image id, taken from the pairing drawable pattern when CUSTOM_NOTIFICATION_IMAGE is
		// listed and from getProductImage otherwise.
		if (suggestedNames.contains(BeatsDevice.Feature.CUSTOM_NOTIFICATION_IMAGE)) {
			int imageId = drawableProvider.resourceHelper.getProductDrawable(device.productId, "img_default_product_pairing_id_%d");

			scaledPixelSize = 62;
			notifier.setScaledImage(contentView, R.id.beatsImage, imageId, scaledPixelSize);
			notifier.setScaledImage(contentView, R.id.smallBeatsImage, imageId, 40);
		} else {

			scaledPixelSize = 62;
			int resource = drawableProvider.getProductImage(device.productId);
			notifier.setScaledImage(contentView, R.id.beatsImage, resource, scaledPixelSize);
			notifier.setScaledImage(contentView, R.id.smallBeatsImage, resource, 40);
		}
		// The layout's logo and title views are hidden and the root's padding set to 0 on every
		// side.
		contentView.setViewVisibility(R.id.notification_beats_logo, View.GONE);
		contentView.setViewVisibility(R.id.notification_beats_title, View.GONE);
		contentView.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
		// The subtitle is 10sp.
		contentView.setTextViewTextSize(R.id.subtitle, TypedValue.COMPLEX_UNIT_SP, 10.0F);

		// The state bundles the resolved strings, channel id, views, intent, device address and
		// the bitmap decoded above.
		notificationState = new BeatsNotificationState(resolvedTitle, resolvedText, "channel_beats_found", contentView, contentIntent, device.address, bitmap, null, 12800);
		// Supported products pass false to buildNotification; the others get the default image.
		boolean notTemporaryDevice = !new ProductSupport().isSupported(context.productId);

		// buildNotification receives true only for products that ProductSupport does not report as
		// supported.
		notification = notifier.buildNotification(notificationState, notTemporaryDevice);
		((NotificationManager) notificationHelper.pending).notify("beats_found_tag", device.address.hashCode(), notification);
		// The posted state is kept as lastNotification on the manager after notify returns.
		notifier.lastNotification = notificationState;
	}
}
