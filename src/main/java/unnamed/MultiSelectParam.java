/*
 * Use-case parameter carrying a required label and an array of selected ids; a null label throws
 * during construction.
 */
package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

import java.util.Objects;

public final class MultiSelectParam extends ViennaUseCase.BaseParam {
    public final String label;
    public final Integer[] selectedIds;

    public MultiSelectParam(String label, Integer[] selectedIds) {
        Objects.requireNonNull(label);
        this.label = label;
        this.selectedIds = selectedIds;
    }
}
