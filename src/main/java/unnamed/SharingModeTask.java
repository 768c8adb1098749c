/*
 * Callback whose kind picks how the manager fragment reacts. Kind 0 starts a CountdownTimer built
 * with 5, once. Any other kind navigates the bundle holder with a NavigationOp and finishes the
 * host activity with a connection failure. The argument is cast to Boolean, so a non-Boolean
 * throws ClassCastException, and its value is never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;

public final class SharingModeTask implements Function1 {
    public SharingStepFragment manager;
    public final int kind;

    public SharingModeTask(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SharingStepFragment sharingModeManager = this.manager;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // Only the first call starts a timer; later calls do nothing while a timer is
                // stored.
                if (sharingModeManager.countdownTimer == null) {
                    sharingModeManager.countdownTimer = new CountdownTimer(5, sharingModeManager).start();
                }
                return unit;
            default:
                BundleHolder bundleHolder = sharingModeManager.getBundleHolder();
                bundleHolder.navigate(new NavigationOp(bundleHolder, -1, 0), false);
                ContextHost contextHost = sharingModeManager.getContextHost();
                ((CreateSharingModeActivity) contextHost).finishWithConnectionFailure();
                return unit;
        }
    }
}
