package unnamed;

import java.util.Map;

public interface LayoutBuilder extends DensityConverter
{
    // Delegates with a null fourth argument.
    default MeasureResult createLayout(
        int width,
        int height,
        Map holder,
        Callback callback
    )   
    {
        return createLayoutWithDirection(width, height, holder, null,callback);
    }

    boolean isRtl();

    /**
     * Implementations must accept null as the fourth argument, because createLayout always passes
     * null there.
     */
    MeasureResult createLayoutWithDirection(
        int w,
        int h,
        Map placeable,
        Callback lambda,
        Callback direction
    );

    LayoutDirection getLayoutDirection();
}
