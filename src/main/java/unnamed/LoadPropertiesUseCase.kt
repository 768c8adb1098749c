package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

class LoadPropertiesUseCase : FlowViennaUseCase() {
    override fun getTag(): String {
        return "vienna_${LoadPropertiesUseCase::class.simpleName}"
    }

    override suspend fun invoke(param: ViennaUseCase.BaseParam): am1 {
        val repository = getRepository()
        // Throws ClassCastException if the repository is not a DevicePropertyRepository.
        return e9.m0((repository as DevicePropertyRepository).observeProperties(), PropertiesMapper(this, null))
    }
}
