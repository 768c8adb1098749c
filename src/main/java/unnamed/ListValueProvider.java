/*
 * Zero-argument supplier over a list set through the public list field before invoke. Index 0
 * returns the list's third element as an Integer; any other index returns the list size.
 */
package unnamed;

import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ListValueProvider implements Function0 {
    public List list;
    public final int index;

    public ListValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        List list = this.list;
        switch (index) {
            case 0: {
                // Needs at least three elements: a shorter list throws IndexOutOfBoundsException,
                // and a null element fails the getClass check.
                Object obj = list.get(2);
                obj.getClass();
                return (Integer) obj;
            }
            default: {
                // Static read that makes sure the activity class is initialized.
                int defaultValue = EducationCardsCarouselActivity.DEFAULT_VALUE;
                return list.size();
            }
        }
    }
}
