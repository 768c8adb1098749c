/*
 * Shared singleton font callback that ignores unavailable-font notifications.
 */
package unnamed;

public final class NoOpFontCallback extends CallbackBase
{
    public static final NoOpFontCallback INSTANCE = new NoOpFontCallback();

    @Override
    public final void onFontUnavailable()
    {
    }
}
