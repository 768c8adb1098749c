/*
 * Builds notification objects for each NotificationType, pairing every handled type with a
 * notification class and a dismissability rule. createNotification covers app-wide types that need
 * no device. createDeviceNotification copies the device's serial number and name into a
 * DeviceNotification, and for some types it attaches an Intent aimed at RoutingActivity or
 * DeviceDetailActivity. Both methods are static, keep no state and return null for a type with no
 * case in their switch.
 */
package com.apple.bnd.notifications;

import android.content.Context;
import android.content.Intent;

import com.apple.bnd.models.BondNotification;
import com.apple.bondlibrary.Device;

import internal.DeviceDetailActivity;
import internal.DeviceManager;
import internal.DeviceNotification;
import internal.RoutingActivity;

public final class BondNotificationFactory {

	/**
	 * Every type shares one enum, but each factory method handles only its own subset. A type with
	 * no case in either method, such as STEREO_AVAILABLE, gets null from both.
	 */
	public enum NotificationType {
		APP_OUT_OF_DATE,
		FORCE_APP_UPDATE,
		REMOVE_DEVICE_CONFIRMATION,
		FACTORY_RESET_CONFIRMATION,
		DEVICE_RECONNECT,
		CONNECTION_LOST,
		RECONNECT_FAILED,
		FIRMWARE_OUT_OF_DATE,
		FIRMWARE_UPDATE_COMPLETE,
		FIRMWARE_FAILURE_GENERAL_WITH_RETRY,
		FIRMWARE_FAILURE_TRANSFER_WITH_RETRY,
		FIRMWARE_FAILURE_DOWNLOAD_WITH_RETRY,
		FIRMWARE_FAILURE_GENERAL,
		FIRMWARE_FAILURE_TRANSFER,
		FIRMWARE_FAILURE_DOWNLOAD,
		FIRMWARE_FAILURE_CONNECTIVITY,
		FIRMWARE_FAILURE_BATTERY_TOO_LOW_TO_UPDATE,
		FIRMWARE_FAILURE_UPDATE_IN_PROGRESS,
		TURN_ON_BLUETOOTH,
		NO_INTERNET_CONNECTION,
		NO_INTERNET_CONNECTION_BLOCKING,
		REGISTER_DEVICE,
		REGISTER_DEVICE_SUCCESS,
		REGISTER_FAILED,
		BATTERY_CHARGED, BATTERY_LOW, BATTERY_CRITICAL, POWER_DOWN,
		AMPLIFY_AVAILABLE, AMPLIFY_CHANGE_DISCONNECTED, AMPLIFY_CHANGE_CONNECTED, AMPLIFY_FAILED, AMPLIFY_FAILED_NO_SOURCE_DEVICE, AMPLIFY_BREAK, AMPLIFY_DISCONNECT_ADDED_SOURCES,
		STEREO_CHANGE_CONNECTED, STEREO_CHANGE_DISCONNECTED, STEREO_AVAILABLE, STEREO_FAILED, STEREO_BREAK, STEREO_DISCONNECT_ADDED_SOURCES,
		NO_BEATS_FOUND,
		AUTHENTICATION_FAILED, AUTHENTICATION_FAILED_NETWORK_ERROR,
		CALL_IN_PROGRESS
	}

	/**
	 * Handles only the app-wide types that need no device, so passing any device-level type
	 * returns null. A null type throws NullPointerException at the switch.
	 */
	public static BondNotification createNotification(NotificationType type) {
		switch (type) {

			case NO_INTERNET_CONNECTION:
				return new BondNotification(type, BondNotification.NotificationClass.WARNING, BondNotification.Dismissability.STICKY_DISMISSIBLE);
			case NO_INTERNET_CONNECTION_BLOCKING:
				return new BondNotification(type, BondNotification.NotificationClass.WARNING, BondNotification.Dismissability.STICKY);
			case APP_OUT_OF_DATE:
				return new BondNotification(type, BondNotification.NotificationClass.WARNING, BondNotification.Dismissability.PERSISTENT);
			case FORCE_APP_UPDATE:
				return new BondNotification(type, BondNotification.NotificationClass.WARNING, BondNotification.Dismissability.CONFIRMATION);
			case TURN_ON_BLUETOOTH:
				return new BondNotification(type, BondNotification.NotificationClass.BLUETOOTH, BondNotification.Dismissability.STICKY);
			case NO_BEATS_FOUND:
				return new BondNotification(type, BondNotification.NotificationClass.WARNING, BondNotification.Dismissability.STICKY_DISMISSIBLE);
			case CALL_IN_PROGRESS:
				return new BondNotification(type, BondNotification.NotificationClass.WARNING, BondNotification.Dismissability.STICKY_DISMISSIBLE);
		}
		return null;
	}

