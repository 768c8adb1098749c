/*
 * Exposes the repository's observed properties as a flow, with each emission mapped through
 * PropertiesMapper; the param is not used.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow

class LoadPropertiesUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String {
        return "vienna_${LoadPropertiesUseCase::class.simpleName}"
    }

    override suspend fun invoke(param: ViennaUseCase.BaseParam?): Flow<*> {
        val repository = getRepository()
        // getRepository must return a DevicePropertyRepository, or the cast throws a
        // ClassCastException.
        return mapFlow((repository as DevicePropertyRepository).observeProperties(), PropertiesMapper(this, null))
    }
}
