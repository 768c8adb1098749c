/*
 * Holds a boolean result wrapped in an Event. The writable holder stays private, and only its
 * LiveData view is visible within the package.
 */
package com.apple.vienna.v3.presentation.microphone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.j;
import androidx.lifecycle.q;
import androidx.lifecycle.x;

import com.apple.vienna.v3.common.Event;

public final class MicrophoneViewModel extends x implements j {
    private final q<Event<Boolean>> pendingResult = new q<>();
    final LiveData<Event<Boolean>> pendingResultData = this.pendingResult;
}
