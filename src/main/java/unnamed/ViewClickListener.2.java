// Piece of unnamed/ViewClickListener.java (onClick, switch (this.kind)): kinds 1, 4, 6, 7 and the default (the sharing dialog) and their imports wait for their callers (VideoCompletionListener 6; the others have none built) and the classes they name (BaseTourActivity, VideoPresenter, SharingModalDialog, the settings screens...). Kinds 0 (the no-network card's close button) and 2 (the product tour's see-more button) are back in ViewClickListener.java.
import android.text.method.PasswordTransformationMethod;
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
