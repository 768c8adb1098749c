package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin's FunctionReferenceImpl under the name the bound method references (LocationTextFunction)
 * extend; completed is not kept by the library.
 */
public abstract class FunctionRef extends FunctionReferenceImpl {
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int completed, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
