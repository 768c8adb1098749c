/*
 * Function whose behaviour is fixed by caseIndex. Case 0 refreshes a settings presenter's
 * listening-mode item from the device's rotation bits. Any other case inserts the items collection
 * into the given list at index. index and items must be set before invoke; items holds the
 * presenter in case 0 and a Collection otherwise.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ListeningModeAction implements Function1 {
    public int index;
    public Object items;
    public final int caseIndex;

    public ListeningModeAction(int i) {
        caseIndex = i;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            case 0: {
                ProductSettingsPresenter presenter = (ProductSettingsPresenter) items;
                int listModeIndex = index;

                Boolean isModeEnabled = (Boolean) value;
                SettingsFragment view = presenter.fragment;
                // With no fragment, nothing is updated and the call still returns null.
                if (view != null) {
                    DeviceSettingsHolder mListMode = presenter.listeningModeItem;
                    int ancConfigFlags = presenter.device.getListeningModeRotation();
                    // The first matching combination wins: rotation 7 sets all three bits and
                    // picks AdvancedAncFullOptions, 3 picks AdvancedAncOnOff, 5 picks
                    // AdvancedAncOffTransp, and 6 or 0 fall through to AdvancedAncOnTransp.
                    boolean isAncTransparentMode = (ancConfigFlags & 2) > 0;
                    boolean isNoiseCancelMode = (ancConfigFlags & 1) > 0;
                    boolean isTransparentMode = (ancConfigFlags & 4) > 0;

                    // pick the option set from the enabled rotation bits
                    if (isAncTransparentMode && isNoiseCancelMode && isTransparentMode) {
                        mListMode.settings = ButtonMode.AdvancedAncFullOptions;
                    } else if (isAncTransparentMode && isNoiseCancelMode) {
                        mListMode.settings = ButtonMode.AdvancedAncOnOff;
                    } else if (isNoiseCancelMode && isTransparentMode) {
                        mListMode.settings = ButtonMode.AdvancedAncOffTransp;
                    } else {
                        mListMode.settings = ButtonMode.AdvancedAncOnTransp;
                    }

                    view.updateItem(presenter.listeningModeItem, listModeIndex);
                }

                return null;
            }
            default: {
                int i = index;
                Collection elements = (Collection) items;
                // Returns the Boolean from List.addAll; a non-List value throws ClassCastException
                // and an index outside the list throws IndexOutOfBoundsException.
                return ((List) value).addAll(i, elements);
            }
        }
    }
}
