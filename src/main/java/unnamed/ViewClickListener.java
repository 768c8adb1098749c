/*
 * Handles several unrelated button clicks in one listener class, picking the branch by a kind code
 * fixed at construction. The owning screen or view holder is stored in the mutable target field
 * before use. Kind 0 finishes an activity held by a controller, and kind 2 opens the link of the
 * selected tab. Kind 3 sends a settings row click to the screen or action for that feature, and
 * kind 5 either moves on once Bluetooth is on or tries to turn it on. Any other kind does nothing.
 * Each branch casts target to its own owner type, so target must match the kind it was built with.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.net.Uri;
import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v4.interaction.presentation.screens.customconfiguration.SettingsCustomConfigurationActivity;
import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.feature.FeatureTourActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Read at click time and cast to the owner type of the chosen branch; a null or wrongly typed
     * target fails at that cast or at the first field access.
     */
    public Object target;
    /**
     * Selects the branch in onClick; only 0, 2, 3 and 5 do anything.
     */
    public final int kind;

    public ViewClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Read once, so the whole branch works with the same owner.
        Object owner = this.target;
        switch (this.kind) {
            case 0: {
                // The controller keeps the activity in its own target field; when that is null the
                // click is ignored.
                Activity activity = ((NoNetworkToAddPillActivity) owner).pillController.target;
                if (activity != null) {
                    activity.finish();
                }

                return;
            }
            case 2: {
                SeeMoreFragment fragment = (SeeMoreFragment) owner;
                int selectedTabPosition = fragment.tabLayout.getSelectedTabPosition();
                // A negative position, or one at or past the end of items, opens nothing; for
                // example, position 3 with 3 items is skipped.
                if (selectedTabPosition >= 0 && selectedTabPosition < fragment.items.size()) {
                    TabItem tabItem = fragment.items.get(selectedTabPosition);
                    // A generic VIEW intent lets whichever installed app handles the URI's scheme
                    // open the tab's url.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(tabItem.url)));
                }

                return;
            }
            case 3: {
                // Kind 3 walks from the row holder up to the presenter: the row gives the child
                // index, the dispatcher's target gives the group holder and group index, and the
                // adapter's host fragment gives the presenter whose item list is indexed by group.
                ItemViewHolder itemHolder = (ItemViewHolder) owner;
                ViewActionDispatcher dispatcher = itemHolder.model;
                int childPosition = itemHolder.getChildPosition();
                SettingsPresenter2 groupHolder = (SettingsPresenter2) dispatcher.target;
                FeatureListAdapter adapter = groupHolder.holder.adapter;
                int groupPosition = groupHolder.getGroupPosition();
                ServiceAdapter host = adapter.host;
                // Without a host there is no fragment and no presenter to act on, so the click is
                // dropped.
                if (host == null) {
                    return;
                }

                ProductSettingsPresenter presenter = ((SettingsFragment) host.target).presenter;
                ArrayList items = presenter.items;
                int size = items.size();
                // Guards the group index against the presenter's current list; for example, group
                // 5 with 5 items returns early.
                if (groupPosition < 0 || groupPosition >= size) {
                    return;
                }

                OptionsFeatureItem itemGroup = (OptionsFeatureItem) items.get(groupPosition);
                ArrayList tags = itemGroup.tags;
                CallControlType callControlType;
                // A group with no tags leaves callControlType null; otherwise childPosition is
                // taken as a valid index into the tags.
                if (!tags.isEmpty()) {
                    callControlType = (CallControlType) tags.get(childPosition);
                } else {
                    callControlType = null;
                }
                FeatureKind featureKind = itemGroup.kind;
                BroadcastHelper labels = presenter.broadcastHelper;
                // Each feature kind leads to its own screen or action; kinds not listed here do
                // nothing.
                switch (featureKind) {
                    case REGISTER: {
                        // Registration needs both the fragment and the activity; the analytics
                        // event is sent before the web page opens.
                        if (presenter.fragment != null && presenter.settingsActivity != null) {
                            ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.REGISTER;
                            if (eventName != null) {
                                AnalyticsEvent event = new AnalyticsEvent();
                                ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
                                event.category = category;
                                event.name = eventName;
                                event.build().send();
                            }

                            // Devices with the NO_CASE feature give the serial number through the
                            // left-side getter, others through the general one; that serial goes
                            // to the registration page.
                            boolean hasNoCase = presenter.device.containsFeature(BeatsDevice.Feature.NO_CASE);
                            BeatsDeviceApi device = presenter.device;
                            String serialNumber;
                            if (hasNoCase) {
                                serialNumber = device.getSerialNumberLeft();
                            } else {
                                serialNumber = device.getSerialNumber();
                            }
                            Context context = presenter.settingsActivity;
                            Intent intent = new Intent(context, WebViewerActivity.class);
                            // SINGLE_TOP reuses a viewer already on top of the task instead of
                            // stacking a duplicate when the row is tapped again.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            Bundle bundle = new Bundle();
                            // The page travels as its enum ordinal, so the viewer has to map the
                            // int back with the same enum order.
                            bundle.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.REGISTER.ordinal());
                            bundle.putString("serial_number_key", serialNumber);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                        return;
                    }
                    case SEAL_TEST: {
                        Context context = presenter.settingsActivity;
                        // Opens the seal test start screen with no extras.
                        context.startActivity(new Intent(context, SealTestBeginningActivity.class));
                        return;
                    }
                    case CALL_CONTROLS_V2: {
                        // The child index picks both the row label from the string resolver and
                        // the matching call control tag, so labels and tags must share one order.
                        presenter.settingsActivity.openCallControlsConfig((String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.CALL_CONTROLS_V2).get(childPosition), callControlType);
                        return;
                    }
                    case CALL_CONTROLS: {
                        SettingsActivity activity = presenter.settingsActivity;
                        if (activity != null) {
                            activity.openCallControlsConfig((String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.CALL_CONTROLS).get(childPosition), callControlType);
                        }

                        return;
                    }
                    case RENAME: {
                        if (presenter.fragment != null) {
                            // When the device itself reports NONE, the type saved in preferences
                            // under a key built from the Bluetooth address is used instead; a
                            // missing key passes null to fromString.
                            FirmwareUpdateType firmwareUpdateType = presenter.device.getFirmwareUpdateType();
                            if (firmwareUpdateType == FirmwareUpdateType.NONE) {
                                AppContainer firmwareRepository = presenter.devicePreferences;
                                String bluetoothAddress = presenter.device.getBluetoothAddress();
                                firmwareUpdateType = FirmwareUpdateType.fromString(firmwareRepository.preferences.getString("key_firmware_update_type_"
                                        + bluetoothAddress, null));
                            }

                            // Renaming is blocked with a dialog only when the device supports
                            // untethered or unattended updates, the update type is not UNATTENDED,
                            // and the update status equals 2; in every other case the rename
                            // screen opens.
                            boolean supportsBackgroundUpdate = presenter.device.containsFeature(BeatsDevice.Feature.UNTETHERED)
                                    || presenter.device.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE);
                            boolean unattended = firmwareUpdateType == FirmwareUpdateType.UNATTENDED;
                            if (supportsBackgroundUpdate && !unattended && presenter.device.getUpdateStatus() == 2) {
                                SettingsActivity activity = presenter.settingsActivity;
                                Dialog dialog = new AlertDialogBuilder2(activity,
                                        Objects.requireNonNull(activity.getString(R.string.cannot_rename_until_finish_untethered_update)),
                                        Objects.requireNonNull(activity.getString(R.string.ok)), null, null);
                                Window window = dialog.getWindow();
                                // getWindow can return null, so the transparent background is only
                                // set when a window exists.
                                if (window != null) {
                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                }

                                dialog.show();
                            } else {
                                Context context = presenter.settingsActivity;
                                Intent intent = new Intent(context, RenameActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);
                            }
                        }

                        return;
                    }
                    case MICROPHONE: {
                        if (presenter.fragment != null) {
                            Context context = presenter.settingsActivity;
                            if (context != null) {
                                Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // The config kind tells the shared custom configuration screen
                                // which settings to show; the title here comes from a string
                                // resource, while the button branches take it from the row labels.
                                intent.putExtra("CustomConfigurationConfig", CustomConfigKind.MICROPHONE);
                                intent.putExtra("CustomConfigurationTitle", context.getString(R.string.product_settings_microphone_sub_header));
                                context.startActivity(intent);
                            }
                        }

                        return;
                    }
                    case BUTTON_CONFIGURATION: {
                        // The label at childPosition becomes the screen title, so the child index
                        // must lie within the resolver's label list for this feature.
                        String title = (String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.BUTTON_CONFIGURATION).get(childPosition);
                        Context context = presenter.settingsActivity;
                        Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // OPTION carries the tapped child index to the configuration screen
                        // alongside the BUTTON_MODE kind.
                        intent.putExtra("OPTION", childPosition);
                        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.BUTTON_MODE);
                        intent.putExtra("CustomConfigurationTitle", title);
                        context.startActivity(intent);
                        return;
                    }
                    case BUTTON_MODE_ASSISTANT_ANC: {
                        String title = (String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.BUTTON_MODE_ASSISTANT_ANC).get(childPosition);
                        Context context = presenter.settingsActivity;
                        // Unlike BUTTON_CONFIGURATION, this branch sets no SINGLE_TOP flag and no
                        // OPTION extra; only the title and kind are passed.
                        if (context != null) {
                            Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                            intent.putExtra("CustomConfigurationTitle", title);
                            intent.putExtra("CustomConfigurationConfig", CustomConfigKind.BUTTON_MODE_ASSISTANT_ANC);
                            context.startActivity(intent);
                        }

                        return;
                    }
                    case BUTTON_MODE_ADVANCED: {
                        // Same pattern as the assistant/ANC branch: the label at childPosition is
                        // the title and the kind selects the advanced button settings.
                        String title = (String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.BUTTON_MODE_ADVANCED).get(childPosition);
                        Context context = presenter.settingsActivity;
                        Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.BUTTON_MODE_ADVANCED);
                        intent.putExtra("CustomConfigurationTitle", title);
                        context.startActivity(intent);
                        return;
                    }
                    case BREAK_GROUP: {
                        if (presenter.fragment != null) {
                            SettingsActivity activity = presenter.settingsActivity;
                            if (activity != null) {
                                // Breaking a group hands off to the activity's sharing-cleared
                                // handler, only while the fragment is present.
                                activity.onSharingCleared();
                            }
                        }

                        return;
                    }
                    case UPDATE_AVAILABLE: {
                        if (presenter.fragment != null) {
                            SettingsActivity activity = presenter.settingsActivity;
                            if (activity != null) {
                                // An available update only starts the activity's root layout
                                // animation here.
                                activity.animateRootLayout();
                            }
                        }

                        return;
                    }
                    case EXPLORE_FEATURES: {
                        if (presenter.settingsActivity != null && presenter.fragment != null) {
                            // The click is logged as a feature guide event before the tour screen
                            // starts.
                            ProductSettingsPresenter.logClickEvent(ViennaAnalytics.State.FEATURE_GUIDE);
                            Context context = presenter.settingsActivity;
                            context.startActivity(new Intent(context, FeatureTourActivity.class));
                        }

                        return;
                    }
                    default:
                        return;
                }
            }
            case 5: {  // Bluetooth Activity
                // Kind 5: if Bluetooth is already on, the screen moves straight to its welcome
                // step; otherwise it tries to turn Bluetooth on and then locks the button briefly.
                ContextualDelegate delegate = ((TurnOnBluetoothActivity) owner).delegate;
                if (Utils.isBluetoothEnabled()) {
                    TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) delegate.target;
                    if (activity != null) {
                        activity.navigateToWelcome();
                    }
                } else {
                    boolean enabled = true;
                    // When auto-enable is skipped, enabled stays true, so no settings screen opens
                    // and only the button lock below runs.
                    if (!AppFlags.skipAutoEnable) {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        int state = bluetoothAdapter.getState();
                        // 10 is BluetoothAdapter.STATE_OFF
                        if (!bluetoothAdapter.isEnabled() && state == 10) {
                            // enable() returns whether the request was accepted. An adapter that
                            // is already on, or not in the OFF state, leaves enabled true.
                            enabled = bluetoothAdapter.enable();
                        }
                    }

                    // A refused enable request falls back to the system Bluetooth settings screen,
                    // if the activity is still there.
                    if (!enabled) {
                        Context context = (TurnOnBluetoothActivity) delegate.target;
                        if (context != null) {
                            context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                        }
                    }

                    TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) delegate.target;
                    if (activity != null) {
                        // The button stops taking clicks, and a DispatchTask of kind 29 aimed at
                        // the activity runs 1000 ms later on the button's message queue.
                        activity.turnOnButton.setClickable(false);
                        View turnOnButton = activity.turnOnButton;
                        DispatchTask task = new DispatchTask(29);
                        task.target = activity;
                        // The store-store fence keeps the write of task.target ordered before the
                        // store that hands the task to the queue in postDelayed.
                        VarHandle.storeStoreFence();
                        turnOnButton.postDelayed(task, 1000L);
                    }
                }

                return;
            }
        }
    }
}
