/*
 * Boolean callback for the sharing-mode creation screen, with behaviour picked by step. When the
 * value is true, steps 0 and 1 both replace the fragment container with a new
 * GrabSpeakerModeFragment, and step 2 replaces it with a SharingStepFragment. Any other step sets
 * result 102 on the activity and finishes it. When the value is false nothing happens, and every
 * call returns Unit.
 */
package unnamed;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SharingModeStepHandler implements Function1 {
    /**
     * Must be set before a true value arrives, because every true branch dereferences it.
     */
    public CreateSharingModeActivity activity;
    public final int step;

    public SharingModeStepHandler(final int step) {
        // Fixed at construction, so one handler always runs the same branch.
        this.step = step;
    }

    @Override
    public final Object invoke(final Object o) {
        Unit unit = Unit.INSTANCE;
        CreateSharingModeActivity createSharingModeActivity = this.activity;
        // Unboxes the argument, so a non-Boolean throws ClassCastException and null throws
        // NullPointerException.
        boolean booleanValue = (boolean) o;
        BundleHolder bundleHolder;
        FragmentTransaction w;
        int initialState;
        switch (this.step) {
            default: {
                if (booleanValue) {
                    createSharingModeActivity.setResult(102);
                    createSharingModeActivity.finish();
                }
                break;
            }
            case 2: {
                if (booleanValue) {
                    final SharingStepFragment sharingStepFragment = new SharingStepFragment();
                    initialState = CreateSharingModeActivity.INITIAL_STATE;
                    bundleHolder = createSharingModeActivity.getBundleHolder();
                    // getClass acts as a null check and throws NullPointerException if the
                    // activity returns no bundle holder.
                    bundleHolder.getClass();
                    w = new FragmentTransaction(bundleHolder);
                    // The tag is the fragment's class name, so steps 0 and 1 register their
                    // fragments under the same tag.
                    w.replace(R.id.fragmentContainer, sharingStepFragment, SharingStepFragment.class.getName());
                    w.commit();
                    break;
                }
                break;
            }
            case 1: {
                if (booleanValue) {
                    final GrabSpeakerModeFragment grabSpeakerModeFragment = new GrabSpeakerModeFragment();
                    initialState = CreateSharingModeActivity.INITIAL_STATE;
                    bundleHolder = createSharingModeActivity.getBundleHolder();
                    bundleHolder.getClass();
                    w = new FragmentTransaction(bundleHolder);
                    w.replace(R.id.fragmentContainer, grabSpeakerModeFragment, GrabSpeakerModeFragment.class.getName());
                    w.commit();
                    break;
                }
                break;
            }
            case 0: {
                if (booleanValue) {
                    initialState = CreateSharingModeActivity.INITIAL_STATE;
                    final GrabSpeakerModeFragment grabSpeakerModeFragment2 = new GrabSpeakerModeFragment();
                    bundleHolder = createSharingModeActivity.getBundleHolder();
                    bundleHolder.getClass();
                    w = new FragmentTransaction(bundleHolder);
                    w.replace(R.id.fragmentContainer, grabSpeakerModeFragment2, GrabSpeakerModeFragment.class.getName());
                    w.commit();
                    break;
                }
                break;
            }
        }
        return unit;
    }
}
