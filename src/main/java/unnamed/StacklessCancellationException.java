/*
 * Cancellation exception that skips stack capture. fillInStackTrace installs one of three shared
 * empty stack arrays, chosen by kind (0, 1 or any other value), and returns itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class StacklessCancellationException extends CancellationException {
   public final int kind;

   public StacklessCancellationException(String message, int kind) {
      super(message);
      this.kind = kind;
   }

   @Override
   public final Throwable fillInStackTrace() {
      switch(this.kind) {
      case 0:
         this.setStackTrace(Brush.EMPTY_STACK_TRACE);
         return this;
      case 1:
         this.setStackTrace(FlowQuery.EMPTY_STACK_TRACE);
         return this;
      default:
         this.setStackTrace(CoroutineLauncher.EMPTY_STACK_TRACE);
         return this;
      }
   }
}
