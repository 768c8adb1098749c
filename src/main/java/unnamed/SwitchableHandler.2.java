// Piece of unnamed.SwitchableHandler: its class line (the interfaces it implements; SealTestHandler stands as DeviceStateSource, whose runSealTest is back in SwitchableHandler, and DeviceRequest as DebugActionListener, whose perform, developer mode's GET CERTIFICATE, is back as handle) and the role methods below, which wait for SealTestHandler, FlowSource, NodeFactory, TransitionResolver, EventConsumer, Describable, StartPolicy, BrandSource and their types.
public class SwitchableHandler implements SealTestHandler, FlowSource, NodeFactory, TransitionResolver, EventConsumer, Describable, StartPolicy, BrandSource {

    @Override
    public ValueFlow createFlow(StateSource source) {
        return FlowFirst.flow(new SuspendBlock(source, null, 25));
    }

    /**
     * Unbinding a connection that is not bound throws, so a repeated or late unbind is swallowed
     * here.
     */
    public void unbindServiceSafely(Context context, BoundServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // failures to unbind are ignored
        }
    }

    @Override
    public void onEvent(int i, Object obj) {
    }

    @Override
    public TransitionResult resolve(TransitionState state, boolean z) {
        return NoTransition.INSTANCE;
    }

    @Override
    public Node createNode(NodeScope scope) {
        // Variant 7 yields the shared empty node. Every other variant builds a new wrapper on each
        // call.
        switch (variant) {
            case 7:
                return EmptyNode.EMPTY;

            default:
                return new NodeWrapper(new NodeBuilder(11));
        }
    }

