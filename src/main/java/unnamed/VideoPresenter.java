package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/**
 * Plays a guide page's animation (a raw video) in the page's video view; the replay button plays it
 * again from the first frame. position is where the next start begins.
 */
public final class VideoPresenter {
    public final Context context;
    public final int videoId;
    public View videoView;
    public int position;
    public boolean playing;

    public VideoPresenter(Context context, int videoId, MultiRoleHolder animation) {
        this.context = context;
        this.videoId = videoId;
        this.videoView = (View) animation.tertiary;
        ((View) animation.secondary).setOnClickListener(view -> {
            position = 0;
            start();
        });
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final void start() {
        VideoView view = (VideoView) videoView;
        view.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + videoId));
        view.seekTo(position);
        view.start();
        setPlaying(true);
    }
}
