/*
 * Three small suspend operators. The first asks the active connection's client to force a
 * transfer. The second refreshes the connection through the repository. The third tests a count.
 * The first two create a use case only to reach its repository.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

public class ForceTransferCoroutine {

    suspend operator fun invoke() {
        val useCase: ViennaUseCase<*, *> = ForceTransferUseCase()
        // Only requests the transfer when a connection is active
        val connection = (useCase.repository as DevicePropertyRepository).activeConnection
        if (connection != null) {
            connection.client.requestForceTransfer()
        }
    }
}

public class ConnectionRefreshCoroutine {

    suspend operator fun invoke() {
        val useCase = RefreshSppConnectionUseCase()
        ViennaUseCase.Log.d(useCase.tag, "invoke")
        (useCase.repository as DevicePropertyRepository).refreshConnection()
    }
}

public class PositiveCountCheck {

    /**
     * Zero and negative counts give false.
     */
    suspend operator fun invoke(count: Int): Boolean = count > 0
}
