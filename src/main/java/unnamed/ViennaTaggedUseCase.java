package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class ViennaTaggedUseCase extends ViennaUseCase {

    @Override
    public final String getTag() {
        // The tag is "vienna_" plus the simple class name, for example vienna_ViennaTaggedUseCase.
        return StringUtils.concat("vienna_", Reflection.classOf(ViennaTaggedUseCase.class).getSimpleName());
    }
}
