/*
 * Singleton three-argument callable reference that forwards combine to Transformer.emit, so emit
 * can be passed wherever a CombinerFunction is expected.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/*
 Function reference to Transformer.emit.
*/
public final class EmitFlowAdapter extends gt1 implements CombinerFunction {
    public static final EmitFlowAdapter EMITTER = new EmitFlowAdapter(3, Transformer.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object combine(Object transformer, Object value, Object continuation) {
        // The first argument must be a Transformer and the third a Continuation, or the casts
        // throw ClassCastException.
        return ((Transformer) transformer).emit(value, (Continuation) continuation);
    }

    public EmitFlowAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
