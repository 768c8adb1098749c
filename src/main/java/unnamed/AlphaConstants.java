package unnamed;

/**
 * Opacity for disabled content: 0.38 keeps 38 percent visible.
 */
public abstract class AlphaConstants {
    public static final float disabledAlpha;

    static {
        // reading the enum constant initializes ColorRole first
        ColorRole role = ColorRole.Background;
        disabledAlpha = 0.38f;
    }
}
