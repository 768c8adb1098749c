/*
 * Shows a screen with a left and a right control row, and tapping a row opens
 * SettingsCustomConfigurationActivity for that side with the configuration kind, the side and a
 * localized title. onCreateView inflates the layout and builds a ButtonModeAdvancedBinding by
 * looking up each required child view. onViewCreated wires both click listeners and, only when a
 * connected device exists, observes the view model's settings LiveData. The navigating flag is set
 * when a launch starts and cleared in onPause, so repeated taps before the fragment pauses start
 * only one activity.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.customconfiguration.SettingsCustomConfigurationActivity;

public class ButtonModeAdvancedBodyFragment extends BaseFragment {
  /**
   * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
   * onViewCreated relies on it already being set.
   */
  public ButtonModeAdvancedBinding binding;
  /**
   * Resolves to a CustomConfigurationViewModel whose settings LiveData holds a PressAndHoldState;
   * mode NONE means no locking, so it is read only from lifecycle and click callbacks.
   */
  public final Lazy viewModelLazy;
  /**
   * True from the moment a configuration screen is launched until the next onPause.
   */
  public boolean navigating;
  public boolean firstLaunch;

  public ButtonModeAdvancedBodyFragment() {
    firstLaunch = true;
    // The view model is created on first access.
    OwnerProducer ownerProducer = new OwnerProducer(2);
    ownerProducer.owner = this;
    ViewModelProducer viewModelProducer = new ViewModelProducer(3);
    viewModelProducer.fragment = this;
    viewModelProducer.ownerProducer = ownerProducer;
    viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, viewModelProducer);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    this.binding = null;
  }

  public final void openCustomConfiguration(BudSide side) {
    // Taps are ignored while a launch is in progress.
    if (!this.navigating) {
      this.navigating = true;
      Intent intent = new Intent(this.getActivity(), SettingsCustomConfigurationActivity.class);
      PressAndHoldState state = (PressAndHoldState) ((CustomConfigurationViewModel) this.viewModelLazy.getValue()).settings.getValue();
      // A non-null, enabled state selects volume control, and a null or disabled state selects
      // noise control; for example, before settings has emitted anything, getValue returns null
      // and the noise-control kind is sent.
      intent.putExtra("CustomConfigurationConfig",
          state != null && state.enabled ? CustomConfigKind.BUTTON_MODE_VOLUME_CONTROL : CustomConfigKind.BUTTON_MODE_NOISE_CONTROL);
      intent.putExtra("CustomConfigurationBudSide", side);
      Context context = this.getContext();
      // Stays empty when the fragment has no context, so the title extra is never null.
      String title = "";
      String label;
      switch (side) {
        case LEFT:
          if (context != null) {
            label = context.getString(com.apple.bnd.R.string.product_settings_button_configuration_label_1);
            if (label != null) {
              title = label;
            }
          }
          break;
        case RIGHT:
          if (context != null) {
            label = context.getString(com.apple.bnd.R.string.product_settings_button_configuration_label_2);
            if (label != null) {
              title = label;
            }
          }
          break;
        // Any other side returns here without starting an activity, and navigating stays true
        // until the next onPause.
        default:
          InlinedLibraryCode.unreachable();
          return;
      }

      intent.putExtra("CustomConfigurationTitle", title);
      this.startActivity(intent);
    }
  }

  @Override
  public void onPause() {
    // Clearing the flag here re-enables taps once another screen, such as the launched activity,
    // covers this one.
    super.onPause();
    this.navigating = false;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(com.apple.bnd.R.layout.button_mode_advanced_body_fragment, container, false);
    // missingId always names the view about to be looked up, so a failed lookup reports exactly
    // that ID; for example, if rightBudControl is absent, the chain stops with missingId equal to
    // rightBudControl.
    int missingId = com.apple.bnd.R.id.leftBudControl;
    ConstraintLayout leftBudControl = (ConstraintLayout) ViewFinder.findView(view, com.apple.bnd.R.id.leftBudControl);
    if (leftBudControl != null) {
      missingId = com.apple.bnd.R.id.leftBudControlIcon;
      ImageView leftBudControlIcon = (ImageView) ViewFinder.findView(view, com.apple.bnd.R.id.leftBudControlIcon);
      if (leftBudControlIcon != null) {
        missingId = com.apple.bnd.R.id.leftBudControlText;
        // The text views are checked for presence but are not kept in the binding.
        if ((TextView) ViewFinder.findView(view, com.apple.bnd.R.id.leftBudControlText) != null) {
          missingId = com.apple.bnd.R.id.leftBudControlValue;
          TextView leftBudControlValue = (TextView) ViewFinder.findView(view, com.apple.bnd.R.id.leftBudControlValue);
          if (leftBudControlValue != null) {
            missingId = com.apple.bnd.R.id.rightBudControl;
            ConstraintLayout rightBudControl = (ConstraintLayout) ViewFinder.findView(view, com.apple.bnd.R.id.rightBudControl);
            if (rightBudControl != null) {
              missingId = com.apple.bnd.R.id.rightBudControlIcon;
              ImageView rightBudControlIcon = (ImageView) ViewFinder.findView(view, com.apple.bnd.R.id.rightBudControlIcon);
              if (rightBudControlIcon != null) {
                missingId = com.apple.bnd.R.id.rightBudControlText;
                if ((TextView) ViewFinder.findView(view, com.apple.bnd.R.id.rightBudControlText) != null) {
                  missingId = com.apple.bnd.R.id.rightBudControlValue;
                  TextView rightBudControlValue = (TextView) ViewFinder.findView(view, com.apple.bnd.R.id.rightBudControlValue);
                  if (rightBudControlValue != null) {
                    missingId = com.apple.bnd.R.id.turnOfButtonModeAdvancedSubhead;
                    TextView subhead = (TextView) ViewFinder.findView(view,
                        com.apple.bnd.R.id.turnOfButtonModeAdvancedSubhead);
                    if (subhead != null) {
                      // The inflated root is the ConstraintLayout returned as the fragment's view.
                      ConstraintLayout root = (ConstraintLayout) view;
                      ButtonModeAdvancedBinding newBinding = new ButtonModeAdvancedBinding(1);
                      newBinding.root = root;
                      newBinding.leftBudControl = leftBudControl;
                      newBinding.leftBudControlIcon = leftBudControlIcon;
                      newBinding.leftBudControlValue = leftBudControlValue;
                      newBinding.rightBudControl = rightBudControl;
                      newBinding.rightBudControlIcon = rightBudControlIcon;
                      newBinding.rightBudControlValue = rightBudControlValue;
                      newBinding.subhead = subhead;
                      binding = newBinding;
                      return root;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup returned null, and the message carries the resource name of that
    // ID.
    Logger3.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    return null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // The listeners are attached before the connection check, so both rows respond to taps even
    // with no connected device.
    ConstraintLayout leftBudControl = (ConstraintLayout) this.binding.leftBudControl;
    ButtonClickListener leftListener = new ButtonClickListener(0);
    leftListener.fragment = this;
    leftBudControl.setOnClickListener(leftListener);
    ConstraintLayout rightBudControl = (ConstraintLayout) this.binding.rightBudControl;
    ButtonClickListener rightListener = new ButtonClickListener(1);
    rightListener.fragment = this;
    rightBudControl.setOnClickListener(rightListener);
    // With no connected device the settings are never observed, so the rows keep what the layout
    // shows.
    if (((ConnectionManager2) ConnectionManager.getInstance(this.requireContext())).getConnectedDevice() == null) {
      return;
    }
    LiveData settings = ((CustomConfigurationViewModel) viewModelLazy.getValue()).settings;
    // Observing with the view lifecycle owner stops delivery once the view is destroyed, which is
    // when binding becomes null.
    LifecycleOwner owner = this.getViewLifecycleOwner();
    // ActionDispatcher2 holds this fragment and receives each emitted settings value, and
    // ObserverWrapper adapts it to a LiveData observer.
    ActionDispatcher2 callback = new ActionDispatcher2(6);
    callback.target = this;
    ObserverWrapper observer = new ObserverWrapper(1);
    observer.delegate = callback;
    settings.observe(owner, observer);
  }
}
