/*
 * Holds fixed layout metrics for a button and builds its colour set. The static block fills two
 * padding specs and the minimum height and width once, at class load, and stops with a failure if
 * a checked padding value is negative. resolveColors reads the colour palette from a state
 * snapshot, lazily caches a default colour set on that palette, and then overrides the defaults
 * with the caller's colour.
 */
package unnamed;

public abstract class ButtonMetrics {
    public static final PaddingSpec contentPadding;
    public static final PaddingSpec compactPadding;

    public static final float minHeight;

    public static final float minWidth;

    static {
        float a = ButtonPaddingTokens.START;
        float b = ButtonPaddingTokens.END;
        CornerShape shape = ButtonShapes.DEFAULT;

        contentPadding = new PaddingSpec(a,
                8, b, 8);

        // Each operand is 1 when its value is non-negative, so the AND of all four is 0 as soon as
        // any one is negative, and fail is called.
        if (((((b >= 0.0f ? 1 : 0) & (16f >= 0.0f ? 1 : 0)) & (8f >= 0.0f ? 1 : 0)) & (8f >= 0.0f ? 1 : 0)) == 0) {
            ArgumentChecks.fail("Padding must be non-negative");
        }

        compactPadding = new PaddingSpec(12f, 8f, 12f, 8f);

        float a2 = 16;
        if (((((a2 >= 0.0f ? 1 : 0) & (12f >= 0.0f ? 1 : 0)) & (8f >= 0.0f ? 1 : 0)) & (8f >= 0.0f ? 1 : 0)) == 0) {
            ArgumentChecks.fail("Padding must be non-negative");
        }
        // Minimum height 40 and minimum width 58.
        minHeight = 40;
        minWidth = 58;
    }

    public static ButtonColorSet resolveColors(long color, StateSnapshot snapshot) {
        long unspecified = ColorValue.Unspecified;

        // The cast assumes the value stored under LOCAL_PALETTE is a ColorPalette.
        ColorPalette colorScheme = (ColorPalette) snapshot.read(ColorPalettes.LOCAL_PALETTE);
        ButtonColorSet defaultColors = colorScheme.textButtonColors;
        // Defaults are built only the first time a palette is seen and are then stored on it, so
        // later calls reuse the same set.
        if (defaultColors == null) {
            long transparent = ColorValue.Transparent;
            long content = ColorPalettes.fromToken(colorScheme, ButtonColorTokens.LABEL_COLOR);
            long disabledBase = ColorPalettes.fromToken(colorScheme, ButtonColorTokens.DISABLED_LABEL_COLOR);
            // Disabled content is the disabled label colour with the disabled opacity token
            // applied as its alpha.
            long disabledContent = ColorValue.withAlpha(ButtonColorTokens.DISABLED_LABEL_OPACITY, disabledBase);

            defaultColors = new ButtonColorSet(transparent, content, transparent,
                    disabledContent);
            colorScheme.textButtonColors = defaultColors;
        }

        // 16 marks an unspecified color, which falls back to the default
        long k = (color != 16) ? color : defaultColors.container;
        // These three slots test ColorValue.Unspecified against the marker, not any caller value.
        long l = (unspecified != 16) ? unspecified : defaultColors.content;
        long m = (unspecified != 16) ? unspecified : defaultColors.disabledContainer;
        long n = (unspecified != 16) ? unspecified : defaultColors.disabledContent;

        return new ButtonColorSet(k, l, m, n);
    }
}
