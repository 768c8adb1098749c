/*
 * Renews or reuses a device's product auth token. execute reads the device's properties from the
 * repository once, taking the seed and the stored token list. When a stored token has the same
 * seed, submitTokenHash decodes that token's hex key into bytes and saves them through
 * setProductAuthToken on the IO dispatcher. Otherwise execute reads the UBID, enqueues
 * getAuthenticationTokens and suspends until the ProductAuthCallback resumes it. A null result
 * from either path is returned as Fail.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken
import com.apple.vienna.v4.coreutil.model.data.TempoResponse
import com.apple.vienna.v4.coreutil.model.network.response.ProductAuthTokenListData
import retrofit2.Callback
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import java.io.ByteArrayOutputStream
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

public class AuthTokenRenewUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String =
        "vienna_" + AuthTokenRenewUseCase::class.simpleName

    /**
     * Decodes the hex token stored for [seed] into bytes and hands them to the repository on the
     * IO dispatcher.
     */
    public suspend fun submitTokenHash(bluetoothAddress: String, list: List<ProductAuthToken>, seed: Int): UseCaseResult<*> {
        // str stays empty when no token matches the seed, and the length check below then returns
        // Fail; the break makes the first matching token win.
        var str = ""
        for (token in list) {
            if (token.seed == seed) {
                str = token.tokenKey
                break
            }
        }
        // The key is read as hex pairs, so empty and odd-length keys are rejected, e.g. "a1b"
        // (length 3) returns Fail.
        if (str.length <= 0 || str.length % 2 != 0) {
            return UseCaseResult.Fail<Unit>()
        }
        val stream = ByteArrayOutputStream()
        // Each pair becomes one byte, e.g. "a1ff" gives 161 and 255; write keeps the low 8 bits,
        // so 255 is stored as 0xFF. A pair that is not hex makes toInt(16) throw
        // NumberFormatException.
        for (i in 0 until str.length step 2) {
            val substring = str.substring(i, i + 2)
            stream.write(substring.toInt(16))
        }
        val byteArray = stream.toByteArray()
        ViennaUseCase.Log.d(tag, "hash = $byteArray")
        withContext(Dispatchers.IO) {
            (repository as DevicePropertyRepository).setProductAuthToken(bluetoothAddress, byteArray)
        }
        return UseCaseResult.Success<Unit>()
    }

    /**
     * Reuses the stored product auth token that matches the device's seed, or requests new tokens
     * for the device when none matches.
     */
    public suspend fun execute(deviceRequest: AuthTokenRenewRequest): UseCaseResult<*> {
        ViennaUseCase.Log.d(tag, "invoke()")
        // Without an address nothing is read from the repository.
        if (deviceRequest.address == null) {
            return UseCaseResult.Fail<Unit>()
        }
        // first() takes the flow's current value; an unknown device gives an empty property list.
        val properties = (repository as DevicePropertyRepository).getDeviceWithProperties(deviceRequest.address).first()?.getPropertiesAsList().orEmpty()
        // The !! throws when there is no SEED property or its value is null, and the cast throws
        // if the value is not an Int.
        val seed = properties.firstOrNull { it.name == Property.SEED }?.value!! as Int
        val tokenProperty = properties.firstOrNull { it.name == Property.PRODUCT_AUTH_TOKEN_LIST }
        // A missing token list counts as empty, which forces a renewal below.
        val tokens: List<ProductAuthToken> = if (tokenProperty != null) {
            (tokenProperty.value!! as List<*>).map { it!! as ProductAuthToken }
        } else {
            emptyList()
        }
        val shouldRenewRequest = tokens.none { it.seed == seed }
        ViennaUseCase.Log.d(tag, "shouldRenewRequest: $shouldRenewRequest")
        val result: UseCaseResult<*>? = if (!shouldRenewRequest) {
            submitTokenHash(deviceRequest.address, tokens, seed)
        } else {
            // The UBID is only needed on the renewal path and follows the same !! rule as the
            // seed.
            val ubid = properties.firstOrNull { it.name == Property.UBID }?.value!! as String
            ViennaUseCase.Log.d(tag, "ubid: $ubid, seed: $seed")
            // The callback gets the continuation, this use case and the address, and whatever it
            // resumes with becomes result.
            suspendCoroutine<UseCaseResult<*>?> { continuation ->
                ViennaUseCase.Log.d(tag, "requestProductAuthToken")
                (ContextualDelegate.getOrCreateInstance().target as ViennaApi)
                    .getAuthenticationTokens(ubid, seed, true)
                    .enqueue(ContextualDelegate.createWithCallback(ProductAuthCallback().also { it.request = this; it.result = continuation; it.productAddress = deviceRequest.address; it.retryCount = seed }) as Callback<TempoResponse<ProductAuthTokenListData>>)
            }
        }
        return result ?: UseCaseResult.Fail<Unit>()
    }
}
