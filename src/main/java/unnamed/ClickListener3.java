package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;


/**
 * A {@link View.OnClickListener} whose action is chosen by {@code kind}; {@code target} and
 * {@code argument} hold the objects that action works on.
 */
public final class ClickListener3 implements View.OnClickListener {
  /** Object the click action is performed on. */
  public Object target;
  /**
   * Second object the action uses; for kinds 0, 3 and 7 it is the clicked view.
   */
  public Object argument;


  /**
   * Selects which action {@link #onClick} performs.
   */
  public final int kind;

  /**
   * kind is fixed here, but target and argument are set afterwards and must hold the types the
   * chosen case casts them to, or the cast throws ClassCastException.
   */
  public ClickListener3(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {

    // Kinds 0 to 8 each pick one action; any other value takes the default branch.
    switch (this.kind) {
      case 0: {
        AllSetFirmwareUpdateActivity cast = (AllSetFirmwareUpdateActivity) target;
        View cast2 = (View) argument;
        int defaultId = AllSetFirmwareUpdateActivity.DEFAULT_ID;
        // Disabling the view and removing this listener first makes repeat taps do nothing, so the
        // follow-up runs at most once.
        cast2.setClickable(false);
        cast2.setOnClickListener(null);
        cast.postToUiThread();
        break;
      }
      case 7: {
        ReleaseNotesActivity cast = (ReleaseNotesActivity) target;
        View cast2 = (View) argument;
        CountDownTimer timer = ReleaseNotesActivity.countdownTimer;
        // The view stops taking taps before the exit animation, so exit is not started twice.
        cast2.setClickable(false);
        cast2.setOnClickListener(null);
        cast.exitWithAnimation();
        break;
      }
    }
  }
}
