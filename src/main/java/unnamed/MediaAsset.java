package unnamed;

import android.graphics.drawable.AnimationDrawable;

/** Background media of the welcome screen: the frame animation shown behind the logo. */
public final class MediaAsset {
    public AnimationDrawable drawable;
}
