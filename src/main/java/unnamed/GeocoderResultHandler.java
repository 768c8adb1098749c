/*
 * Receives address-lookup outcomes for the AddressLookup held in request and turns each into a
 * coroutine on the main dispatcher: a success passes the first address on, while a failure retries
 * the lookup until maxAttempts is reached and then passes null.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import com.apple.vienna.mapkit.Address;
import com.apple.vienna.mapkit.IMapKit;

import java.util.List;

public final class GeocoderResultHandler implements IMapKit.GeocoderCallback {
    public AddressLookup request;

    @Override
    public final void onAddressRequestSuccess(double lat, double lng, String tag, List addresses) {
        AddressLookup addressLookup = this.request;
        // Only the first result is used; an empty list throws IndexOutOfBoundsException.
        Address address = (Address) addresses.get(0);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(addressLookup, Dispatchers.getMain(), null, new ScreenActionContinuation(addressLookup, address, null, 11), 2);
    }

    @Override
    public final void onAddressRequestFail(double lat, double lng, String tag) {
        AddressLookup addressLookup = this.request;
        // If attempts starts at 0 and maxAttempts is 3, three retries run before the null result
        // is delivered.
        if (addressLookup.attempts < addressLookup.maxAttempts) {
            addressLookup.attempts++;
            addressLookup.mapKit.requestAddressForCoordinates(lat, lng, tag, addressLookup.handler);
            return;
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(addressLookup, Dispatchers.getMain(), null, new ScreenActionContinuation(addressLookup, null, null, 11), 2);
    }
}
