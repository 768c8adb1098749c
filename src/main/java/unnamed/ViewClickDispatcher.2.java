// Piece of unnamed/ViewClickDispatcher.java (onClick, switch (i)): kinds 0, 2, 4, 9-11, 13-15, 17, 19, 20, 24-27 and the default (triple tap) and their imports wait for their screens and classes (~60 missing classes).
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import androidx.drawerlayout.widget.DrawerLayout;
import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsPrivacyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdatedActivity;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
            /**
             * Kind 0 moves the tapped item's shown side through case, left and right, and may fall
             * back to case. It then redraws only the tapped row at the item's position, not the
             * whole list.
             */
            case 0:
                DeviceListItem listItem = (DeviceListItem) obj;
                ListHost host = listItem.host;
                ItemTag itemTag = (ItemTag) view.getTag();
                int position = listItem.getItemPosition();
                /**
                 * getClass() here acts only as a null check: a view without an ItemTag fails with
                 * NullPointerException before the side changes.
                 */
                itemTag.getClass();
                // Cycle case -> left -> right -> (left or case)
                switch (itemTag.side) {
                    case CASE:
                        itemTag.side = Side.LEFT;
                        break;
                    case LEFT:
                        itemTag.side = Side.RIGHT;
                        break;
                    default:
                        // From RIGHT the next side depends on selected. If it is true, the side
                        // goes back to LEFT, so a selected item alternates left and right. If it
                        // is false, the side returns to CASE. selected is unboxed, so a null
                        // Boolean throws here.
                        itemTag.side = itemTag.selected.booleanValue() ? Side.LEFT : Side.CASE;
                        break;
                }
                String label;
                switch (itemTag.side) {
                    case LEFT:
                        label = itemTag.leftLabel;
                        break;
                    case RIGHT:
                        label = itemTag.rightLabel;
                        break;
                    default:
                        label = itemTag.caseLabel;
                        break;
                }
                /**
                 * An empty or null label for the new side forces CASE. For example, from CASE with
                 * leftLabel empty, the side becomes LEFT, the label is empty, and the side goes
                 * back to CASE, so the tap shows no change. The case label itself is never
                 * checked.
                 */
                if (TextUtils.isEmpty(label)) {
                    itemTag.side = Side.CASE;
                }
                /**
                 * The tag is changed in place, so this refresh of the single row is what makes the
                 * new side visible.
                 */
                host.adapter.refreshItem(position);
                return;
            case 2:
                AnalyticsPrivacyActivity analyticsPrivacyActivity = (AnalyticsPrivacyActivity) obj;
                int defaultFlag = AnalyticsPrivacyActivity.DEFAULT_FLAG;
                /**
                 * Kind 2 only closes the analytics privacy screen.
                 */
                analyticsPrivacyActivity.finish();
                return;
            case 4:
                AppUpdatedActivity appUpdatedActivity = (AppUpdatedActivity) obj;
                int updatedScreenId = AppUpdatedActivity.DEFAULT_ID;
                /**
                 * Kind 4 looks for the first enabled entry in the registry's iteration order and
                 * starts its screen. An empty map, or one with no enabled entry, falls back to
                 * WelcomeActivity.
                 */
                Map routeRegistry = (Map) ViennaLoggers.lazyLoggerSet.getValue();
                Iterator it = routeRegistry.values().iterator();
                it.getClass();
                Intent intent;
                while (true) {
                    if (!it.hasNext()) {
                        intent = new Intent(appUpdatedActivity, WelcomeActivity.class);
                        break;
                    }
                    Object next = it.next();
                    // A null value in the map fails here with NullPointerException rather than
                    // being skipped.
                    next.getClass();
                    ScreenEntry screenEntry = (ScreenEntry) next;
                    if (screenEntry.isEnabled()) {
                        intent = screenEntry.createIntent(appUpdatedActivity);
                        break;
                    }
                }
                /**
                 * The next screen is started before this one finishes, so back does not return to
                 * the updated screen.
                 */
                appUpdatedActivity.startActivity(intent);
                appUpdatedActivity.finish();
                return;
            case 9:
                /**
                 * Kind 9 reads the characteristic stored in the clicked view's tag on the
                 * fragment's connected device. If no device is connected, or the device has no
                 * gatt, the click does nothing.
                 */
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) obj;
                Object tag2 = view.getTag();
                tag2.getClass();
                BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) tag2;
                Objects.toString(bluetoothGattCharacteristic.getUuid());
                BluetoothDeviceFragment bluetoothDeviceFragment = (BluetoothDeviceFragment) multiTypeAdapter.owner;
                bluetoothDeviceFragment.getClass();
                BluetoothDeviceViewModel bluetoothDeviceViewModel2 = bluetoothDeviceFragment.viewModel;
                if (bluetoothDeviceViewModel2 != null) {
                    BluetoothDeviceItem bluetoothDeviceItem2 = (BluetoothDeviceItem) bluetoothDeviceViewModel2.connectedItem.getValue();
                    if (bluetoothDeviceItem2 != null) {
                        BluetoothGatt bluetoothGatt = bluetoothDeviceItem2.gatt;
                        if (bluetoothGatt != null) {
                            bluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                            return;
                        }
                        return;
                    }
                    return;
                }
                /**
                 * The fragment's viewModel was never set, and this Kotlin helper always throws, so
                 * the throw null below is never reached.
                 */
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 10:
                /**
                 * Kind 10 empties the search text and then calls onSearchCleared. A field whose
                 * text is null still triggers the callback. With no field set, nothing happens.
                 */
                SearchFieldController searchFieldController = (SearchFieldController) obj;
                EditText editText = searchFieldController.searchField;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchFieldController.onSearchCleared();
                    return;
                }
                return;
            case 11:
                /**
                 * Kind 11 moves the single selection to the index in the view's tag. For example,
                 * with selectedPosition 2 and tag 5, item 2 is unselected and redrawn, item 5 is
                 * selected and redrawn, and selectedPosition becomes 5. Each index is
                 * range-checked, so an out-of-range previous position such as -1 skips the
                 * unselect step.
                 */
                ColorSelectionAdapter colorSelectionAdapter = (ColorSelectionAdapter) obj;
                Object tag3 = view.getTag();
                tag3.getClass();
                int intValue2 = ((Integer) tag3).intValue();
                int previousPosition = colorSelectionAdapter.selectedPosition;
                if (previousPosition >= 0 && previousPosition < colorSelectionAdapter.colors.size()) {
                    ((ColorItem) colorSelectionAdapter.colors.get(previousPosition)).selected = false;
                    colorSelectionAdapter.refreshItem(previousPosition);
                }
                if (intValue2 >= 0 && intValue2 < colorSelectionAdapter.colors.size()) {
                    ((ColorItem) colorSelectionAdapter.colors.get(intValue2)).selected = true;
                    colorSelectionAdapter.refreshItem(intValue2);
                }
                colorSelectionAdapter.selectedPosition = intValue2;
                ColorSelectionCallback colorSelectionCallback = colorSelectionAdapter.selectionCallback;
                if (colorSelectionCallback != null) {
                    ColorItem colorItem = (ColorItem) colorSelectionAdapter.colors.get(intValue2);
                    colorItem.getClass();
                    // The chosen color's id is sent to the device taken from the state the
                    // callback holds. presenterHolder is only null-checked on the way.
                    ProductSettingsState productSettingsState = (ProductSettingsState) colorSelectionCallback.lazyState.getValue();
                    productSettingsState.getClass();
                    ProductSettingsPresenterHolder productSettingsPresenterHolder = productSettingsState.presenterHolder;
                    BeatsDeviceApi beatsDeviceApi3 = productSettingsState.device;
                    int colorId = colorItem.colorId;
                    productSettingsPresenterHolder.getClass();
                    beatsDeviceApi3.getClass();
                    beatsDeviceApi3.setDeviceColor(colorId);
                    return;
                }
                return;
            case 13:
                /**
                 * Kind 13 asks the connected screen to refresh its state with false, only while
                 * the observer holds both a device and an activity.
                 */
                ConnectionObserver connectionObserver = ((ConnectedBeatsActivity) obj).connectionObserver;
                if (connectionObserver.device != null) {
                    ConnectedBeatsActivity connectedBeatsActivity = connectionObserver.activity;
                    if (connectedBeatsActivity != null) {
                        connectedBeatsActivity.refreshState(false);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                CreatePartnerModeActivity createPartnerModeActivity = ((PartnerModeHolder) obj).activity;
                /**
                 * The button's listener is removed before partner mode starts, so later taps on it
                 * do not start partner mode again.
                 */
                createPartnerModeActivity.actionButton.setOnClickListener(null);
                createPartnerModeActivity.startPartnerMode();
                return;
            case 15:
                /**
                 * Kind 15 mirrors kind 9 for descriptors. The owner is an adapter whose own owner
                 * is a second adapter, and that adapter's owner is the fragment.
                 */
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) ((MultiTypeAdapter) obj).owner;
                Object tag4 = view.getTag();
                tag4.getClass();
                BluetoothGattDescriptor bluetoothGattDescriptor = (BluetoothGattDescriptor) tag4;
                multiTypeAdapter2.getClass();
                BluetoothDeviceFragment bluetoothDeviceFragment2 = (BluetoothDeviceFragment) multiTypeAdapter2.owner;
                bluetoothDeviceFragment2.getClass();
                BluetoothDeviceViewModel bluetoothDeviceViewModel3 = bluetoothDeviceFragment2.viewModel;
                if (bluetoothDeviceViewModel3 != null) {
                    BluetoothDeviceItem bluetoothDeviceItem3 = (BluetoothDeviceItem) bluetoothDeviceViewModel3.connectedItem.getValue();
                    if (bluetoothDeviceItem3 != null) {
                        BluetoothGatt bluetoothGatt2 = bluetoothDeviceItem3.gatt;
                        if (bluetoothGatt2 != null) {
                            bluetoothGatt2.readDescriptor(bluetoothGattDescriptor);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 17:
                ((ButtonSetup) obj).onSetupClicked();
                return;
            case 19:
                /**
                 * Kind 19 refreshes the view model only while the fragment has a host activity. If
                 * it has one but viewModel is unset, the click throws.
                 */
                DeviceFragment deviceFragment = (DeviceFragment) obj;
                if (deviceFragment.getHostActivity() != null) {
                    DeviceViewModel deviceViewModel = deviceFragment.viewModel;
                    if (deviceViewModel != null) {
                        deviceViewModel.refresh();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    return;
                }
            case 20:
                /**
                 * Kind 20 reports TRUE to the result callback, if one is set, and then dismisses
                 * the dialog, so the callback runs before the dismissal.
                 */
                DialogHolder dialogHolder = (DialogHolder) obj;
                Callback callback = dialogHolder.resultCallback;
                if (callback != null) {
                    callback.onResult(Boolean.TRUE);
                }
                dialogHolder.dismiss();
                return;
            case 24:
                SettingsHolder settingsHolder = (SettingsHolder) obj;
                ProductSettingsHolder productSettingsHolder = settingsHolder.binding.settings;
                /**
                 * The settings holder is closed first in every case. Product settings then open
                 * only if a listener is set and its presenter has both a device and an activity.
                 */
                settingsHolder.close();
                ServiceAdapter serviceAdapter = productSettingsHolder.listener;
                if (serviceAdapter != null) {
                    ProductSettingsPresenter productSettingsPresenter = ((SettingsFragment) serviceAdapter.owner).presenter;
                    if (productSettingsPresenter.device != null) {
                        SettingsActivity settingsActivity = productSettingsPresenter.activity;
                        if (settingsActivity != null) {
                            settingsActivity.openProductSettings();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 25:
                ((ToneHolder) obj).play();
                throw null;
            case 26:
                LayoutBinder layoutBinder = (LayoutBinder) obj;
                DrawerLayout drawerLayout = layoutBinder.drawerLayout;
                if (drawerLayout != null) {
                    // Kind 26 calls d() when the view found by f is non-null and DrawerLayout.o
                    // reports true. Otherwise it calls q(). When no view is found, z is not
                    // assigned here and keeps the value it already held.
                    View drawerView = drawerLayout.f(8388611);
                    if (drawerView != null) {
                        z = DrawerLayout.o(drawerView);
                    }
                    if (z) {
                        DrawerLayout drawerLayout2 = layoutBinder.drawerLayout;
                        if (drawerLayout2 != null) {
                            drawerLayout2.d();
                            return;
                        }
                        return;
                    }
                }
                /**
                 * This branch is also reached when drawerLayout was null above, and then nothing
                 * is called.
                 */
                DrawerLayout drawerLayout3 = layoutBinder.drawerLayout;
                if (drawerLayout3 != null) {
                    drawerLayout3.q();
                    return;
                }
                return;
            case 27:
                DrawerLayout drawerLayout4 = (DrawerLayout) obj;
                /**
                 * Kind 27 has a single action: d() is called only when DrawerLayout.m reports true
                 * for the found view.
                 */
                View startDrawerView = drawerLayout4.f(8388611);
                if (startDrawerView != null) {
                    z = DrawerLayout.m(startDrawerView);
                }
                if (z) {
                    drawerLayout4.d();
                    return;
                }
                return;
            default:
                // Three taps within 500 ms of each other trigger the listener
                TaggedValue taggedValue = (TaggedValue) obj;
                long currentTimeMillis = System.currentTimeMillis();
                /**
                 * For example, taps at 0, 300 and 700 ms have gaps of at most 500, so the count
                 * reaches 3 and the listener fires. With taps at 0 and 600 ms the gap exceeds 500,
                 * so counting restarts at 1. A gap of exactly 500 ms still counts.
                 */
                if (currentTimeMillis - taggedValue.lastTapTime > 500) {
                    taggedValue.tapCount = 0;
                }
                taggedValue.tapCount++;
                taggedValue.lastTapTime = currentTimeMillis;
                if (taggedValue.tapCount >= 3) {
                    ((TapListener) taggedValue.listener).onTapsDetected();
                    // The count resets after firing, so a fourth quick tap starts a new run of
                    // three instead of firing again.
                    taggedValue.tapCount = 0;
                    return;
                }
                return;
