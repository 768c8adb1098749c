package unnamed

import com.apple.vienna.v4.coreutil.model.network.response.ProductAuthTokenListData
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductAuthSync(
    private val response: Any?,
    private val subject: ResultSubject,
    private val authService: AuthTokenRenewUseCase,
    private val serialNumber: String,
    private val maxRetries: Int,
) {
    suspend fun run(): Any? {
        // A null response returns null without resuming the subject. Any other type fails the cast
        // below.
        response ?: return null

        val tokens = (response as ProductAuthTokenListData)
            .getProductAuthToken()

        withContext(Dispatchers.IO) {
            DeviceTaskCoroutine2(device1 = authService, serialNumber = serialNumber, productAuthTokens = tokens).invoke()
        }

        val result = authService.submitTokenHash(
            serialNumber = serialNumber,
            tokens = tokens,
            maxRetries = maxRetries,
        )
        // Resumed only after both the IO task and the hash submission complete.
        subject.resume(result)
        return Unit
    }
}
