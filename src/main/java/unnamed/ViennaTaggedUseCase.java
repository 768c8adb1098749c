/*
 * Reports its tag as StringUtils.concat of "vienna_" and this class's Kotlin simple name.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ViennaTaggedUseCase extends ViennaUseCase {

    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(ViennaTaggedUseCase.class).getSimpleName());
    }
}
