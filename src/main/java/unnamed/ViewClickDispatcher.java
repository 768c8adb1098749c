package unnamed;

import android.content.Intent;
import android.view.View;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;


import com.apple.vienna.v4.interaction.presentation.screens.migration.MigrationMessageActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.lang.invoke.VarHandle;

/**
 * One click listener shared by many screens. The kind passed to the constructor picks the branch,
 * and target must be set afterwards to the object type that branch casts it to. A wrong type fails
 * with ClassCastException at click time.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public Object target;
    public final int kind;

    public ViewClickDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // kind and target are read once, so each click runs with the values seen at its start.
        int i = this.kind;
        boolean z = false;
        Object obj = this.target;
        switch (i) {
            case 5:
                PartnerModePresenter partnerModePresenter = ((PartnerModeFragment) obj).presenter;
                if (partnerModePresenter != null) {
                    BeatsDeviceApi beatsDeviceApi = partnerModePresenter.device;
                    if (beatsDeviceApi != null) {
                        // Toggles partner mode. STEREO_LEFT becomes STEREO_RIGHT, and any other
                        // mode, including null, becomes STEREO_LEFT.
                        BeatsClient.TwsMode partnerMode = beatsDeviceApi.getPartnerMode();
                        BeatsClient.TwsMode twsMode = BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT;
                        if (partnerMode == twsMode) {
                            twsMode = BeatsClient.TwsMode.TWS_MODE_STEREO_RIGHT;
                        }
                        AccessibilityNodeManager partnerModeCallback = new AccessibilityNodeManager(17, z);
                        partnerModeCallback.target = partnerModePresenter;
                        // Orders the write of callback.target before the callback is handed to
                        // setPartnerMode. Code that receives the callback on another thread then
                        // sees its target set.
                        VarHandle.storeStoreFence();
                        beatsDeviceApi.setPartnerMode(twsMode, partnerModeCallback);
                        return;
                    }
                    // A presenter with no device ignores the click. A presenter that was never set
                    // throws.
                    return;
                }
                Checks.throwUninitialized("presenter");
                throw null;
            case 1:
                AllSetFirmwareUpdateActivity allSetFirmwareUpdateActivity = (AllSetFirmwareUpdateActivity) obj;
                int firmwareScreenId = AllSetFirmwareUpdateActivity.DEFAULT_ID;
                allSetFirmwareUpdateActivity.onDoneClicked();
                return;
            case 28:
                MigrationMessageActivity migrationMessageActivity = (MigrationMessageActivity) obj;
                int migrationScreenId = MigrationMessageActivity.DEFAULT_INDEX;
                // apply() saves the flag asynchronously. The screen is then finished and
                // WelcomeActivity is started.
                AppContainer.getInstance(migrationMessageActivity).preferences.edit().putBoolean("key_bond_migration_message_displayed", true).apply();
                migrationMessageActivity.finish();
                migrationMessageActivity.startActivity(new Intent(migrationMessageActivity.getApplicationContext(), WelcomeActivity.class));
                return;
        }
    }
}
