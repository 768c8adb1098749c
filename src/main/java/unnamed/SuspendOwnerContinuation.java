package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for ContentLoader.invokeSuspend: on resume it keeps the result, sets the sign
 * bit of label, and re-enters invokeSuspend with null and itself.
 */
public final class SuspendOwnerContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final ContentLoader owner;
	public SuspendOwnerContinuation(ContentLoader loader, ContinuationImpl completion) {
		super(completion);
		this.owner = loader;
	}
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.invokeSuspend(null, this);
	}
}
