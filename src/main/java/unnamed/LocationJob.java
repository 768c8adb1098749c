package unnamed;

import com.apple.vienna.mapkit.MapKit;
import com.apple.vienna.mapkit.MapKitView;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Starts the Find My map with the map page the server sent (TransferCallbacks kind 7). Once the
 * page reports ready, the screen keeps its MapKit, takes the marker clicks, and shows the host's
 * location and the products' markers on it.
 */
public final class LocationJob extends SuspendLambda2 implements Function2 {
    public final FindMyBeatsActivity activity;
    public final String mapPage;

    public LocationJob(FindMyBeatsActivity activity, String mapPage, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.mapPage = mapPage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LocationJob) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new LocationJob(activity, mapPage, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MapKitView mapView = (MapKitView) activity.mapView.getValue();
        // The page calls back on the web view's script thread, so the screen work is posted to
        // the main thread.
        mapView.initMap(mapPage, kit -> {
            activity.runOnUiThread(() -> {
                MapKit mapKit = (MapKit) kit;
                activity.mapKit = mapKit;
                // The list's rows ask the map for their places (and show them with their times).
                activity.productFindListAdapter.mapKit = mapKit;
                activity.productFindListAdapter.notifyDataSetChanged();
                mapKit.setListener(activity);
                activity.showCurrentLocation(mapKit);
                activity.reloadProducts();
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
