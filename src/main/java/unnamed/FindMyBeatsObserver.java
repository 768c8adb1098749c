/*
 * Reacts to observed values for the find-my activity, and the mode fixed at construction picks one
 * of four reactions in onChanged. Mode 0 returns to the welcome screen, and mode 1 tears down the
 * map when a false connectivity value arrives. Mode 2 acts on a status-wrapped product list, and
 * any other mode applies one updated product to the detail view and the list. Every branch works
 * on the activity field, which the constructor leaves unset.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.apple.vienna.mapkit.MapKit;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class FindMyBeatsObserver implements Observer {

    /**
     * Fixed per instance, so one class serves as four different observers.
     */
    public final int mode;
    /**
     * Must be assigned before the first onChanged call, or every branch fails on a null activity.
     */
    public FindMyBeatsActivity activity;

    public FindMyBeatsObserver(int mode) { this.mode = mode; }

    @Override
    public final void onChanged(Object product) {
        switch (this.mode) {
            // Fires on any emitted value; the value itself is not read.
            case 0:
                int i = FindMyBeatsActivity.DEFAULT_VALUE;
                FindMyBeatsActivity activity = this.activity;
                Intent welcomeIntent = new Intent(activity, (Class<?>) WelcomeActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, an existing welcome instance in the task is
                // brought forward with the activities above it cleared, instead of a new one being
                // stacked.
                welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(welcomeIntent);
                activity.finish();
                return;
            case 1:
                // Connection lost: clear the map, detach this screen's observers and show the no-network screen.
                if (!((Boolean) product).booleanValue()) {
                    FindMyBeatsActivity activity2 = this.activity;
                    MapKit mapKit = activity2.mapKit;
                    if (mapKit != null) {
                        mapKit.clearMap();
                    }
                    activity2.markers.clear();
                    activity2.getContentLayout().setVisibility(View.GONE);
                    activity2.getInfoCard().setVisibility(View.GONE);
                    DeviceMapperViewModel deviceMapperViewModel = activity2.viewModel;
                    if (deviceMapperViewModel != null) {
                        // Detaching the device observers stops updates from refilling the cleared
                        // map and markers while offline.
                        deviceMapperViewModel.devices.removeObservers(activity2);
                        Intent intent = new Intent(activity2, (Class<?>) NoNetworkAvailable.class);
                        androidx.activity.result.ActivityResultLauncher intentLauncher = activity2.permissionLauncher;
                        // Without a launcher the map stays cleared and hidden, but no no-network
                        // screen opens.
                        if (intentLauncher == null) {
                            return;
                        }
                        intentLauncher.launch(intent, null);
                        return;
                    }
                    // A null view model reaches this only after the map is already cleared, and it
                    // throws the Kotlin uninitialized-property exception.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A true value, meaning connected, needs no action here.
                return;
            case 2:
                // The level picks the branch; on success the data holds the product list, and null
                // data is ignored.
                ErrorEvent errorEvent = (ErrorEvent) product;
                int i2 = FindMyBeatsActivity.DEFAULT_VALUE;
                FindMyBeatsActivity activity3 = this.activity;
                switch (errorEvent.level) {
                    case SUCCESS:
                        List list = (List) errorEvent.data;
                        if (list != null) {
                            Job deferred = activity3.locationHelper;
                            // Starts the list coroutine only when no earlier one is still active,
                            // so repeated successes do not run jobs side by side.
                            if (deferred == null || !deferred.isActive()) {
                                activity3.locationHelper = CoroutineLauncher.launch(ContextDrawables.lifecycleScope(activity3), null, null, new ScreenActionContinuation(activity3, list, null, 7), 3);
                            }
                            // Look for a product that already has a location.
                            Iterator it = list.iterator();
                            // Ends as the first product with a non-null location, or null when
                            // none has one.
                            Object obj2;
                            while (true) {
                                if (!it.hasNext()) {
                                    obj2 = null;
                                    break;
                                }
                                obj2 = it.next();
                                if (((ProductFind) obj2).productLocal != null) {
                                    break;
                                }
                            }
                            // The flag passed is true only when no product has a location and
                            // location permission is missing; either one alone gives false.
                            if (((ProductFind) obj2) != null || PermissionChecker.hasLocationPermission(activity3)) {
                                activity3.stopLocationTracking(false);
                            } else {
                                activity3.stopLocationTracking(true);
                            }
                        }
                        break;
                    case LOADING:
                        System.out.println();
                        break;
                    case ERROR:
                        // With no product data, only the permission decides the flag.
                        if (!PermissionChecker.hasLocationPermission(activity3)) {
                            activity3.stopLocationTracking(true);
                            break;
                        } else {
                            activity3.stopLocationTracking(false);
                            break;
                        }
                    default:
                        Logger3.logUnexpected();
                        break;
                }
                return;
            default:
                // A single updated product, matched to the selection and the list by Bluetooth
                // address.
                ProductFind productFind = (ProductFind) product;
                int i3 = FindMyBeatsActivity.DEFAULT_VALUE;
                FindMyBeatsActivity activity4 = this.activity;
                String str = productFind.bluetoothAddress;
                // The detail view is rebound only in state 1 and only for the selected product;
                // the comparison is null-tolerant.
                if (this.activity.state == 1) {
                    ProductFind productFind2 = activity4.selectedProduct;
                    String bluetoothAddress = productFind2 != null ? productFind2.bluetoothAddress : null;
                    if (Intrinsics.areEqual(bluetoothAddress, str)) {
                        activity4.bindProduct(productFind);
                    }
                }
                FindMyAdapter findMyAdapter = activity4.productFindListAdapter;
                if (findMyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productFindListAdapter");
                    throw null;
                }
                ArrayList arrayList = findMyAdapter.items;
                if (arrayList != null) {
                    // Replace the matching list entry and refresh its row.
                    Iterator it2 = arrayList.iterator();
                    // Index of the first item with the same address, or -1 when the loop runs out.
                    int i4 = 0;
                    while (true) {
                        if (it2.hasNext()) {
                            if (Intrinsics.areEqual(((ProductFind) it2.next()).bluetoothAddress, str)) {
                                break;
                            } else {
                                i4++;
                            }
                        } else {
                            i4 = -1;
                            break;
                        }
                    }
                    // Replaces the item in place and refreshes only that row; a product not
                    // already listed is not added.
                    if (i4 > -1) {
                        arrayList.set(i4, productFind);
                        findMyAdapter.notifyItemChanged(i4);
                    }
                }
                // Runs on every update, whether or not the product matched the selection or the
                // list.
                CoroutineLauncher.launch(ContextDrawables.lifecycleScope(activity4), null, null, new ScreenActionContinuation(productFind, activity4, null, 8), 3);
                return;
        }
    }
}
