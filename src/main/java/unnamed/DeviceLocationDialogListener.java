/*
 * Handles a click on the debug location dialog. It reads the latitude and longitude fields and
 * stores only text that parses as a double on the debug device record. It then copies the record's
 * coordinates, as doubles, onto each device in the view model's list with the same Bluetooth
 * address, and redraws the adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceLocationDialogListener implements DialogInterface.OnClickListener {
    public View dialogView;
    public FindMyDebugDevice deviceInfo;
    public FindMyDebugDeviceFragment presenter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        View v = this.dialogView;
        FindMyDebugDevice device = this.deviceInfo;
        FindMyDebugDeviceFragment presenter = this.presenter;
        View findViewById = v.findViewById(R.id.latText);
        EditText latText = (EditText) findViewById;
        EditText lngText = (EditText) v.findViewById(R.id.lngText);
        CharSequence text = latText.getText();
        CharSequence text2 = lngText.getText();
        // An empty or non-numeric field keeps the device's previous value.
        if (StringsKt.toDoubleOrNull(text.toString()) != null) {
            device.latitude = text.toString();
        }
        if (StringsKt.toDoubleOrNull(text2.toString()) != null) {
            device.longitude = text2.toString();
        }
        FindMyDebugDeviceViewModel value = (FindMyDebugDeviceViewModel) presenter.secondViewModelDelegate.getValue();
        // Matching uses Intrinsics.areEqual, so a device with a null address also matches a record
        // whose address is null.
        Iterator it = value.state.get().iterator();
        while (it.hasNext()) {
            BeatsDeviceApi next = (BeatsDeviceApi) it.next();
            if (Intrinsics.areEqual(next.getBluetoothAddress(), device.bluetoothAddress)) {
                String str = device.latitude;
                // Only numeric text is kept above, so the parse succeeds; a null string stays a
                // null coordinate.
                Double valueOf = str != null ? Double.valueOf(Double.parseDouble(str)) : null;
                next.setLatitude(valueOf);
                String str2 = device.longitude;
                Double valueOf2 = str2 != null ? Double.valueOf(Double.parseDouble(str2)) : null;
                next.setLongitude(valueOf2);
            }
        }
        // This runs even when no device matched, so the list is redrawn after every click.
        presenter.adapter.notifyDataSetChanged();
    }
}
