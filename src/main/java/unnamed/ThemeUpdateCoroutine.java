/*
 * A coroutine body, run with a scope and a continuation, that updates a SettingsActivity for the
 * connected device's group mode. When the device is in AMPLIFY or STEREO mode it applies the
 * product-settings theme and may fade the background. In every case it shows a partner-mode
 * fragment wired to a newly built group controller and re-tints the navigation icon. invoke makes
 * a fresh instance through create and runs invokeSuspend directly, which never suspends and
 * returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectedDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.util.Objects;

public final class ThemeUpdateCoroutine extends SuspendBlock implements Function2 {

   public final SettingsActivity activity;


   public ThemeUpdateCoroutine(SettingsActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object scopeArg, Object continuationArg) {
      TaskScope scope = (TaskScope)scopeArg;
      // A fresh instance is created for each call so no state is shared between runs, and the
      // scope is not kept.
      ThemeUpdateCoroutine coroutine = (ThemeUpdateCoroutine)this.create((Continuation)continuationArg, scope);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      return new ThemeUpdateCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
      // A failed result is rethrown here before any activity work starts.
      ResultKt.throwOnFailure(result);
      SettingsActivity settingsActivity = this.activity;
      ConnectedDevice device = ((ConnectionManager2)ConnectionManager.getInstance(settingsActivity)).getConnectedDevice();
      BeatsDevice.GroupMode groupMode;
      // With no connected device the group mode stays null, which counts as not grouped.
      if(device != null) {
         groupMode = device.getCurrentGroupMode();
      } else {
         groupMode = null;
      }

      boolean groupActive;
      if(groupMode != BeatsDevice.GroupMode.AMPLIFY && groupMode != BeatsDevice.GroupMode.STEREO) {
         groupActive = false;
      } else {
         groupActive = true;
      }

      if(groupActive) {
         // Passing true makes the style overwrite attributes already set in the theme.
         settingsActivity.getTheme().applyStyle(R.style.AppTheme_Light_ProductSettings, true);
      }

      int initialFlag = SettingsActivity.initialFlagValue;
      settingsActivity.resetWideLayout();
      // The device is looked up again for the controller and may be null here.
      ConnectedDevice connectedDevice = ((ConnectionManager2)ConnectionManager.getInstance(settingsActivity)).getConnectedDevice();
      ResourceHelper resourceHelper = ResourceHelper.getInstance(settingsActivity);
      ResourceProvider resourceProvider = new ResourceProvider(settingsActivity, 12);
      DeviceModelMapper mapper = new DeviceModelMapper();
      mapper.resources = resourceProvider;
      // requireNonNull throws a NullPointerException if no ResourceHelper is available, before any
      // fragment is replaced.
      BeatsGroupController controller = new BeatsGroupController(connectedDevice, Objects.requireNonNull(resourceHelper), resourceProvider, mapper);
      controller.host = settingsActivity;
      PartnerModeFragment fragment = new PartnerModeFragment();
      // The presenter and the controller's host are set before the fragment goes to
      // replaceFragment.
      fragment.presenter = controller;
      settingsActivity.replaceFragment(R.id.beatsFragmentContainer, fragment);
      settingsActivity.showSettingsFragment();
      // The fade runs only when a background was applied and the device is grouped, and clearing
      // the flag keeps it from running again.
      if(settingsActivity.backgroundApplied && groupActive) {
         TransitionDrawable transition = settingsActivity.createBackgroundTransition(false);
         if(transition != null) {
            // The transition takes 600 ms.
            transition.startTransition(600);
         }

         settingsActivity.backgroundApplied = false;
      }

      Drawable navigationIcon = settingsActivity.getApplicationContext().getDrawable(R.drawable.ic_navigation_drawer);
      DrawableTinting.tint(settingsActivity, navigationIcon);
      LayoutBinder layoutBinder = settingsActivity.layoutBinder;
      // The tinted icon is set only when both the layout binder and its action bar exist.
      if(layoutBinder != null) {
         ActionBarController actionBar = layoutBinder.actionBar;
         if(actionBar != null) {
            actionBar.setNavigationIcon(navigationIcon);
            actionBar.refresh();
         }
      }

      return Unit.INSTANCE;
   }
}
