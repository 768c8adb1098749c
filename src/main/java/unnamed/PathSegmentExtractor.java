/*
 * Copies the stretch of the measured path between two distances into the target's Android path,
 * starting with a moveTo; a null target is only logged.
 */
package unnamed;

import android.graphics.PathMeasure;

public final class PathSegmentExtractor {
    public PathMeasure pathMeasure;

    public final void extractSegment(float startD, float stopD, ta path) {
        PathMeasure measure = pathMeasure;

        if (path != null) {
            measure.getSegment(startD, stopD, path.androidPath, true);
        } else {
            Logger3.logError("Unable to obtain android.graphics.Path");
        }
    }
}
