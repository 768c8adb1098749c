/*
 * Holds the command console's views so the fragment and its callbacks reach them by field. Every
 * field stays null until onCreateView assigns it.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/** The views of fragment_cli that the command console keeps (CommandFragment.onCreateView binds them). */
public final class CallScreenBinding {
    public ConstraintLayout root;
    public ImageView clearCommandButton;
    public ConstraintLayout commandContainer;
    public TextInputEditText commandInput;
    public RecyclerView commandRecyclerView;
    public LinearLayout emptyView;
    public TextView filePathValue;
    /**
     * These are the firmware transfer panels: fwProgressText shows the percentage CallbackImpl
     * writes, for example "42%" for a progress of 42, while the success and fail containers hold
     * the outcome.
     */
    public LinearLayout fwFailContainer;
    public ConstraintLayout fwProgressContainer;
    public TextView fwProgressText;
    public ImageView fwQuitButton;
    public LinearLayout fwSuccessContainer;
    public TextInputEditText payloadInput;
    public ImageView sendCommandButton;
    public Button showCommandButton;
    public Button startTransferButton;
    public ConstraintLayout transferContainer;
}
