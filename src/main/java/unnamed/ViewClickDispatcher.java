package unnamed;

import android.content.Intent;
import android.view.View;


import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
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
            case 1:
                AllSetFirmwareUpdateActivity allSetFirmwareUpdateActivity = (AllSetFirmwareUpdateActivity) obj;
                int firmwareScreenId = AllSetFirmwareUpdateActivity.DEFAULT_ID;
                allSetFirmwareUpdateActivity.onDoneClicked();
                return;
            case 18:
                FindMyBeatsActivity findMyBeatsActivity = (FindMyBeatsActivity) obj;
                int findMyScreenId = FindMyBeatsActivity.DEFAULT_VALUE;
                findMyBeatsActivity.onLocateClicked();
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
