/*
 * Creates and updates DeviceState objects from a single Function1 handle. createState copies the
 * handle into a new state. applyState copies it into an existing state and, when that state's node
 * is attached, dispatches it to the event found through kn5.findHolder. Two nodes are equal only
 * when they hold the identical handle.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class DeviceStateNode extends px2 {

    public Function1 handle;

    @Override
    public final ModifierNodeBase createState() {
        DeviceState node = new DeviceState();
        node.handle = this.handle;
        return node;
    }

    @Override
    public final void applyState(ModifierNodeBase modifierNodeBase) {
        DeviceState state = (DeviceState) modifierNodeBase;
        Function1 newQueue = this.handle;
        state.handle = newQueue;
        if (state.node.attached) {
            Event stream = kn5.findHolder(state, 2).event;
            if (stream != null) {
                stream.dispatch(newQueue, true);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceStateNode)) return false;
        DeviceStateNode that = (DeviceStateNode) other;
        if (this.handle != that.handle) {
            return false;
        } else return true;
    }

    /**
     * handle must be non-null here, or the call throws.
     */
    @Override
    public final int hashCode() {
        return this.handle.hashCode();
    }

    public DeviceStateNode() {
    }
}
