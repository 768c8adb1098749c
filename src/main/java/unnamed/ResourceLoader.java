/*
 * Decides, for each CompoundButtonHelper request, whether an existing Handle is kept or a new one
 * is made, and holds a lazily computed default in holder. resolve keeps a MutableValue when the
 * request has hasButtonTintMode and writes the provided value into its state. It keeps an
 * ImmutableValue only for a request without that flag whose provided value equals the stored one.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public abstract class ResourceLoader {
    public StateValueDelegate holder;

    public abstract CompoundButtonHelper createRequest(Object obj);

    public ResourceLoader(Function0 computable) {
        StateValueDelegate stateValueDelegate = new StateValueDelegate();
        stateValueDelegate.state = LazyHelper.lazy(computable);
        // The fence orders the state write before holder is published.
        VarHandle.storeStoreFence();
        this.holder = stateValueDelegate;
    }

    public Handle getHolder() {
        return this.holder;
    }

    public final Handle resolve(CompoundButtonHelper request, Handle handle) {
        Handle handle2 = handle;
        Object obj = request.buttonTintMode;
        boolean z = request.hasButtonTintMode;
        Handle handle3 = null;
        if (!(handle2 instanceof MutableValue)) {
            if (handle2 instanceof ImmutableValue) {
                ImmutableValue immutableValue = (ImmutableValue) handle2;
                // For example, a stored "a" is reused when the request provides "a", but it is
                // replaced by a new ImmutableValue when the request provides "b" or has neither
                // hasButtonTint nor a buttonTintMode.
                if ((request.hasButtonTint || obj != null) && !z) {
                    if (Intrinsics.areEqual(request.getProvidedValue(), immutableValue.value)) {
                        handle3 = immutableValue;
                    }
                }
            }
        } else if (z) {
            MutableValue mutableValue = (MutableValue) handle2;
            handle3 = mutableValue;
            mutableValue.state.setValue(request.getProvidedValue());
        }
        // A null handle, or any other Handle type, also lands here.
        if (handle3 == null) {
            if (z) {
                ItemMatcher itemMatcher = (ItemMatcher) request.buttonTintList;
                if (itemMatcher == null) {
                    itemMatcher = LogTag.defaultMatcher;
                }
                // The new mutable state starts from buttonTintMode rather than getProvidedValue,
                // and uses LogTag.defaultMatcher when buttonTintList is null.
                MutableStateParcelable stateParcelable = new MutableStateParcelable(obj, itemMatcher);
                MutableValue mutableValue2 = new MutableValue();
                mutableValue2.state = stateParcelable;
                VarHandle.storeStoreFence();
                return mutableValue2;
            }
            return new ImmutableValue(request.getProvidedValue());
        }
        return handle3;
    }
}
