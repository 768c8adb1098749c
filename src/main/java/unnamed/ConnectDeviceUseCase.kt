package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * v5 use case that stores the given device properties in the property repository, as
 * ListeningModeUseCase does for its clicked flags, and emits the repository's result once.
 */
class ConnectDeviceUseCase : ViennaUseCase<ConnectParams, Any?>() {
    override fun getTag(): String = "vienna_${ConnectDeviceUseCase::class.simpleName}"

    fun connect(params: ConnectParams): Flow<Any?> = flow {
        emit(getRepository().saveProperties(params.properties).first())
    }
}
