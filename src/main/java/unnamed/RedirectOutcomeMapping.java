package unnamed;

public abstract class RedirectOutcomeMapping {
    /**
     * Maps RedirectState ordinals to switch cases 1 to 4. Ordinals not listed keep 0.
     */
    public static final int[] $SwitchMap$unnamed$RedirectState;

    static {
        int[] ordinals = new int[RedirectState.values().length];
        // NoSuchFieldError is ignored, so a constant missing at run time leaves its slot at 0
        // instead of failing class setup.
        try {
            ordinals[RedirectState.Redirected.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RedirectState.Cancelled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RedirectState.RedirectCancelled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RedirectState.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$RedirectState = ordinals;
    }
}
