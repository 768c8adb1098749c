/*
 * Three-argument composable callback that renders text as LabeledText when the composer says to
 * run, and skips its group otherwise. Kind 0 also passes the theme-mapped style and
 * ArgbColors.WHITE through vw4.a; other kinds use the mapped style as is.
 */
package unnamed;

import kotlin.Unit;

public final class StringActionHandler implements CombinerFunction {
    public final int kind;
    /**
     * Read on each invoke, so a change shows up on the next call.
     */
    public String text;

    public StringActionHandler(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        Unit i = Unit.INSTANCE;
        switch (kind) {
            case 0: {

                String t = this.text;
                Scope scope = (Scope) p1;
                Composer2 composer = (Composer2) p2;
                int p3Value = (int) p3;

                scope.getClass();
                // The second argument is false only when bit 4 is set and bit 0 is clear: 16 or 48
                // give false, 17 gives true.
                if (composer.shouldExecute(p3Value & 1, (p3Value & 0x11) != 16)) {
                    // The theme is read from the value provided for DefaultClient.DEFAULT_CLIENT.
                    q55 resolvedTheme = (q55) composer.consume(DefaultClient.DEFAULT_CLIENT);
                    ColorSpec spec = ThemeMapper.DEFAULT_SPEC;
                    resolvedTheme.getClass();
                    ComposeHelpers
                            .LabeledText(t, null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                                    vw4.a(ThemeMapper.map(resolvedTheme), ArgbColors.WHITE, 0L, null, null, 0L,
                                            0L, null, 16777214),
                                    composer, 0, 131070);
                } else {
                    // Skipping must still close the group so the composer's group structure stays
                    // balanced.
                    composer.skipToGroupEnd();
                }
                return i;
            }
            default: {
                String text = this.text;
                Scope p1Scope = (Scope) p1;
                Composer2 p2Composer = (Composer2) p2;
                int rawFlags = (int) p3;
                p1Scope.getClass();
                if (p2Composer.shouldExecute(rawFlags & 1, (rawFlags & 0x11) != 16)) {
                    q55 scheme = (q55) p2Composer.consume(DefaultClient.DEFAULT_CLIENT);
                    ComposeHelpers
                            .LabeledText(text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ThemeMapper.map(scheme),
                                    p2Composer, 0, 131070);
                } else {
                    p2Composer.skipToGroupEnd();
                }
                return i;
            }
        }
    }
}
