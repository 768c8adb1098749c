package unnamed;

import kotlin.Unit;
import android.content.Intent;


import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several unrelated actions chosen by label, with firstArg and secondArg as its two
 * inputs. Each case casts them to the types it needs, so a mismatched pair fails with
 * ClassCastException.
 */
public final class SuspendBlock implements Computable {

    public final int label;
    public Object firstArg;
    public Object secondArg;

    public SuspendBlock(int i) {
        this.label = i;
    }

    @Override
    public final Object compute() {
        switch (this.label) {
            case 13:
                SettingsActivity settingsActivity = (SettingsActivity) this.firstArg;
                List cardTypeList = (List) this.secondArg;
                int initialFlag = SettingsActivity.initialFlagValue;
                Intent intent5 = new Intent(settingsActivity, EducationCardsCarouselActivity.class);
                // Same extras as the seal test path, but marked as onboarding without a forced
                // dark background, and launched through the settings activity's launcher.
                intent5.putParcelableArrayListExtra("EXTRA_EDUCATION_CARD_TYPES_LIST", new ArrayList<>(cardTypeList));
                intent5.putExtra("EXTRA_IS_FROM_ONBOARDING", true);
                intent5.putExtra("EXTRA_FORCE_DARK_BACKGROUND", false);
                intent5.setFlags(537001984);
                settingsActivity.launch(settingsActivity.unassociateLauncher, intent5);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + label + " of SuspendBlock is parked in SuspendBlock.2");
        }
    }
}
