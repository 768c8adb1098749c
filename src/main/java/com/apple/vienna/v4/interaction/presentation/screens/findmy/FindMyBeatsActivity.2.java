// Piece of FindMyBeatsActivity (last-resort parking, moved unchanged): the imports of DebugActivity and ActionLambda, the host-location report launch at the end of showCurrentLocation (waits for ActionLambda kind 5: the host-location analytics report with AddressLookup.reverseGeocode, parked in AddressLookup.2.kt) and the member onOptionsItemSelected (the debug menu: waits for v4 DebugActivity: ColorSelectionFragment missing, CommandFragment and FindMyDebugDeviceFragment not built).
import com.apple.vienna.v4.interaction.presentation.screens.debug.DebugActivity;
import unnamed.ActionLambda;
// in showCurrentLocation, after the connectedDevice line:
        CoroutineLauncher.launch(
            ScopeKt.scopeOf(deviceMapperViewModel), null, null,
            new ActionLambda(
                resources, repository, mapKit, connectedDevice, null, 5
            ), 3
        );
// member:
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Other items return false so the default menu handling still runs.
        if (item.getItemId() != com.apple.bnd.R.id.menu_debug) {
            return false;
        }
        Intent intent = new Intent(this, DebugActivity.class);
        intent.putExtra("session_id", 1322);
        ActivityResultLauncher intentLauncher = debugLauncher;
        if (intentLauncher != null) {
            intentLauncher.launch(intent, null);
        }
        return true;
    }

