// Piece of unnamed/ViewClickListener.java (onClick, switch (this.kind)): kinds 0-4, 6, 7 and the default (the sharing dialog) and their imports wait for their callers (AlertDialogBuilder 2, VideoCompletionListener 6; the others have none built) and the classes they name (BaseTourActivity, VideoPresenter, SharingModalDialog, the settings screens...).
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v4.interaction.presentation.screens.customconfiguration.SettingsCustomConfigurationActivity;
import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.feature.FeatureTourActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;
import java.util.ArrayList;
import java.util.Objects;
            case 0: {
                // A null activity in the pill controller means there is nothing to close, so the
                // click does nothing.
                Activity activity = (NoNetworkToAddPillActivity) ((NoNetworkToAddPillActivity) owner).pillController.target;
                if (activity != null) {
                    activity.finish();
                }

                return;
            }
            case 1: {
                PasswordToggleHelper helper = (PasswordToggleHelper) owner;
                TextView editText = helper.editText;
                if (editText != null) {
                    // The caret position is taken before the transformation method is swapped, so
                    // the caret can be put back afterwards.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentText = helper.editText;
                    // Masked means the text is currently shown as a password, and the click
                    // switches it to the other state.
                    boolean masked = currentText != null
                            && currentText.getTransformationMethod() instanceof PasswordTransformationMethod;
                    TextView toggledText = helper.editText;
                    if (masked) {
                        toggledText.setTransformationMethod(null);
                    } else {
                        toggledText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // getSelectionEnd returns -1 when there is no selection, so the caret is
                    // restored only for non-negative positions.
                    if (selectionEnd >= 0) {
                        helper.editText.setSelection(selectionEnd);
                    }

                    helper.togglePasswordVisibility();
                }

                return;
            }
            case 2: {
                SeeMoreFragment fragment = (SeeMoreFragment) owner;
                // getSelectedTabPosition is -1 when no tab is selected. The bounds check also
                // drops positions past the end of the tabs list, so neither case opens a link.
                int selectedTabPosition = fragment.tabLayout.getSelectedTabPosition();
                if (selectedTabPosition >= 0 && selectedTabPosition < fragment.items.size()) {
                    TabItem tabItem = (TabItem) fragment.items.get(selectedTabPosition);
                    // The selected tab's url is sent as an ACTION_VIEW intent, so whichever app
                    // handles that link receives it.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(tabItem.url)));
                }

                return;
            }
            case 3: {
                // Settings row click. The child position and the group position together locate
                // the tapped entry in the presenter's item list.
                ItemViewHolder itemHolder = (ItemViewHolder) owner;
                ViewActionDispatcher dispatcher = itemHolder.model;
                int childPosition = itemHolder.getChildPosition();
                SettingsPresenter2 groupHolder = (SettingsPresenter2) dispatcher.target;
                FeatureListAdapter adapter = groupHolder.holder.adapter;
                int groupPosition = groupHolder.getGroupPosition();
                ServiceAdapter host = adapter.host;
                // Without a host there is no settings fragment to reach, so the click is dropped.
                if (host == null) {
                    return;
                }

                ProductSettingsPresenter presenter = ((SettingsFragment) host.target).presenter;
                ArrayList items = presenter.items;
                int size = items.size();
                // A group position outside the item list is ignored rather than used as an index.
                if (groupPosition < 0 || groupPosition >= size) {
                    return;
                }

                OptionsFeatureItem itemGroup = (OptionsFeatureItem) items.get(groupPosition);
                ArrayList tags = itemGroup.tags;
                CallControlType callControlType;
                // A group with no tags passes a null call-control type. A group with tags must
                // have an entry at childPosition, or get throws.
                if (!tags.isEmpty()) {
                    callControlType = (CallControlType) tags.get(childPosition);
                } else {
                    callControlType = null;
                }
                FeatureKind featureKind = itemGroup.featureKind;
                BroadcastHelper labels = presenter.labels;
                // Each feature kind opens its own screen, and kinds not listed here do nothing.
                switch (featureKind) {
                    case REGISTER: {
                        if (presenter.view != null && presenter.activity != null) {
                            ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.REGISTER;
                            if (eventName != null) {
                                AnalyticsEvent event = new AnalyticsEvent();
                                ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
                                event.category = category;
                                event.action = eventName;
                                event.build().send();
                            }

                            // Devices with the NO_CASE feature send the left serial number to the
                            // registration page instead of the main one.
                            boolean hasNoCase = presenter.device.containsFeature(BeatsDevice.Feature.NO_CASE);
                            BeatsDeviceApi device = presenter.device;
                            String serialNumber;
                            if (hasNoCase) {
                                serialNumber = device.getSerialNumberLeft();
                            } else {
                                serialNumber = device.getSerialNumber();
                            }
                            Context context = presenter.activity;
                            Intent intent = new Intent(context, WebViewerActivity.class);
                            // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.setFlags(536870912);
                            Bundle bundle = new Bundle();
                            // The page is passed as an enum ordinal, so reordering
                            // WebViewerActivity.WebPage changes which page opens.
                            bundle.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.REGISTER.ordinal());
                            bundle.putString("serial_number_key", serialNumber);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                        return;
                    }
                    case SEAL_TEST: {
                        Context context = presenter.activity;
                        context.startActivity(new Intent(context, SealTestBeginningActivity.class));
                        return;
                    }
                    case CALL_CONTROLS_V2: {
                        // The label and the call-control type are both picked by childPosition, so
                        // the label list and the group's tags must be in the same order.
                        presenter.activity.openCallControlsConfig((String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.CALL_CONTROLS_V2).get(childPosition), callControlType);
                        return;
                    }
                    case CALL_CONTROLS: {
                        SettingsActivity activity = presenter.activity;
                        if (activity != null) {
                            activity.openCallControlsConfig((String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.CALL_CONTROLS).get(childPosition), callControlType);
                        }

                        return;
                    }
                    case RENAME: {
                        if (presenter.view != null) {
                            // If the device reports NONE, the type saved in preferences for this
                            // Bluetooth address is used instead. A missing entry reaches
                            // fromString as null.
                            FirmwareUpdateType firmwareUpdateType = presenter.device.getFirmwareUpdateType();
                            if (firmwareUpdateType == FirmwareUpdateType.NONE) {
                                FirmwareRepository firmwareRepository = presenter.firmwareRepository;
                                String bluetoothAddress = presenter.device.getBluetoothAddress();
                                firmwareUpdateType = FirmwareUpdateType.fromString(firmwareRepository.preferences.getString("key_firmware_update_type_"
                                        + bluetoothAddress, null));
                            }

                            // Renaming is refused only when the device supports background
                            // updates, the update type is not unattended, and the update status is
                            // 2.
                            boolean supportsBackgroundUpdate = presenter.device.containsFeature(BeatsDevice.Feature.UNTETHERED)
                                    || presenter.device.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE);
                            boolean unattended = firmwareUpdateType == FirmwareUpdateType.UNATTENDED;
                            if (supportsBackgroundUpdate && !unattended && presenter.device.getUpdateStatus() == 2) {
                                SettingsActivity activity = presenter.activity;
                                Dialog dialog = new AlertDialogBuilder2(activity,
                                        Objects.requireNonNull(activity.getString(R.string.cannot_rename_until_finish_untethered_update)),
                                        Objects.requireNonNull(activity.getString(R.string.ok)), null, null);
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    // The window background is made transparent so that only the
                                    // dialog's own layout is visible.
                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                }

                                dialog.show();
                            } else {
                                Context context = presenter.activity;
                                Intent intent = new Intent(context, RenameActivity.class);
                                intent.setFlags(536870912);
                                context.startActivity(intent);
                            }
                        }

                        return;
                    }
                    case MICROPHONE: {
                        if (presenter.view != null) {
                            Context context = presenter.activity;
                            if (context != null) {
                                Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                                intent.setFlags(536870912);
                                // SettingsCustomConfigurationActivity serves several
                                // configurations, and the config extra tells it which one to show.
                                intent.putExtra("CustomConfigurationConfig", CustomConfigKind.MICROPHONE);
                                intent.putExtra("CustomConfigurationTitle", context.getString(R.string.product_settings_microphone_sub_header));
                                context.startActivity(intent);
                            }
                        }

                        return;
                    }
                    case BUTTON_CONFIGURATION: {
                        String title = (String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.BUTTON_CONFIGURATION).get(childPosition);
                        Context context = presenter.activity;
                        Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                        intent.setFlags(536870912);
                        // Only this branch passes OPTION, which carries the tapped row's position.
                        intent.putExtra("OPTION", childPosition);
                        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.BUTTON_MODE);
                        intent.putExtra("CustomConfigurationTitle", title);
                        context.startActivity(intent);
                        return;
                    }
                    case BUTTON_MODE_ASSISTANT_ANC: {
                        String title = (String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.BUTTON_MODE_ASSISTANT_ANC).get(childPosition);
                        Context context = presenter.activity;
                        if (context != null) {
                            Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                            // This screen is started without FLAG_ACTIVITY_SINGLE_TOP, unlike the
                            // microphone and button-configuration branches.
                            intent.putExtra("CustomConfigurationTitle", title);
                            intent.putExtra("CustomConfigurationConfig", CustomConfigKind.BUTTON_MODE_ASSISTANT_ANC);
                            context.startActivity(intent);
                        }

                        return;
                    }
                    case BUTTON_MODE_ADVANCED: {
                        String title = (String) ((BeatsStringResolver) labels.stringResolver).getSettingsButtonLabels(FeatureKind.BUTTON_MODE_ADVANCED).get(childPosition);
                        Context context = presenter.activity;
                        Intent intent = new Intent(context, SettingsCustomConfigurationActivity.class);
                        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.BUTTON_MODE_ADVANCED);
                        intent.putExtra("CustomConfigurationTitle", title);
                        context.startActivity(intent);
                        return;
                    }
                    case BREAK_GROUP: {
                        if (presenter.view != null) {
                            SettingsActivity activity = presenter.activity;
                            if (activity != null) {
                                activity.onSharingCleared();
                            }
                        }

                        return;
                    }
                    case UPDATE_AVAILABLE: {
                        if (presenter.view != null) {
                            SettingsActivity activity = presenter.activity;
                            if (activity != null) {
                                activity.animateRootLayout();
                            }
                        }

                        return;
                    }
                    case EXPLORE_FEATURES: {
                        if (presenter.activity != null && presenter.view != null) {
                            // The click is logged before the tour opens.
                            ProductSettingsPresenter.logClickEvent(ViennaAnalytics.State.FEATURE_GUIDE);
                            Context context = presenter.activity;
                            context.startActivity(new Intent(context, FeatureTourActivity.class));
                        }

                        return;
                    }
                    default:
                        return;
                }
            }
            case 4: {
                ((BaseTourActivity) owner).presenter.next();
                return;
            }
            case 6: {
                VideoPresenter videoPresenter = (VideoPresenter) owner;
                // The paused flag is cleared before playback resumes.
                videoPresenter.setPaused(false);
                ((VideoView) videoPresenter.videoView).resume();
                return;
            }
            case 7: {
                ((BaseUpdateActivity) owner).refreshUpdateState();
                return;
            }
            // Every kind outside 0 to 7 is handled as the sharing dialog's confirm button.
            default: {
                SharingModalDialog dialog = (SharingModalDialog) owner;
                ResultCallback callback = dialog.callback;
                if (callback != null) {
                    // The callback receives true before the dialog is dismissed.
                    callback.onResult(Boolean.TRUE);
                }

                dialog.dismiss();
                return;
            }
