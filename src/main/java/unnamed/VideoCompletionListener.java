/*
 * Completion listener with two modes chosen by kind. Kind 0 releases the player and then runs a
 * block. Other kinds either post a retry or stop playback and attach a click listener to the
 * presenter's image view, depending on retryCount.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import java.lang.invoke.VarHandle;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int kind;

    public Object target;

    public VideoCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Object p2 = target;

        switch (kind) {
            case 0:
                SuspendBlock block = (SuspendBlock) p2;
                mp.release();
                block.run();
                break;

            default:
                VideoPresenter presenter = (VideoPresenter) p2;

                // With retryCount 0 a RetryRunnable is posted on the main looper after 1500 ms; at
                // 1 or more the count is reset to 0 and playback stops.
                if (presenter.retryCount < 1) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    RetryRunnable retry = new RetryRunnable(1);
                    retry.presenter = presenter;
                    // The fence orders the presenter write before the runnable is posted.
                    VarHandle.storeStoreFence();
                    handler.postDelayed(retry, 1500L);
                } else {
                    presenter.retryCount = 0;
                    ((VideoView) presenter.videoView).stopPlayback();
                    presenter.setPlaybackVisible(true);
                    View imageView = (ImageView) presenter.imageView;
                    ViewClickListener listener = new ViewClickListener(6);
                    listener.target = presenter;
                    VarHandle.storeStoreFence();

                    imageView.setOnClickListener(listener);
                }
        }
    }
}
