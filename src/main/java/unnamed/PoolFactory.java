package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function1;

/**
 * A pool factory for ListenerNode objects that all use the owner callback and a fixed flag value.
 */
final class PoolFactory extends ListenerFactory {

  public Function1 owner;

  public PoolFactory() {}

  @Override
  public final BaseListener create() {
    Function1 o = owner;
    ListenerNode node = new ListenerNode();
    node.callback = o;
    node.flags = -9223372034707292160L;
    // Orders the callback and flag writes before the node is returned.
    VarHandle.storeStoreFence();
    return node;
  }

  @Override
  public final void reset(BaseListener sub) {
    ListenerNode node = (ListenerNode) sub;
    node.callback = owner;
    // A reset node gets back the same callback and flags as a new one, so a pooled node matches a
    // fresh one.
    node.flags = -9223372034707292160L;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PoolFactory)) return false;
    PoolFactory other = (PoolFactory) o;
    // Two factories are equal only when they hold the very same owner instance.
    return owner == other.owner;
  }

  @Override
  public final int hashCode() {
    return owner.hashCode();
  }
}
