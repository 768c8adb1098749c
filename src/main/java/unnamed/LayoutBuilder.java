/*
 * Layout contract over DensityConverter that builds a MeasureResult from sizes, a map and
 * callbacks, and reports the layout direction.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface LayoutBuilder extends DensityConverter
{
    // Delegates with a null fourth argument.
    default MeasureResult createLayout(
        int width,
        int height,
        Map holder,
        Function1 callback
    )   
    {
        // The caller's callback goes into the fifth parameter, so the fourth is null on this path.
        return createLayoutWithDirection(width, height, holder, null,callback);
    }

    boolean isRtl();

    MeasureResult createLayoutWithDirection(
        int w,
        int h,
        Map placeable,
        Function1 lambda,
        Function1 direction
    );

    LayoutDirection getLayoutDirection();
}
