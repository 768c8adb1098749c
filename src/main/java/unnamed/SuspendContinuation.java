package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for ResultProcessor.process: on resume it stores the result, sets the sign bit
 * of label, and calls process again with a null snapshot and itself.
 */
public final class SuspendContinuation extends ContinuationImpl {
	public StateSnapshot state;
	public Object result;
	public int label;
	public final ResultProcessor owner;
	public SuspendContinuation(ResultProcessor processor, ContinuationImpl completion) {
		super(completion);
		this.owner = processor;
	}
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return ResultProcessor.process((ResultProcessor)this.owner, (StateSnapshot)null, this);
	}
}
