/*
 * Runs one of five short UI actions on a SharingModeFragment, chosen by label. Label 0 dismisses
 * the loading dialog, 1 hides the action button, and 2 attaches the feature and action click
 * listeners. Label 3 launches a SwapChannelSuspend job in the battery view model's scope, and any
 * other value shows the loading dialog on a transparent background. invoke makes a fresh copy
 * bound to the given continuation and runs its invokeSuspend at once. No branch suspends, so each
 * call finishes synchronously and returns Unit.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout;

public final class SharingDialogCoroutine extends SuspendLambda2 implements Function2 {
  /**
   * Selects the action. It is fixed at construction and carried into each copy made by create.
   */
  public final int label;
  public final SharingModeFragment owner;

  public SharingDialogCoroutine(SharingModeFragment sharingModeFragment, Continuation completion, int label) {
    super(2, completion);
    this.label = label;
    this.owner = sharingModeFragment;
  }

  @Override
  public final Object invoke(Object receiver, Object param) {
    int hash = this.label;
    Unit unit = Unit.INSTANCE;

    CoroutineScope scopeHolder = (CoroutineScope) receiver;
    Continuation continuationParam = (Continuation) param;

    // Every label takes the same path, so the switch does not change behavior here.
    switch (hash) {
      case 0:
      case 1:
      case 2:
      case 3:
      default:
        ((SharingDialogCoroutine) create(continuationParam, scopeHolder)).invokeSuspend(unit);
        return unit;
    }
  }

  @Override
  public final Continuation create(Continuation completion, Object value) {
    int hash = this.label;
    SharingModeFragment owner = this.owner;

    // Labels 0 to 3 are copied as they are; any other value becomes 4, which invokeSuspend handles
    // in its default branch like any value outside 0 to 3.
    switch (hash) {
      case 0:
        return new SharingDialogCoroutine(owner, completion, 0);
      case 1:
        return new SharingDialogCoroutine(owner, completion, 1);
      case 2:
        return new SharingDialogCoroutine(owner, completion, 2);
      case 3:
        return new SharingDialogCoroutine(owner, completion, 3);
      default:
        return new SharingDialogCoroutine(owner, completion, 4);
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    int hash = this.label;
    Unit unit = Unit.INSTANCE;
    SharingModeFragment owner = this.owner;

    switch (hash) {
      case 0: {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any UI work; the same check opens every branch.
        ResultKt.throwOnFailure(result);

        ProgressDialogBase progressDialog = owner.loadingDialog;
        // loadingDialog must be set before label 0 runs, or an uninitialized-property exception is
        // thrown.
        if (progressDialog != null) {
          progressDialog.dismiss();
          return unit;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
          throw null;
        }
      }
      case 1: {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        GuidelineHolder viewHolder = owner.viewHolder;
        // Throws NullPointerException if the fragment's view holder is null.
        viewHolder.getClass();
        // The button also gives up its layout space.
        viewHolder.actionButton.setVisibility(View.GONE);

        return unit;
      }
      case 2: {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Hooks the features layout to owner.sharingCallback and the action button to
        // owner.sharingAction, both read from the fragment at this moment.
        GuidelineHolder viewHolder = owner.viewHolder;
        viewHolder.getClass();
        ((SharingFeaturesLayout) viewHolder.featuresBinding.featuresLayout)
            .setSharingFeatureClickListener(owner.sharingCallback);

        GuidelineHolder viewHolder2 = owner.viewHolder;
        viewHolder2.getClass();
        viewHolder2.actionButton.setOnClickListener(owner.sharingAction);

        return unit;
      }
      case 3: {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        BeatsBatteryViewModel batteryViewModel = owner.viewModel;
        if (batteryViewModel != null) {
          // The swap job runs in the view model's scope, so its lifetime follows the view model,
          // not this coroutine.
          CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(batteryViewModel);
          SwapChannelSuspend coroutineBlock = new SwapChannelSuspend(batteryViewModel, null);
          CoroutineLauncher.launch(viewModelScope, null, null, coroutineBlock, 3);
          return unit;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
      }
      default: {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Default branch, reached for label 4 and any other value outside 0 to 3.
        Dialog loadingDialog = owner.loadingDialog;
        if (loadingDialog != null) {
          Window window = loadingDialog.getWindow();
          if (window != null) {
            // The window background is made transparent before showing, so only the dialog's own
            // content is drawn. A dialog without a window skips this step.
            window.setBackgroundDrawableResource(android.R.color.transparent);
          }

          // The field is read again and must still be set, or an uninitialized-property exception
          // is thrown.
          Dialog alertDialog = owner.loadingDialog;
          if (alertDialog != null) {
            alertDialog.show();
            return unit;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
          throw null;
        }
      }
    }
  }
}
