package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * The v5 firmware transfer over GATT (UnattendedUpdateCoroutine calls it as BluetoothController().transfer):
 * transfer connects the "firmware" transport to the params' device (connectGatt); its flow sends
 * Success(0) when the link is ready, Success(1) once the repository's device connection was given the
 * file, Success(2) for each chunk the device sends, and Fail (then ends) on an error or a lost link.
 */
class ConnectionMonitor : ViennaUseCase<TransferParam, Unit>() {
    val transport: Lazy<Transport> = KoinJavaComponent.inject(Transport::class.java, named("firmware"))

    val gattConnector: Transport
        get() = transport.value

    override fun getTag(): String = "vienna_${ConnectionMonitor::class.simpleName}"

    fun transfer(params: TransferParam): Flow<UseCaseResult<Int>> = channelFlow { connectGatt(this@ConnectionMonitor, params) }
}
