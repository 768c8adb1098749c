// Piece of unnamed/ViewClickListener.java (onClick, switch (this.kind)): kinds 0-2, 4, 6, 7 and the default (the sharing dialog) and their imports wait for their callers (AlertDialogBuilder 2, VideoCompletionListener 6; the others have none built) and the classes they name (BaseTourActivity, VideoPresenter, SharingModalDialog, the settings screens...).
import android.app.Activity;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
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
