// Piece of unnamed/ViewClickListener.java (onClick, switch (this.kind)): kinds 0-2, 4, 6, 7 and the default (the sharing dialog) and their imports wait for their callers (AlertDialogBuilder 2, VideoCompletionListener 6; the others have none built) and the classes they name (BaseTourActivity, VideoPresenter, SharingModalDialog, the settings screens...).
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.feature.FeatureTourActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;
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
            // case 3, switch (featureKind) in ViewClickListener: cases REGISTER and SEAL_TEST stood before CALL_CONTROLS_V2, EXPLORE_FEATURES before default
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
                    case EXPLORE_FEATURES: {
                        if (presenter.activity != null && presenter.view != null) {
                            // The click is logged before the tour opens.
                            ProductSettingsPresenter.logClickEvent(ViennaAnalytics.State.FEATURE_GUIDE);
                            Context context = presenter.activity;
                            context.startActivity(new Intent(context, FeatureTourActivity.class));
                        }

                        return;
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
