/*
 * Bridges a Retrofit callback to a suspended coroutine. continuation must be set before the call
 * is enqueued, since both callbacks resume it, once per outcome.
 */
package unnamed

import com.apple.vienna.v4.coreutil.model.data.TempoResponse
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the feature configuration for AgeVerificationFeatureUseCase: the feature's value, or
 * null when the configuration does not name it; a failed request gives Fail.
 */
class AgeVerificationFeatureCallback : Callback<TempoResponse<ConfigFeaturesData>> {
    lateinit var useCase: AgeVerificationFeatureUseCase
    lateinit var continuation: Continuation<UseCaseResult<Boolean>>

    override fun onResponse(call: Call<TempoResponse<ConfigFeaturesData>>, response: Response<TempoResponse<ConfigFeaturesData>>) {
        // A non-2xx status gives Fail; returning here keeps the continuation from being resumed a
        // second time.
        if (!response.isSuccessful) {
            continuation.resume(UseCaseResult.Fail())
            return
        }
        // A missing body, result data or config list also gives Success(null); if the name
        // repeats, the first entry wins.
        val feature = response.body()?.resultData?.config?.firstOrNull {
            it.feature == AgeVerificationFeatureUseCase.FEATURE
        }
        continuation.resume(UseCaseResult.Success(feature?.value))
    }

    override fun onFailure(call: Call<TempoResponse<ConfigFeaturesData>>, t: Throwable) {
        continuation.resume(UseCaseResult.Fail())
    }
}
