/*
 * Three callbacks over a captured LayoutHostState, chosen by kind. Kind 0 stores the given parent
 * context in the host's slot state. Kind 1 wraps the given block with that slot state into a
 * SlotMeasureBlock and sets it as the node's measure block. Any other kind attaches the node's
 * slot state to the host, building it on first use. Kinds 0 and 1 read the slot state through
 * requireSlotState, and within this class only the default branch assigns state.slotState.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.Unit;

/**
 * A two-argument callback whose behaviour is chosen by kind. Every branch returns
 * Unit.INSTANCE.
 */
public final class ConnectionFlowLambda extends ArityLambda implements BiCallback
{
    public final int kind;
    public final LayoutHostState state;

    public ConnectionFlowLambda(final LayoutHostState state, final int kind) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final int kind = this.kind;
        final Unit result = Unit.INSTANCE;
        final LayoutHostState state = this.state;
        switch (kind) {
            case 0: {
                final TreeNode node = (TreeNode) o;
                final ParentContext context = (ParentContext) o1;
                state.requireSlotState().parentContext = context;
                return result;
            }
            case 1: {
                final TreeNode node = (TreeNode) o;
                final BiCallback block = (BiCallback) o1;
                final SlotState slotState = state.requireSlotState();
                final SlotMeasureBlock measureBlock = new SlotMeasureBlock();
                measureBlock.state = slotState;
                measureBlock.block = block;
                // The fence keeps the writes to state and block ordered before the block is handed
                // to the node, so a reader of the node never sees a half-filled block.
                VarHandle.storeStoreFence();
                node.setMeasureBlock(measureBlock);
                return result;
            }
            default: {
                final TreeNode node = (TreeNode) o;
                final LayoutHostState hostState = (LayoutHostState) o1;
                // The policy comes from the captured state, and a newly built slot state starts
                // with it.
                final ReusePolicy policy = state.reusePolicy;
                SlotState slotState = node.slotState;
                if (slotState == null) {
                    // Build the slot state lazily the first time this node is attached.
                    slotState = new SlotState();
                    slotState.root = node;
                    slotState.reusePolicy = policy;
                    final long[] emptyGroup = MapDefaults.emptyGroup;
                    slotState.nodeStates = new KeyedStore();
                    slotState.slotNodes = new KeyedStore();
                    final SlotScope scope = new SlotScope();
                    scope.owner = slotState;
                    scope.direction = Direction.Rtl;
                    // Each fence keeps a sub-object's field writes ahead of storing it into
                    // slotState; the last one before node.slotState orders the whole tree before
                    // it is published.
                    VarHandle.storeStoreFence();
                    slotState.scope = scope;
                    final SecondaryScope secondaryScope = new SecondaryScope();
                    secondaryScope.owner = slotState;
                    secondaryScope.scope = scope;
                    VarHandle.storeStoreFence();
                    slotState.secondaryScope = secondaryScope;
                    slotState.precomposed = new KeyedStore();
                    final int sentinel = SetDefaults.sentinel;
                    final ItemSet items = new ItemSet(6);
                    final ReusableSlots reusableSlots = new ReusableSlots(0);
                    reusableSlots.items = items;
                    VarHandle.storeStoreFence();
                    slotState.reusableSlots = reusableSlots;
                    slotState.pendingSlots = new KeyedStore();
                    final Object[] ids = new Object[16];
                    slotState.slotIds = new ItemVector(ids);
                    VarHandle.storeStoreFence();
                    node.slotState = slotState;
                }
                // Whether new or reused, the node's slot state becomes the host's current one, so
                // later kind 0 and kind 1 calls act on it.
                state.slotState = slotState;
                state.requireSlotState().ensureConsistent();
                final SlotState current = state.requireSlotState();
                // A reused slot state may carry a different policy; on mismatch the new policy is
                // stored, active nodes are marked with false, and the root is asked to update with
                // false and 7.
                if (current.reusePolicy != policy) {
                    current.reusePolicy = policy;
                    current.markActiveNodes(false);
                    TreeNode.requestUpdate(current.root, false, 7);
                }
                return result;
            }
        }
    }
}
