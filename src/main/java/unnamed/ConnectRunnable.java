/*
 * Makes one setButtonMode call on the client's adapter with the stored request, product, attempt
 * and timeout values, then reports the boolean outcome to the callback; every field must be set
 * before run.
 */
package unnamed;

import com.apple.beats.BeatsClient;

public final class ConnectRunnable implements Runnable {
   public Completion callback;
   public BeatsClient client;
   public int requestId;
   public int productId;
   public int attempt;
   public int timeoutMs;

   @Override
   public final void run() {
      boolean connectResult = this.client.adapter.setButtonMode(this.requestId, this.productId, this.attempt, this.timeoutMs);

      Completion deviceCallbacks = this.callback;
      if (!connectResult) {
         deviceCallbacks.onFailure();
         return;
      }
      deviceCallbacks.onSuccess();
   }
}
