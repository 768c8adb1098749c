/*
 * Result listener that ignores every result it receives.
 */
package unnamed;

public final class NoOpListener3 implements ResultListener3 {
    @Override
    public final void onResult(ListenerResult result) {}
}
