package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * After the tour choice is laid out, gives the audio and heart-rate tiles the same size: the
 * same width side by side (horizontal), the same height stacked.
 */
public final class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public LinearLayout container;
    public ProductTourSelectionFragment fragment;
    public boolean horizontal;
    public ConstraintLayout audioLayout;
    public ConstraintLayout heartRateLayout;

    @Override
    public void onGlobalLayout() {
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams audio = audioLayout.getLayoutParams();
        ViewGroup.LayoutParams heartRate = heartRateLayout.getLayoutParams();
        if (horizontal) {
            int width = Math.max(audioLayout.getWidth(), heartRateLayout.getWidth());
            audio.width = width;
            heartRate.width = width;
        } else {
            int height = Math.max(audioLayout.getHeight(), heartRateLayout.getHeight());
            audio.height = height;
            heartRate.height = height;
        }
        audioLayout.setLayoutParams(audio);
        heartRateLayout.setLayoutParams(heartRate);
    }
}
