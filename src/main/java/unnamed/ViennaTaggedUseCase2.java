/*
 * Supplies a tag formed by StringUtils.concat from "vienna_" and this class's Kotlin simple name,
 * computed on each call.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ViennaTaggedUseCase2 extends ViennaUseCase {
    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(ViennaTaggedUseCase2.class).getSimpleName());
    }
}
