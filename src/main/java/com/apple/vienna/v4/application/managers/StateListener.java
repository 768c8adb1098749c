package com.apple.vienna.v4.application.managers;

import unnamed.Completion;
import unnamed.ToneVolumeCallback;

/**
 * Stores the new state on the device and reports the previous and new values.
 */
public final class StateListener implements Completion {
		public int state;
		public ToneVolumeCallback callback;
		public BeatsDevice device;

		public StateListener() {
		}

		/**
		 * The old state is read before it is overwritten, so the callback receives both the old
		 * and the new value.
		 */
		@Override
		public void onSuccess() {
			int previousState = this.device.currentState;
			this.device.currentState = this.state;
			this.callback.onChanged(previousState, this.state);
		}

		/**
		 * On failure the device state is left unchanged and -1 is reported for both values.
		 */
		@Override
		public void onFailure() {
			this.callback.onChanged(-1, -1);
		}
	}
