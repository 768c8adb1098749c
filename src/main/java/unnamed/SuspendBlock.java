/*
 * Zero-argument callback whose invoke branches on the label fixed at construction. It reads
 * firstArg as the calling activity and secondArg as that case's payload. Label 5 opens a screen
 * chosen by a carousel card's type; 11 and 13 open the education card carousel from the seal test
 * and settings screens with opposite onboarding and dark-background extras. Both arguments must be
 * set to the types each case casts to before invoke, or a ClassCastException follows; any other
 * label throws IllegalStateException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.os.Bundle;
import com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;


import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

import java.util.ArrayList;
import java.util.List;

public final class SuspendBlock implements Function0 {

    /**
     * Only 5, 11 and 13 are handled.
     */
    public final int label;
    public Object firstArg;
    public Object secondArg;

    public SuspendBlock(int i) {
        this.label = i;
    }

    @Override
    public final Object invoke() {
        switch (this.label) {
            case 5:
                EducationCardsCarouselActivity educationCardsCarouselActivity2 = (EducationCardsCarouselActivity) this.firstArg;
                CarouselCard carouselCard = (CarouselCard) this.secondArg;
                int cardDefaultValue = EducationCardsCarouselActivity.DEFAULT_VALUE;
                CardType cardType = carouselCard.cardType;
                // Any other card type does nothing, yet invoke still returns Unit.
                switch (cardType) {
                    // The web page is passed as its enum ordinal under webview_page_bundle_key, so
                    // reordering WebPage changes which page opens.
                    case PRODUCT_FEATURE_CARD_SUBCATEGORY_BROADCAST_LE_AUDIO:
                        Bundle bundle = new Bundle();
                        bundle.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.SUPPORT_BROADCAST_LE_AUDIO.ordinal());
                        Intent intent = new Intent(educationCardsCarouselActivity2, WebViewerActivity.class);
                        // SINGLE_TOP reuses the activity if it is already on top instead of
                        // stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtras(bundle);
                        educationCardsCarouselActivity2.startActivity(intent);
                        break;
                    case PRODUCT_FEATURE_CARD_SUBCATEGORY_HRM:
                        Intent intent2 = new Intent(educationCardsCarouselActivity2, HeartRateLearnMoreActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        educationCardsCarouselActivity2.startActivity(intent2);
                        break;
                    // Launched through contentStore, not startActivity, with an extra telling the
                    // seal test it came from a card's secondary link.
                    case EAR_TIPS_CARD:
                        Intent intent3 = new Intent(educationCardsCarouselActivity2, SealTestBeginningActivity.class);
                        intent3.putExtra("EXTRA_IS_FROM_CARD_SECONDARY_LINK", true);
                        educationCardsCarouselActivity2.contentStore.launch(intent3, null);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            case 11:
                SealTestActivity sealTestActivity = (SealTestActivity) this.firstArg;
                ArrayList cardTypes = (ArrayList) this.secondArg;
                androidx.activity.result.ActivityResultLauncher intentLauncher = sealTestActivity.resultLauncher;
                Intent intent4 = new Intent(sealTestActivity, EducationCardsCarouselActivity.class);
                // The list is copied because putParcelableArrayListExtra needs an ArrayList; its
                // elements must be Parcelable.
                intent4.putParcelableArrayListExtra("EXTRA_EDUCATION_CARD_TYPES_LIST", new ArrayList<>(cardTypes));
                // Coming from the seal test: not onboarding, dark background forced.
                intent4.putExtra("EXTRA_IS_FROM_ONBOARDING", false);
                intent4.putExtra("EXTRA_FORCE_DARK_BACKGROUND", true);
                // REORDER_TO_FRONT brings an existing carousel instance forward rather than
                // creating another.
                intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intentLauncher.launch(intent4, null);
                return Unit.INSTANCE;
            case 13:
                SettingsActivity settingsActivity = (SettingsActivity) this.firstArg;
                List cardTypeList = (List) this.secondArg;
                int initialFlag = SettingsActivity.initialFlagValue;
                Intent intent5 = new Intent(settingsActivity, EducationCardsCarouselActivity.class);
                intent5.putParcelableArrayListExtra("EXTRA_EDUCATION_CARD_TYPES_LIST", new ArrayList<>(cardTypeList));
                // Coming from settings: flagged as onboarding with no forced dark background, the
                // reverse of label 11.
                intent5.putExtra("EXTRA_IS_FROM_ONBOARDING", true);
                intent5.putExtra("EXTRA_FORCE_DARK_BACKGROUND", false);
                intent5.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Started through settingsActivity.launch with unassociateLauncher rather than
                // directly.
                settingsActivity.launch(settingsActivity.unassociateLauncher, intent5);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + label + " of SuspendBlock is parked in SuspendBlock.2");
        }
    }
}
