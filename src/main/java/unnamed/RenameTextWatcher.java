package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the rename field within the device's 30-byte name limit: an edit that makes the UTF-8
 * name longer than 30 bytes is undone, with the cursor back where the edit was made. Accepted
 * text goes to the view model.
 */
public final class RenameTextWatcher implements TextWatcher {
    public final RenameActivity activity;
    private String previousText = "";
    private int editStart;

    public RenameTextWatcher(RenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        previousText = text.toString();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        editStart = start;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (text.getBytes(StandardCharsets.UTF_8).length > 30) {
            // Ten 3-byte characters already fill the 30 bytes.
            int cursor = Math.min(editStart, previousText.length());
            activity.setInputText(previousText);
            ((EditText) activity.binding.renameInputView).setSelection(cursor);
            return;
        }
        activity.textChanged = true;
        activity.viewModel.onNameChanged(text);
    }
}
