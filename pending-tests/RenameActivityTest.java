package com.apple.vienna.v4.interaction.presentation.screens.rename;

// Pending: moves to src/test/java/com/apple/vienna/v4/interaction/presentation/screens/rename once
// RenameActivity builds (the app from the manifest starts Koin, which gives the view model).

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.apple.bnd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenameActivityTest {
    @Test
    public void anEditPastThirtyUtf8BytesIsUndone() {
        RenameActivity activity = Robolectric.buildActivity(RenameActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.renameInputView);

        input.setText("");
        input.append("\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9"); // 15 x 2 bytes = 30
        assertEquals(15, input.getText().length());

        input.append("a"); // 31 bytes: refused
        assertEquals(15, input.getText().length());
        assertEquals(15, input.getSelectionStart());
    }
}
