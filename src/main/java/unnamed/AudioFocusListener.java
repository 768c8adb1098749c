/*
 * Routes audio focus changes to one of two targets chosen by type. Type 0 casts target to
 * AudioFocusHandler and drives its focus state and the player's message queue. Every other type
 * casts target to ConnectionStatePresenter and restarts its pairing work on any loss. target is
 * untyped and must be set to the matching object before the listener is registered, or the cast
 * fails at callback time.
 */
package unnamed;

import android.media.AudioManager;
import androidx.lifecycle.ViewModelKt;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  public Object target;
  public final int type;

  public AudioFocusListener(int type) {
    this.type = type;
  }

  @Override
  public final void onAudioFocusChange(int focusChange) {
    int type = this.type;
    Object target = this.target;
    // Values follow AudioManager: 1 is gain, -1 is loss, -2 is transient loss and -3 is transient
    // loss where ducking is allowed.
    switch (type) {
      case 0: {
        AudioFocusHandler handler = (AudioFocusHandler) target;
        // Message 33 passes the focus command to the player in arg1.
        if (focusChange != -3 && focusChange != -2) {
          // Gain (1) sets state 2 and sends arg1 1. Any value other than 1, -1, -2 or -3 is only
          // logged.
          if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
            if (focusChange != 1) {
              StringUtil.logWarning(focusChange, "Unknown focus change type: ");
            } else {
              handler.setFocusState(2);
              PlaybackController controller = handler.controller;
              if (controller != null) {
                PlaybackHandler playbackHandler = controller.playbackHandler;
                PooledMessage pooled = PlaybackHandler.obtainPooledMessage();
                pooled.message = playbackHandler.handler.obtainMessage(33, 1, 0);
                pooled.send();
              }
            }
          } else {
            // Permanent loss sends arg1 -1 before abandoning focus, then sets state 1.
            PlaybackController controller = handler.controller;
            if (controller != null) {
              PlaybackHandler playbackHandler = controller.playbackHandler;
              PooledMessage pooled = PlaybackHandler.obtainPooledMessage();
              pooled.message = playbackHandler.handler.obtainMessage(33, -1, 0);
              pooled.send();
            }
            handler.abandonFocus();
            handler.setFocusState(1);
          }
        } else {
          // A duck request (-3) pauses like -2 only when the content type is 1. Otherwise it sets
          // state 4 and returns without messaging the player.
          if (focusChange != -2) {
            AudioSettings attributes = handler.attributes;
            if (attributes == null || attributes.contentType != 1) {
              handler.setFocusState(4);
              return;
            }
          }
          PlaybackController controller = handler.controller;
          if (controller != null) {
            PlaybackHandler playbackHandler = controller.playbackHandler;
            PooledMessage pooled = PlaybackHandler.obtainPooledMessage();
            pooled.message = playbackHandler.handler.obtainMessage(33, 0, 0);
            pooled.send();
          }
          handler.setFocusState(3);
        }
        return;
      }
      default: {
        ConnectionStatePresenter p = (ConnectionStatePresenter) target;
        // Gains are ignored here. Any of the three losses marks focusLost, cancels the pending job
        // and launches a new PairingWorker in the view model scope.
        if (focusChange == -3 || focusChange == -2 || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            String logTag = p.logTag;
            p.focusLost = true;
            BackgroundJob job = p.pendingJob;
            if (job != null) {
                job.cancel(null);
            }
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(p), null, null, new PairingWorker(p, null, 1), 3);
        }
        return;
      }
    }
  }
}
