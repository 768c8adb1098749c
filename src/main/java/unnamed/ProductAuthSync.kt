/*
 * Coroutine body that finishes a product auth token renewal for one serial number. The token list
 * is read from the response and DeviceTaskCoroutine2 is run with it on the IO dispatcher.
 * submitTokenHash is then called with the tokens and maxRetries, and its result resumes the
 * subject continuation.
 */
package unnamed

import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken
import com.apple.vienna.v4.coreutil.model.network.response.ProductAuthTokenListData
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductAuthSync(
    private val response: Any?,
    private val subject: Continuation<UseCaseResult<*>?>,
    private val authService: AuthTokenRenewUseCase,
    private val serialNumber: String,
    private val maxRetries: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run(): Any? {
        // A null response resumes the subject with null and returns null. Any other type fails the cast
        // below.
        if (response == null) {
            subject.resume(null)
            return null
        }

        val tokens = (response as ProductAuthTokenListData)
            .getProductAuthToken() as List<ProductAuthToken>

        // withContext suspends until the IO task returns, so submitTokenHash always runs after
        // that task has finished.
        withContext(Dispatchers.IO) {
            (DeviceTaskCoroutine2(authService, serialNumber, tokens, null, 6) as suspend (Any?) -> Any?).invoke(this)
        }

        // maxRetries is passed straight through, and nothing here retries.
        val result = authService.submitTokenHash(serialNumber, tokens, maxRetries)
        subject.resume(result)
        return Unit
    }
}
