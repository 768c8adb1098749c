package unnamed;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apple.bnd.R;

/**
 * CreateSharingModeActivity's DJ step (SharingModeStepHandler step 2) while the device answers the
 * DJ request (SharingStartup hands the answer to SharingModeTask): a yes starts the countdown
 * (SharingModeTask 0, CountdownTimer kind 5) after which the screen closes with RESULT_OK; a no
 * closes it with the connection failure (SharingModeTask 1).
 */
public final class SharingStepFragment extends BaseFragment2 {
    public CountDownTimer countdownTimer;

    /** The fragment manager this step is shown in. */
    public BundleHolder getBundleHolder() {
        return new BundleHolder(getParentFragmentManager());
    }

    public ContextHost getContextHost() {
        return getHostActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sharing_step, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
