/*
 * Holds four properties and copies them into a PropsNode. newNode builds a fresh node, gives it a
 * ListActionFunction owned by that node, and binds it. updateNode reuses an existing node: it
 * copies styleSource and sizeSpec without notice, but calls BundleFactory.notifyChanged only when
 * mode or enabled differ, and also rebinds when enabled changes. equals and hashCode cover the
 * same four properties, so factories with matching properties compare equal.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

final class PropsNodeFactory extends NodeFactory {
    public boolean enabled;
    public Orientation mode;
    public FrameMetricsSource sizeSpec;
    public TaskRunnable styleSource;

    @Override
    public final ModifierNodeBase newNode() {
        TaskRunnable styleSource = this.styleSource;
        FrameMetricsSource sizeSpec = this.sizeSpec;
        Orientation mode = this.mode;
        boolean enabled = this.enabled;
        PropsNode node = new PropsNode();
        node.styleSource = styleSource;
        node.sizeSpec = sizeSpec;
        node.mode = mode;
        node.enabled = enabled;
        ListActionFunction action = new ListActionFunction(0);
        action.owner = node;
        // The fence makes the action's owner store visible before the action is published on the
        // node.
        VarHandle.storeStoreFence();
        node.action = action;
        node.bind();
        VarHandle.storeStoreFence();
        return node;
    }

    @Override
    public final void updateNode(ModifierNodeBase modifierNodeBase) {
        PropsNode propsNode = (PropsNode) modifierNodeBase;
        TaskRunnable styleSource = this.styleSource;
        FrameMetricsSource sizeSpec = this.sizeSpec;
        Orientation mode = this.mode;
        boolean enabled = this.enabled;
        // Changes to these two fields alone never trigger notifyChanged or a rebind.
        propsNode.styleSource = styleSource;
        propsNode.sizeSpec = sizeSpec;
        if (propsNode.mode != mode) {
            propsNode.mode = mode;
            BundleFactory.notifyChanged(propsNode);
        }
        if (propsNode.enabled != enabled) {
            propsNode.enabled = enabled;
            propsNode.bind();
            BundleFactory.notifyChanged(propsNode);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropsNodeFactory)) {
            return false;
        }
        PropsNodeFactory propsNodeFactory = (PropsNodeFactory) obj;
        // styleSource and mode are compared by identity; sizeSpec uses a null-safe equals.
        return this.styleSource == propsNodeFactory.styleSource && Intrinsics.areEqual(this.sizeSpec, propsNodeFactory.sizeSpec) && this.mode == propsNodeFactory.mode && this.enabled == propsNodeFactory.enabled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Boolean.hashCode(false) is the same constant for every instance, so it shifts every hash
        // equally and never separates two factories.
        return Boolean.hashCode(false) + AnalyticsTracker.combine((this.mode.hashCode() + ((this.sizeSpec.hashCode() + (this.styleSource.hashCode() * 31)) * 31)) * 31, 31, this.enabled);
    }

    public PropsNodeFactory() {
    }
}
