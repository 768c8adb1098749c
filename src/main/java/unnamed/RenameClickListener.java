/*
 * Routes clicks on the rename screen by kind. 0 closes the screen, 1 submits through the
 * activity's view model, and any other kind launches a RenameAction coroutine in the view model's
 * scope. activity must be set, through the two-argument constructor or the field, before any
 * click.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.ViewModelKt;

import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RenameClickListener implements View.OnClickListener {

    public final int kind;
    public RenameClickListener(final int kind) {
        this.kind = kind;
    }

    public RenameClickListener(final RenameActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public RenameActivity activity;

    @Override
    public final void onClick(final View s) {
        switch (kind) {
            case 0:
                activity.closeScreen();
                return;
            case 1: {
                RenameViewModel viewModel = activity.viewModel;
                // An unset viewModel raises Kotlin's UninitializedPropertyAccessException, so the
                // throw null after it is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.submit();
                return;
            }
        }
        RenameViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RenameAction(viewModel, null, 1), 3);
    }
}
