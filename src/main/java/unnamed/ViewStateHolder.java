/*
 * Mutable holder for one ViewState; state is null until assigned.
 */
package unnamed;

public final class ViewStateHolder {
    public ViewState state;
}
