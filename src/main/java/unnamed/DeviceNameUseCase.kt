package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.java.KoinJavaComponent

/** v5 use case: stores a device's new name (NAME) and renames the connected single device; its body is DeviceNameUpdater. */
class DeviceNameUseCase : FlowViennaUseCase<DeviceNameParams, Any?>() {
    /** The connection manager (ConnectionManager2), looked up from Koin on first use. */
    val deviceManager: Lazy<Any?> = KoinJavaComponent.inject(ConnectionManagerHandle::class.java)

    override fun getTag(): String = "vienna_" + DeviceNameUseCase::class.java.simpleName

    override suspend fun invoke(param: DeviceNameParams): Flow<*> =
        flow<UseCaseResult<Unit>> { DeviceNameUpdater(param, this@DeviceNameUseCase)(this) }

    companion object {
        /** The rename screen's rules (ConfigurationHelper): not blank and at most 30 UTF-8 bytes; there is no current name to compare with here. */
        @JvmStatic
        fun validateName(name: String): ValidationState = ConfigurationHelper().validate(name, null)
    }
}

/** DeviceNameUseCase's params: the device and the name asked for. */
class DeviceNameParams(val deviceId: String, val name: String) : ViennaUseCase.BaseParam()
