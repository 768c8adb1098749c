// Piece of FindMyBeatsActivity (last-resort parking, moved unchanged): the import of ActionLambda, the host-location report launch at the end of showCurrentLocation (waits for ActionLambda kind 5: the host-location analytics report with AddressLookup.reverseGeocode, parked in AddressLookup.2.kt).
import unnamed.ActionLambda;
// in showCurrentLocation, after the connectedDevice line:
        CoroutineLauncher.launch(
            ScopeKt.scopeOf(deviceMapperViewModel), null, null,
            new ActionLambda(
                resources, repository, mapKit, connectedDevice, null, 5
            ), 3
        );