	/**
	 * The device must be non-null, because its serial number and name are read before the switch.
	 * Every case then reuses those two values.
	 */
	public static DeviceNotification createDeviceNotification(Context context, NotificationType type, Device device) {
		String serialNumber = device.getSerialNumber();
		String modelName = device.getName();

		switch (type) {

			case AMPLIFY_FAILED_NO_SOURCE_DEVICE:
			case AMPLIFY_FAILED:
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName);

			case AMPLIFY_BREAK:
			case STEREO_BREAK:
				// Because Java scopes a switch case's variables to the whole switch, this
				// declaration also serves the case below. Moving or removing it would break the
				// later assignment.
				DeviceNotification notification = new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.CONFIRMATION, serialNumber, modelName);
				// The session-break flag is set after construction, and only for the break and
				// disconnect-added-sources types.
				notification.isSessionBreak = true;

				return notification;
			case AMPLIFY_DISCONNECT_ADDED_SOURCES:
			case STEREO_DISCONNECT_ADDED_SOURCES:
				notification = new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.CONFIRMATION, serialNumber, modelName);
				notification.isSessionBreak = true;

				return notification;

			case RECONNECT_FAILED:
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName);
			case CONNECTION_LOST:
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName);
			case REMOVE_DEVICE_CONFIRMATION:
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.CONFIRMATION, serialNumber, modelName);
			case FACTORY_RESET_CONFIRMATION:
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.CONFIRMATION, serialNumber, modelName);
			case FIRMWARE_OUT_OF_DATE:
				// Like notification above, this intent variable is declared once and reassigned by
				// later cases. The extra key comes from decodeString(0, 0, 0), and the same key is
				// used in every firmware case that builds a RoutingActivity intent.
				Intent intent = new Intent(context, RoutingActivity.class);
				intent.putExtra(decodeString((short) 0, (short) 0, (short) 0).intern(), serialNumber);
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, true, BondNotification.Dismissability.PERSISTENT, serialNumber, modelName, intent);
			case FIRMWARE_UPDATE_COMPLETE:
				intent = new Intent(context, RoutingActivity.class);
				intent.putExtra(decodeString((short) 0, (short) 0, (short) 0).intern(), serialNumber);
				return new DeviceNotification(type, BondNotification.NotificationClass.FANFARE, true, BondNotification.Dismissability.PERSISTENT, serialNumber, modelName, intent);
			case FIRMWARE_FAILURE_BATTERY_TOO_LOW_TO_UPDATE:
				// Unlike the other firmware failures, this one carries no intent.
				return new DeviceNotification(type, BondNotification.NotificationClass.BATTERY, true, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName);
			case FIRMWARE_FAILURE_CONNECTIVITY:
			case FIRMWARE_FAILURE_TRANSFER:
			case FIRMWARE_FAILURE_GENERAL:
				intent = new Intent(context, RoutingActivity.class);
				intent.putExtra(decodeString((short) 0, (short) 0, (short) 0).intern(), serialNumber);
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, true, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName, intent);
			case FIRMWARE_FAILURE_DOWNLOAD_WITH_RETRY:
			case FIRMWARE_FAILURE_TRANSFER_WITH_RETRY:
			case FIRMWARE_FAILURE_GENERAL_WITH_RETRY:
				intent = new Intent(context, RoutingActivity.class);
				intent.putExtra(decodeString((short) 0, (short) 0, (short) 0).intern(), serialNumber);
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, true, BondNotification.Dismissability.CONFIRMATION, serialNumber, modelName, intent);
			case FIRMWARE_FAILURE_UPDATE_IN_PROGRESS:
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, true, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName);
			case REGISTER_DEVICE:
				// Registration puts the serial under EXTRA_REGISTER_SERIAL, while the battery and
				// reconnect cases use EXTRA_SERIAL_NUMBER.
				intent = new Intent(context, DeviceDetailActivity.class);
				intent.putExtra(DeviceDetailActivity.EXTRA_REGISTER_SERIAL, serialNumber);
				return new DeviceNotification(type, BondNotification.NotificationClass.REGISTRATION, false, BondNotification.Dismissability.PERSISTENT, serialNumber, modelName, intent);
			case REGISTER_DEVICE_SUCCESS:
				return new DeviceNotification(type, BondNotification.NotificationClass.REGISTRATION, true, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName);
			case REGISTER_FAILED:
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.CONFIRMATION, serialNumber, modelName);
			case BATTERY_CHARGED:
			case BATTERY_CRITICAL:
			case BATTERY_LOW:
			case POWER_DOWN:
				intent = new Intent(context, DeviceDetailActivity.class);
				intent.putExtra(DeviceDetailActivity.EXTRA_SERIAL_NUMBER, serialNumber);
				return new DeviceNotification(type, BondNotification.NotificationClass.BATTERY, true, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName, intent);
			case DEVICE_RECONNECT:
				intent = new Intent(context, DeviceDetailActivity.class);
				intent.putExtra(DeviceDetailActivity.EXTRA_SERIAL_NUMBER, serialNumber);
				return new DeviceNotification(type, BondNotification.NotificationClass.FANFARE, true, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName, intent);
			case AUTHENTICATION_FAILED:
			case AUTHENTICATION_FAILED_NETWORK_ERROR:
				intent = new Intent(context, RoutingActivity.class);

				DeviceManager dm = DeviceManager.getInstance(context);

				// The routing index depends on the device count, not the device passed in. For
				// example, an empty device list gives 1 and one or more devices give 0. This
				// intent carries no serial number.
				if (dm.devices.size() > 0) {
					intent.putExtra("routing_index_intent_extra", 0);
				} else {
					intent.putExtra("routing_index_intent_extra", 1);
				}
				return new DeviceNotification(type, BondNotification.NotificationClass.WARNING, false, BondNotification.Dismissability.DISMISSIBLE, serialNumber, modelName, intent);
		}
		return null;
	}

	/**
	 * With arguments (0, 0, 0), decodeString reads entries 4 through 15, which run to the end of
	 * this 16-entry table. Editing the table changes the extra key at every call site.
	 */
	private static final byte[] encodedBytes = {76, 20, -110, -54, -2, 14, -16, -9, -1, -9, 17, -17, 10, -12, -11, 8};

	// Rebuilds a string from running offsets in the table
	private static String decodeString(final short a, final short b, final short c) {
		// For example, a = 0 gives 13 output bytes, and each step of a removes 3.
		int length = 13 - a * 3;
		byte output[] = new byte[length];
		int n = 100 - b * 2;
		int i = -1;
		// k starts one below the first index read because it is pre-incremented. With c = 0 the
		// first read is table[4], and the start value n is 100 when b = 0.
		int k = 3 - c * 3;
		final byte[] table = encodedBytes;
		final int last = length - 1;
		while (true) {
			// Only the low 8 bits of n are kept. The check after the write stops the loop before
			// it reads a table entry the final byte does not need.
			output[++i] = (byte) n;
			if (i == last) {
				break;
			}
			// Each next byte is the previous value plus a table entry plus 3. Thirteen bytes use
			// twelve reads (indices 4 to 15), so a longer output would run past the table.
			n += table[++k];
			n += 3;
		}
		// The hibyte constructor builds each char as (hibyte << 8) | (byte & 0xff). With 0, each
		// byte maps to a char from 0 to 255 whatever the platform charset.
		return new String(output, 0);
	}

}
