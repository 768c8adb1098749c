/*
 * Holds public references to the views of one control layout, which callers fill in and read.
 * getRoot returns rootLayout, which is null until a caller assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ControlViewHolder implements RootViewProvider {
    public TextView counterText;
    public Button retryButton;
    public TextView statusText;
    public TextView subtitleText;
    public ImageView thumbImage;
    public TextView titleText;
    public FrameLayout rootLayout;
    public ImageView coverImage;
    public TextView durationText;
    public Button actionButton;
    public ImageButton menuButton;
    public ImageView iconLeft;
    public ImageView iconRight;
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
