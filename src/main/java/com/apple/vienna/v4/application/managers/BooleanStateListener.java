package com.apple.vienna.v4.application.managers;

import kotlin.jvm.functions.Function1;
import unnamed.Completion;

/**
 * Reports success or failure to the callback as a boolean.
 */
public final class BooleanStateListener implements Completion {
		public Function1 callback;

		public BooleanStateListener() {
		}

		/**
		 * Success maps to true and failure to false. callback must be set before either one fires.
		 */
		@Override
		public void onSuccess() {
			this.callback.invoke(true);
		}

		@Override
		public void onFailure() {
			this.callback.invoke(false);
		}
	}
