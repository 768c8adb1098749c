/*
 * Single callback type whose screenId picks one of five behaviours for a seal test activity. Case
 * 0 runs when the modal dialog is dismissed. Case 1 applies a new TestResult screen to the title,
 * status text, retry button and subtitle. Case 2 shows or dismisses the modal dialog for an event.
 * Case 3 and the default case show the test result again, with true and false, but only while a
 * result screen is current. Case 2 builds a case 0 instance as its dialog's dismiss handler, so
 * both share the same activity.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class SealTestCallback implements Function1 {

    /**
     * Must be assigned before invoke runs; every branch reads it.
     */
    public SealTestActivity activity;
    /**
     * Values 0 to 3 select the matching case; any other value falls to the default branch.
     */
    public final int screenId;

    public SealTestCallback(int screenId) {
        this.screenId = screenId;
    }

    @Override
    public Object invoke(Object o) {
        // Every branch returns Unit, except case 2, which returns null for an event it does not
        // recognise.
        Unit result = Unit.INSTANCE;
        switch (screenId) {
            case 0: {
                // Clearing the dialog reference lets case 2 show a new dialog for the next event.
                // The battery live data is then reset to null, and an uninitialised viewModel
                // throws.
                activity.dialog = null;
                ConnectionStatePresenter viewModel = activity.viewModel;
                if (viewModel != null) {
                    viewModel.batteryLiveData.setValue(null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                return result;
            }
            case 1: {
                // The cast requires a TestResult argument. The screen is stored before the views
                // are reset, so cases 3 and 4 see the new screen afterwards.
                TestResult currentScreenConfig = (TestResult) o;
                int stability = SealTestActivity.stability;
                activity.currentScreenConfig = currentScreenConfig;
                Objects.toString(currentScreenConfig);
                activity.resetResultViews();
                // screenOrdinals turns the enum's ordinal into the case numbers used by the three
                // switches below.
                int[] ordinals = TestResult.screenOrdinals;
                // The get-comfortable title is the fallback for case 1 and any unlisted value;
                // cases 3 and 4 share the results title.
                int titleRes = R.string.seal_test_title_get_comfortable;
                switch (ordinals[currentScreenConfig.ordinal()]) {
                    case 2:
                        titleRes = R.string.seal_test_title_testing_fit;
                        break;
                    case 3:
                    case 4:
                        titleRes = R.string.seal_test_title_test_results;
                        break;
                    case 5:
                        titleRes = R.string.seal_test_title_too_high;
                        break;
                    default:
                        break;
                }

                ControlViewHolder binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.counterText.setText(activity.getString(titleRes));

                // A subtitle of 0 means none. In that case statusText is made INVISIBLE, which
                // keeps its layout space, rather than GONE.
                int subtitleRes;
                switch (ordinals[currentScreenConfig.ordinal()]) {
                    case 1:
                        subtitleRes = R.string.seal_test_sub_title_get_comfortable;
                        break;
                    case 2:
                        subtitleRes = R.string.seal_test_sub_title_testing_fit;
                        break;
                    case 5:
                        subtitleRes = R.string.seal_test_sub_title_too_high;
                        break;
                    default:
                        subtitleRes = 0;
                        break;
                }

                // binding is read again before each use, and every read throws if the binding was
                // never set.
                binding = activity.binding;
                if (subtitleRes != 0) {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.statusText.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.statusText.setText(activity.getString(subtitleRes));
                } else {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.statusText.setVisibility(View.INVISIBLE);
                }

                // Cases 1 and 5 show the play label. Case 3 shows play-again, or done when the
                // activity was opened from a card's secondary link. Case 4 always shows
                // play-again. Any other value hides the button with GONE, so it takes no space.
                int buttonRes;
                switch (ordinals[currentScreenConfig.ordinal()]) {
                    case 1:
                    case 5:
                        buttonRes = R.string.seal_test_play_button;
                        break;
                    case 3:
                        buttonRes = R.string.seal_test_test_result_play_again_button;
                        if (activity.isFromCardSecondaryLink) {
                            buttonRes = R.string.seal_test_test_result_done_button;
                        }
                        break;
                    case 4:
                        buttonRes = R.string.seal_test_test_result_play_again_button;
                        break;
                    default:
                        buttonRes = 0;
                        break;
                }

                binding = activity.binding;
                if (buttonRes != 0) {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.retryButton.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.retryButton.setText(activity.getString(buttonRes));
                } else {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.retryButton.setVisibility(View.GONE);
                }

                binding = activity.binding;
                // Only TESTING_FIT shows the playing text; every other screen hides subtitleText.
                if (currentScreenConfig == TestResult.TESTING_FIT) {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.subtitleText.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.subtitleText.setText(activity.getString(R.string.seal_test_playing_text));
                } else {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.subtitleText.setVisibility(View.GONE);
                }

                return result;
            }
            case 2: {
                // A null event means the dialog should go away: any existing dialog is dismissed
                // and the reference cleared.
                SealTestEvent event = (SealTestEvent) o;
                AlertDialogBuilder2 dialog = activity.dialog;
                if (event == null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    activity.dialog = null;
                } else if (dialog == null || !dialog.isShowing()) {
                    String message;
                    if (event instanceof InEarTextFormattable) {
                        // The in-ear text is formatted with the connected device's product name.
                        // It falls back to the literal "device" when no device is connected or the
                        // device has no name.
                        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(activity)).getConnectedDevice();
                        String template = activity.getString(R.string.seal_test_modal_in_ear_text);
                        String productName;
                        if (device == null || (productName = device.getProductName()) == null) {
                            productName = "device";
                        }
                        message = String.format(template, Arrays.copyOf(new Object[]{productName}, 1));
                    } else {
                        // An event of neither known type is logged as an error and gets no dialog,
                        // and this path returns null instead of Unit.
                        if (!(event instanceof EndCallFormattable)) {
                            Logger3.logError();
                            return null;
                        }

                        message = activity.getString(R.string.seal_test_modal_end_call_text);
                    }

                    String okText = activity.getString(R.string.ok);
                    // The dismiss handler is a case 0 callback on the same activity. The fence
                    // makes the activity field visible before the callback is handed to the
                    // dialog.
                    SealTestCallback dismissCallback = new SealTestCallback(0);
                    dismissCallback.activity = activity;
                    VarHandle.storeStoreFence();
                    AlertDialogBuilder2 newDialog = new AlertDialogBuilder2(activity, message, okText, null, dismissCallback);
                    // The dialog is stored before show, so a second event arriving during show
                    // already finds it.
                    activity.dialog = newDialog;
                    Window window = newDialog.getWindow();
                    // The window can be null; the transparent background is applied only when it
                    // exists.
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    newDialog.show();
                }

                return result;
            }
            case 3: {
                // The cast requires a Boolean argument. An uninitialised currentScreenConfig
                // throws before the screen check.
                Boolean testType = (Boolean) o;
                TestResult screen = activity.currentScreenConfig;
                if (screen == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentScreenConfig");
                    throw null;
                }

                // Only the success and failure result screens react; on other screens the value is
                // dropped.
                if (screen == TestResult.TEST_RESULTS_SUCCESS || screen == TestResult.TEST_RESULTS_FAILURE) {
                    activity.showTestResult(testType, true);
                }

                return result;
            }
            default: {
                // Same as case 3, except that showTestResult receives false as its second
                // argument.
                Boolean testType = (Boolean) o;
                TestResult screen = activity.currentScreenConfig;
                if (screen == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentScreenConfig");
                    throw null;
                }

                if (screen == TestResult.TEST_RESULTS_SUCCESS || screen == TestResult.TEST_RESULTS_FAILURE) {
                    activity.showTestResult(testType, false);
                }

                return result;
            }
        }
    }
}
