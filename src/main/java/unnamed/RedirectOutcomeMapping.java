/*
 * Fills a lookup table at class load, mapping TransitionResult ordinals to switch case numbers:
 * Redirected to 1, Cancelled to 2, RedirectCancelled to 3 and None to 4.
 */
package unnamed;

public abstract class RedirectOutcomeMapping {
    /**
     * Maps TransitionResult ordinals to switch cases 1 to 4. Ordinals not listed keep 0.
     */
    public static final int[] $SwitchMap$unnamed$TransitionResult;

    static {
        // Sized by values().length so that every ordinal has a slot; each try catches
        // NoSuchFieldError, so a constant absent at runtime leaves its slot at 0 instead of
        // failing class initialization.
        int[] ordinals = new int[TransitionResult.values().length];
        try {
            ordinals[TransitionResult.Redirected.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransitionResult.Cancelled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransitionResult.RedirectCancelled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransitionResult.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TransitionResult = ordinals;
    }
}
