/*
 * Function1 that switches on kind to react to an observed value for the SharingModeFragment in
 * target. Every branch dereferences target, so target must be set through the second constructor
 * before invoke. Most kinds act only on true or a non-null value, usually by launching a coroutine
 * on the fragment's coroutineScope, and every call returns Unit.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

public final class SettingsCallback implements Function1 {
   public SharingModeFragment target;
   public final int kind;

   public SettingsCallback(int kind) {
      this.kind = kind;
   }

   public SettingsCallback(SharingModeFragment target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object data) {
      int kind = this.kind;
      Unit done = Unit.INSTANCE;
      SharingModeFragment fragment = this.target;
      // Kinds 0, 2, 3, 4, 7, 10 and the default unbox data to boolean, and kind 9 calls getClass
      // on it, so null data throws NullPointerException in those kinds.
      switch(kind) {
         case 0:
            if((Boolean)data) {
               // getClass() fails fast on a null host, and the cast fails unless the host is a
               // SettingsActivity.
               ContextHost host = fragment.getHostActivity();
               host.getClass();
               SettingsActivity activity = (SettingsActivity)host;
               // This runs in the activity's lifecycle scope rather than the fragment's, using
               // variant 2 of SettingsSetupCoroutine.
               CoroutineLauncher.launch(ContextDrawables.lifecycleScope(activity), null, null, new SettingsSetupCoroutine(activity, null, 2), 3);
            }
            return done;
         case 1: {
            BatteryStateList info = (BatteryStateList)data;
            if(info != null) {
               CoroutineLauncher.launch(fragment.coroutineScope, null, null, new ScreenActionContinuation(info, fragment, null, 1), 3);
            }
            return done;
         }
         case 2:
            if((Boolean)data) {
               // Kinds 2, 3 and 4 differ only in which coroutine they launch on the fragment's
               // scope.
               CoroutineLauncher.launch(fragment.coroutineScope, null, null, new SharingStepCoroutine(fragment, null), 3);
            }
            return done;
         case 3:
            if((Boolean)data) {
               CoroutineLauncher.launch(fragment.coroutineScope, null, null, new SharingRefreshCoroutine(fragment, null), 3);
            }
            return done;
         case 4:
            if((Boolean)data) {
               CoroutineLauncher.launch(fragment.coroutineScope, null, null, new SharingUpdateCoroutine(fragment, null), 3);
            }
            return done;
         case 5: {
            BeatsDevice.SharingMode mode = (BeatsDevice.SharingMode)data;
            if(mode != null) {
               mode.getClass();
               // The mode goes straight to the host SettingsActivity instead of to a coroutine.
               ContextHost host = fragment.getHostActivity();
               host.getClass();
               ((SettingsActivity)host).openSharingMode(mode);
            }
            return done;
         }
         case 6: {
            DeviceInfo device = (DeviceInfo)data;
            if(device != null) {
               CoroutineLauncher.launch(fragment.coroutineScope, null, null, new DeviceInfoCoroutine(fragment, device, null), 3);
            }
            return done;
         }
         case 7:
            if((Boolean)data) {
               // The dialog coroutine starts before viewModel is checked, so it still runs when
               // viewModel is uninitialized; after that, modeLive is set back to false.
               CoroutineLauncher.launch(fragment.coroutineScope, null, null, new SharingDialogCoroutine(fragment, null, 4), 3);
               BeatsBatteryViewModel viewModel = fragment.viewModel;
               if(viewModel == null) {
                  // Intrinsics throws for an uninitialized lateinit viewModel, so the following
                  // throw null is not reached.
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               viewModel.modeLive.setValue(Boolean.FALSE);
            }
            return done;
         case 8: {
            ConnectionState state = (ConnectionState)data;
            // Only the NOT_CONNECTED and INACTIVE states trigger a reload, and the reload runs in
            // the view model's own scope.
            if(state != null && (state == ConnectionState.NOT_CONNECTED || state == ConnectionState.INACTIVE)) {
               BeatsBatteryViewModel viewModel = fragment.viewModel;
               if(viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadCoroutine(viewModel, null, 3), 3);
            }
            return done;
         }
         case 9: {
            Boolean visible = (Boolean)data;
            visible.getClass();
            boolean show = visible;
            GuidelineHolder holder = fragment.viewHolder;
            // true shows the charging-out layout and picks the white icon when the view model
            // reports a special color, otherwise the black one.
            if(show) {
               holder.getClass();
               holder.chargingOutViewLayout.setVisibility(View.VISIBLE);
               BeatsBatteryViewModel viewModel = fragment.viewModel;
               if(viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               boolean special = viewModel.hasSpecialColor();
               GuidelineHolder currentHolder = fragment.viewHolder;
               if(special) {
                  currentHolder.getClass();
                  currentHolder.icon.setImageResource(R.drawable.ic_charging_out_white);
               } else {
                  currentHolder.getClass();
                  currentHolder.icon.setImageResource(R.drawable.ic_charging_out_black);
               }
            } else {
               holder.getClass();
               // INVISIBLE keeps the indicator's layout space.
               holder.chargingOutViewLayout.setVisibility(View.INVISIBLE);
            }

            return done;
         }
         case 10:
            if((Boolean)data) {
               // Same pattern as kind 7, but with dialog variant 0 and resetting eqLive instead of
               // modeLive.
               CoroutineLauncher.launch(fragment.coroutineScope, null, null, new SharingDialogCoroutine(fragment, null, 0), 3);
               BeatsBatteryViewModel viewModel = fragment.viewModel;
               if(viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               viewModel.eqLive.setValue(Boolean.FALSE);
            }
            return done;
         default:
            // Any kind outside 0 to 10 lands here: like kind 0 but with SettingsSetupCoroutine
            // variant 3, pinned to the Main dispatcher, and with 2 instead of 3 as the last launch
            // argument.
            if((Boolean)data) {
               ContextHost host = fragment.getHostActivity();
               host.getClass();
               SettingsActivity activity = (SettingsActivity)host;
               LifecycleCoroutineScope scope = ContextDrawables.lifecycleScope(activity);
               CoroutineDispatcher dispatcher = Dispatchers.getDefault();
               CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new SettingsSetupCoroutine(activity, null, 3), 2);
            }
            return done;
      }
   }
}
