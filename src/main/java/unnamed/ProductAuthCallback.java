/*
 * Completes a suspended product-auth-token request. An error resumes the continuation with a Fail
 * result. A successful result instead launches ProductAuthSync on a new default-dispatcher scope,
 * handing it the value, the continuation, the product address and the retry count.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class ProductAuthCallback implements ResultCallback {
   public AuthTokenRenewUseCase request;
   public Continuation result;
   public String productAddress;
   public int retryCount;

   @Override
   public void onError(int code, String message) {
      ViennaUseCase.Log.d(this.request.getTag(), "requestProductAuthToken onError " + message);
      this.result.resumeWith(new UseCaseResult.Fail<>(null, 1, null));
   }

   @Override
   public void onResult(Object value) {
      ViennaUseCase.Log.d(this.request.getTag(), "requestProductAuthToken onSuccess");
      // The continuation is not resumed here; it is passed into ProductAuthSync along with the
      // rest of the request state.
      CoroutineLauncher.launch(Utils.newScope(Dispatchers.getDefault()), null, null, new ProductAuthSync(value, this.result, this.request, this.productAddress, this.retryCount, null), 3);
   }
}
