package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity;

/**
 * The seal test screen's buttons, by index: 0 close, 1 play, 2 get help. host must be set before a
 * click.
 */
public final class SealTestClickListener implements View.OnClickListener {
    public final int index;
    public SealTestActivity host;

    public SealTestClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Close reports completion first, as the back press does.
                host.notifyTestCompleted();
                host.finish();
                return;
            case 1:
                // After a success reached from a card's link the button reads done and closes.
                if (host.isFromCardSecondaryLink && host.currentScreenConfig == TestResult.TEST_RESULTS_SUCCESS) {
                    host.notifyTestCompleted();
                    host.finish();
                    return;
                }
                host.viewModel.play(host);
                return;
            default:
                // Get help blurs the screen and then opens the fit and ear-tip education cards
                // (SuspendBlock kind 11); their result un-blurs it (ViewActionDispatcher kind 10).
                host.isShowingGetHelpCards = true;
                SuspendBlock openCards = new SuspendBlock(11);
                openCards.firstArg = host;
                openCards.secondArg = new ArrayList<>(Arrays.asList(CardType.FIT_CARD, CardType.EAR_TIPS_CARD));
                SwitchableHandler.animateViewValue(host.binding.rootLayout, host.blurState, true, 40.0f, 1000, openCards);
                return;
        }
    }
}
