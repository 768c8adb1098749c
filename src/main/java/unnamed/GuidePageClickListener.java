package unnamed;

import android.view.View;

import com.apple.bnd.R;

/**
 * The heart-rate guide page's buttons (the decompiler named this R8 listener ClickListener, like the
 * add-source screen's): kind 0 the close button, kind 1 "got it", which moves on from the page.
 */
public final class GuidePageClickListener implements View.OnClickListener {
    public final int kind;
    public HeartRateGuideFragment fragment;

    public GuidePageClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.activity.onNavigationClick(R.id.closeButton);
        } else {
            fragment.activity.onNavigationClick(fragment.layoutId);
        }
    }
}
