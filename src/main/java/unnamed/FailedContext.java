/*
 * Pairs a CoroutineContext with a Throwable, forwarding every context operation unchanged to
 * delegate while the exception is only stored in a field.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
  /**
   * No method here reads it, and plus and minusKey return the delegate's results, so derived
   * contexts do not carry it.
   */
  public final Throwable exception;
  public final CoroutineContext delegate;

  public FailedContext(CoroutineContext delegate, Throwable exception) {
    this.exception = exception;
    this.delegate = delegate;
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    return this.delegate.plus(context);
  }

  @Override
  public final CoroutineContext.Element get(CoroutineContext.Key key) {
    return this.delegate.get(key);
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return this.delegate.fold(initial, operation);
  }

  @Override
  public final CoroutineContext minusKey(CoroutineContext.Key key) {
    return this.delegate.minusKey(key);
  }
}
