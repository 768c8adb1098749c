/*
 * Binds result to binder when the node attaches and binds null on detach, so the binder drops the
 * result once the node is detached.
 */
package unnamed;

public final class ResultBinder extends ModifierNodeBase {
    public ResultTarget result;
    public ViewActionHandler binder;

    @Override
    public final void onAttached() {
        this.binder.bind(this.result);
    }
    @Override
    public final void onDetached() {
        this.binder.bind(null);
    }
}
