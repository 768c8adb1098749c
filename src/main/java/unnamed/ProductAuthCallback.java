package unnamed;

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class ProductAuthCallback implements ResultCallback {
   public AuthTokenRenewUseCase request;
   public ResultSubject result;
   public String productAddress;
   public int retryCount;

   @Override
   public void onError(int code, String message) {
      ViennaUseCase.Log.d(this.request.getTag(), "requestProductAuthToken onError " + message);
      this.result.emit(new UseCaseResult.Fail<>(null, 1, null));
   }

   @Override
   public void onSuccess(Object value) {
      ViennaUseCase.Log.d(this.request.getTag(), "requestProductAuthToken onSuccess");
      // This method emits nothing itself. The value, address and retry count go to
      // ProductAuthSync, launched as a coroutine.
      CoroutineHelper.launch(new ProductAuthSync(value, this.result, this.request, this.productAddress, this.retryCount, null));
   }
}
