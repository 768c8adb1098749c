package unnamed

import com.apple.vienna.v4.coreutil.model.data.TempoResponse
import com.apple.vienna.v4.coreutil.model.network.response.LocalizedAssetsData
import retrofit2.Callback
import com.apple.vienna.v4.coreutil.model.network.response.LocalizedAssetsFeatureData

/** The client localized assets are requested with: the app's ViennaApi client (ContextualDelegate). */
class AssetsApiClient(val service: Any?) {
    companion object {
        @JvmStatic
        fun getInstance(): AssetsApiClient = AssetsApiClient(ContextualDelegate.getOrCreateInstance().target)

        /** Hands the answer's features to callback; a failed request gives no features. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun callbackOf(callback: (Any?) -> Unit): Callback<TempoResponse<LocalizedAssetsData>> = ContextualDelegate.createWithCallback(object : ResultCallback {
            override fun onResult(result: Any?) {
                callback((result as LocalizedAssetsData?)?.features ?: emptyList<LocalizedAssetsFeatureData>())
            }

            override fun onError(code: Int, message: String?) {
                callback(emptyList<LocalizedAssetsFeatureData>())
            }
        }) as Callback<TempoResponse<LocalizedAssetsData>>
    }
}
