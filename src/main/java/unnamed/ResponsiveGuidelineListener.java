/*
 * Runs before each draw to fit a sharing-mode screen to wide layouts, while sharing is active and
 * needsLayoutRestore is clear. On narrow or tall screens it restores the saved height and sets the
 * flag. On wide screens it first grows the container to 0.747 of its width, then moves a guideline
 * between the top and bottom views. Returning false cancels the current frame so the changed
 * layout is laid out again. Returning true lets the frame draw.
 */
package unnamed;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ResponsiveGuidelineListener implements
        ViewTreeObserver.OnPreDrawListener {
    public SharingModeFragment host;

    public ResponsiveGuidelineListener(SharingModeFragment host) {
        this.host = host;
    }

    public final boolean onPreDraw() {
        SharingModeFragment host = this.host;
        GuidelineHolder holder = host.viewHolder;
        if (holder != null) {
            Guideline guideline = holder.guideline;
            View container = holder.container;
            if (host.isSharingActive && !host.needsLayoutRestore) {
                Context context = host.getContext();
                if (context != null) {
                    Configuration configuration = context.getResources()
                            .getConfiguration();
                    int screenWidthDp = configuration.screenWidthDp;
                    int screenHeightDp = configuration.screenHeightDp;
                    // A wide layout needs at least 600dp width and either landscape orientation (2
                    // is ORIENTATION_LANDSCAPE) or a width/height ratio above 0.7. Example:
                    // 700x900dp gives 0.78 and qualifies, while 600x1000dp gives 0.6 and does not.
                    boolean isDeviceMode = screenWidthDp >= 600 && (
                            configuration.orientation == 2
                                    || ((float) screenWidthDp / (float) screenHeightDp) > 0.7F
                    );
                    if (!isDeviceMode) {
                        // Setting needsLayoutRestore makes every later pass return true without
                        // adjusting, for as long as it stays set.
                        host.restoreHeight();
                        host.needsLayoutRestore = true;
                        return true;
                    }

                    int width = container.getWidth();
                    // A width of 0 means the container has no size yet, so the frame draws
                    // unchanged.
                    if (width > 0) {
                        float deviceRatio = 0.747f;
                        // Example: a container 1000px wide needs a height of at least 747px.
                        int calculatedHeight = (int) (width * deviceRatio);
                        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        int originalHeight = layoutParams.height;
                        // A negative savedHeight means no height has been recorded yet, so only
                        // the first qualifying pass stores the original height.
                        if (host.savedHeight < 0) {
                            host.savedHeight = originalHeight;
                            originalHeight = layoutParams.height;
                        }

                        // Growing the height and cancelling this frame lets the new height be laid
                        // out before the guideline step runs on a later pass.
                        if (originalHeight < calculatedHeight) {
                            layoutParams.height = calculatedHeight;
                            container.setLayoutParams(layoutParams);
                            return false;
                        } else {
                            int containerHeight = container.getHeight();
                            int topHeight = holder.topView.getHeight();
                            int bottomHeight = holder.bottomView.getHeight();
                            if (containerHeight > 0 && topHeight > 0 && bottomHeight > 0) {
                                float statusRatio = 0.28f;
                                float originalPct = 0.9f;
                                float imageHeight = bottomHeight;
                                float topSpacerHeight = imageHeight * statusRatio;
                                float headerHeight = (float) topHeight;
                                float textHeight = imageHeight;
                                float totalHeight = containerHeight;
                                // Example: bottom 400, top 200, container 1000. The spacer is 112,
                                // so topSpacerPct = (200 - 400 + 112) / 1000 = -0.088 and
                                // topLimitedPct = 0.988. imageRatio is 0.4, and coerceIn then
                                // clamps the result to 0.9.
                                float topSpacerPct = ((headerHeight - textHeight) + topSpacerHeight) / totalHeight;
                                float topLimitedPct = originalPct - topSpacerPct;
                                float imageRatio = imageHeight / totalHeight;
                                float bottomPct;
                                // bottomPct is the image's share of the container capped at 0.9.
                                // The coerceIn minimum therefore never exceeds its maximum.
                                if (imageRatio > originalPct) {
                                    bottomPct = originalPct;
                                } else {
                                    bottomPct = imageRatio;
                                }
                                float finalPct = RangesKt.coerceIn(topLimitedPct, bottomPct, originalPct);
                                ViewGroup.LayoutParams guidelineParams = guideline.getLayoutParams();
                                guidelineParams.getClass();
                                float currentPct = ((ConstraintLayout.LayoutParams) guidelineParams).guidePercent;
                                // A change under 0.001 counts as settled: the flag is set and the
                                // frame draws. Otherwise the new percent is applied and this frame
                                // is cancelled.
                                if (!(Math.abs(currentPct - finalPct) > 0.001F)) {
                                    host.needsLayoutRestore = true;
                                    return true;
                                } else {
                                    guideline.setGuidelinePercent(finalPct);
                                    return false;
                                }
                            } else {
                                return true;
                            }
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
