/*
 * Routes callbacks by an integer kind. invoke casts the stored target and the incoming argument to
 * the types its case expects, updates a view model or a screen's views, and returns Unit.INSTANCE.
 * onCheckedChanged instead forwards a switch state through the separate fragment field. The
 * constructor sets only kind, so the caller must assign target or fragment before the callback
 * fires, and nearly every case dereferences it at once. Kinds with no case in invoke, kind 0
 * included, reach the default branch and throw IllegalStateException.
 */
package unnamed;

import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LegalActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Single callback class whose behaviour is selected by {@link #kind}; {@link #target} holds the captured object.
 */
public final class ActionDispatcher2 implements Function1, CompoundButton.OnCheckedChangeListener {
   /**
    * Captured receiver for invoke; its expected type depends on kind, for example a
    * BeatsBatteryViewModel for kind 4 or a LegalActivity for kind 22.
    */
   public Object target;
   /**
    * Fixed at construction and never reassigned, so one instance serves exactly one branch of
    * invoke.
    */
   public final int kind;

   /** The fragment whose switch this listens to (kind 0: VolumeControlFragment's volume control switch). */
   public Object fragment;

   public ActionDispatcher2(int kind) {
      this.kind = kind;
   }

   /** Kind 0: the volume control switch turns the buds' press-and-hold volume control on or off. */
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      ((CustomConfigurationViewModel) ((VolumeControlFragment) this.fragment).lazyViewModel.getValue()).setVolumeControlEnabled(checked);
   }

   /**
    * Casts target and argument to the types each kind expects; a mismatch throws
    * ClassCastException. Kinds that only act return Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object o) {
      int kind = this.kind;
      // Starts as View.INVISIBLE (4); only kind 6 reads it, and it switches to View.VISIBLE (0)
      // when the press-and-hold state is enabled.
      int visibility = 4;
      switch(kind) {
         case 4: {
            BeatsBatteryViewModel viewModel = (BeatsBatteryViewModel)this.target;
            Boolean value = (Boolean)o;
            // The loading flag is posted before the coroutine is launched; the Boolean argument
            // itself is not read.
            viewModel.loading.postValue(Boolean.TRUE);
            // Launched in the view model's scope, so the task is cancelled when that view model is
            // cleared.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new BatteryTask(viewModel, null, 2), 3);
            return Unit.INSTANCE;
         }
         case 16: {
            GrabSpeakerModeFragment fragment = (GrabSpeakerModeFragment)this.target;
            Boolean value = (Boolean)o;
            // The Boolean is ignored; the host is cast to CreateSharingModeActivity, so this kind
            // only works while the fragment sits in that activity.
            FragmentActivity host = fragment.getActivity();
            Activity activity = (CreateSharingModeActivity)host;
            CodecTask action = new CodecTask(22);
            action.target = activity;
            // The fence makes the write to action.target visible before the action is handed to
            // the UI thread, which may run it on a different thread.
            VarHandle.storeStoreFence();
            activity.runOnUiThread(action);
            return Unit.INSTANCE;
         }
         case 10: {
            DeviceCollectionFragment fragment = (DeviceCollectionFragment)this.target;
            ActionEvent deviceInfo = (ActionEvent)o;
            FakeDeviceActivity router = fragment.fakeDeviceActivity;
            // A null router means the lateinit property was never assigned; the helper throws, so
            // the throw null after it is never reached.
            if (router == null) {
               Intrinsics.throwUninitializedPropertyAccessException("router");
               throw null;
            }

            // The tapped device info reaches the edit screen as a serializable argument under
            // extra_device_info before the router shows that screen.
            BaseFragment2 details = new FakeDeviceEditFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_device_info", deviceInfo);
            details.setArguments(bundle);
            router.showFragment(details);
            return Unit.INSTANCE;
         }
         case 22: {
            LegalActivity activity = (LegalActivity)this.target;
            String html = (String)o;
            // A null page leaves the web view untouched.
            if (html != null) {
               ViewGroupHelper binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               WebView webView = (WebView)binding.second;
               // Passing the page as Base64 of its UTF-8 bytes keeps characters such as # and %
               // from being read as URL syntax by loadData; flag 0 is Base64.DEFAULT.
               Charset charset = StandardCharsets.UTF_8;
               byte[] bytes = html.getBytes(charset);
               webView.loadData(Base64.encodeToString(bytes, 0), "text/html; charset=utf-8", "base64");
            } else {
               int transition = LegalActivity.TRANSITION_NONE;
            }

            return Unit.INSTANCE;
         }
         case 6: {
            ButtonModeAdvancedBodyFragment fragment = (ButtonModeAdvancedBodyFragment)this.target;
            PressAndHoldState state = (PressAndHoldState)o;
            LabelPair labels = state.labels;
            Context context = fragment.getContext();
            // Without a context nothing is changed and Unit is still returned.
            if (context != null) {
               // The connected device may be null; the lock test below then fails, leaving both
               // bud rows clickable with visible icons, and the subhead text update at the end is
               // skipped.
               BeatsDeviceApi device = ((ConnectionManager2)ConnectionManager.getInstance(context)).getConnectedDevice();
               PressAndHoldState current;
               // Options lose clicks and icons go GONE only when the device supports basic
               // button mode and the view model's current state is non-null and disabled.
               if (device != null && device.containsFeature(BeatsDevice.Feature.BUTTON_MODE_BASIC)
                     && (current = (PressAndHoldState)((CustomConfigurationViewModel)fragment.viewModelLazy.getValue()).state.getValue()) != null && !current.enabled) {
                  ((ConstraintLayout)fragment.binding.leftBudControl).setClickable(false);
                  ((ConstraintLayout)fragment.binding.rightBudControl).setClickable(false);
                  ((ImageView)fragment.binding.leftBudControlIcon).setVisibility(View.GONE);
                  ((ImageView)fragment.binding.rightBudControlIcon).setVisibility(View.GONE);
               } else {
                  ((ConstraintLayout)fragment.binding.leftBudControl).setClickable(true);
                  ((ConstraintLayout)fragment.binding.rightBudControl).setClickable(true);
                  ((ImageView)fragment.binding.leftBudControlIcon).setVisibility(View.VISIBLE);
                  ((ImageView)fragment.binding.rightBudControlIcon).setVisibility(View.VISIBLE);
               }

               ((TextView)fragment.binding.leftBudControlValue).setText(TextResolver.resolve(context, labels.first));
               ((TextView)fragment.binding.rightBudControlValue).setText(TextResolver.resolve(context, labels.second));
               // Both labels already hold their new text; a fade out and then a fade in are
               // started on each.
               View leftLabel = (TextView)fragment.binding.leftBudControlValue;
               leftLabel.startAnimation(Fades.fadeOut());
               leftLabel.startAnimation(Fades.fadeIn());
               View rightLabel = (TextView)fragment.binding.rightBudControlValue;
               rightLabel.startAnimation(Fades.fadeOut());
               rightLabel.startAnimation(Fades.fadeIn());
               Animation animation;
               // Example: enabled true gives fadeIn and visibility 0 (VISIBLE); enabled false
               // keeps 4 (INVISIBLE) and uses fadeOut.
               if (state.enabled) {
                  animation = Fades.fadeIn();
                  visibility = 0;
               } else {
                  animation = Fades.fadeOut();
               }

               // While firstLaunch is true the check is skipped and visibility is set directly.
               // Later passes animate only when the subhead's current visibility differs: a
               // VISIBLE subhead with a disabled state compares 0 against 4 and fades out through
               // the listener.
               update: {
                  if (!fragment.firstLaunch) {
                     if (((TextView)fragment.binding.subhead).getVisibility() != visibility) {
                        VisibilityAnimationListener listener = new VisibilityAnimationListener();
                        listener.fragment = fragment;
                        listener.visibility = visibility;
                        // The fence publishes the listener's fragment and visibility fields before
                        // the listener is attached to the animation.
                        VarHandle.storeStoreFence();
                        animation.setAnimationListener(listener);
                        ((TextView)fragment.binding.subhead).startAnimation(animation);
                        break update;
                     }
                  }

                  ((TextView)fragment.binding.subhead).setVisibility(visibility);
                  // Cleared only on the direct path, which the first call always takes.
                  fragment.firstLaunch = false;
               }

               if (device != null) {
                  TextView subhead = (TextView)fragment.binding.subhead;
                  // The subhead strings come from the context held by the resolver of a freshly
                  // built BroadcastHelper.
                  BeatsStringResolver strings = (BeatsStringResolver)new BroadcastHelper(context, 12).stringResolver;
                  boolean containsFeature = device.containsFeature(BeatsDevice.Feature.ANC);
                  Context stringContext = strings.context;
                  String string;
                  // Devices with the ANC feature get the noise-control wording; all others get the
                  // voice-assistant wording.
                  if (containsFeature) {
                     string = stringContext.getString(R.string.press_and_hold_volume_control_subhead_turn_off_for_noise_control);
                  } else {
                     string = stringContext.getString(R.string.press_and_hold_volume_control_subhead_turn_off_for_voice_assistant);
                  }

                  subhead.setText(string);
               }
            }

            return Unit.INSTANCE;
         }
         case 13: {
            FindMyDebugDeviceFragment fragment = (FindMyDebugDeviceFragment)this.target;
            ErrorEvent resource = (ErrorEvent)o;
            // Any level other than SUCCESS hides the list and shows the secondary text view.
            if (resource.level != ErrorLevel.SUCCESS) {
               ((RecyclerView)fragment.binding.tertiary).setVisibility(View.GONE);
               ((TextView)fragment.binding.secondary).setVisibility(View.VISIBLE);
            } else {
               List devices = (List)resource.data;
               // Null data on success keeps the adapter's previous items but still shows the list.
               // Otherwise the whole list is replaced and redrawn with notifyDataSetChanged.
               if (devices != null) {
                  MultiTypeAdapter adapter = fragment.adapter;
                  adapter.items = devices;
                  adapter.notifyDataSetChanged();
               }

               ((TextView)fragment.binding.secondary).setVisibility(View.GONE);
               ((RecyclerView)fragment.binding.tertiary).setVisibility(View.VISIBLE);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            VolumeControlFragment fragment = (VolumeControlFragment)this.target;
            PressAndHoldState state = (PressAndHoldState)o;
            ((Switch)fragment.binding.secondary).setChecked(state.enabled);
            return Unit.INSTANCE;
         }
         case 2: {
            AncConfigHeadFragment holder = (AncConfigHeadFragment)this.target;
            EnabledFlag menuState = (EnabledFlag)o;
            // Exactly one icon is shown. INVISIBLE keeps the hidden icon's space in the
            // layout.
            if (menuState.enabled) {
               ((ImageView)holder.binding.second).setVisibility(View.VISIBLE);
               ((ImageView)holder.binding.third).setVisibility(View.INVISIBLE);
            } else {
               ((ImageView)holder.binding.second).setVisibility(View.INVISIBLE);
               ((ImageView)holder.binding.third).setVisibility(View.VISIBLE);
            }

            // Both rows stop taking clicks while a noise-control or voice-assistant write is pending.
            if (!(menuState instanceof AncButtonEvent) && !(menuState instanceof VoiceAssistantButtonEvent)) {
               ((ConstraintLayout)holder.binding.first).setClickable(true);
               ((ConstraintLayout)holder.binding.fourth).setClickable(true);
            } else {
               ((ConstraintLayout)holder.binding.first).setClickable(false);
               ((ConstraintLayout)holder.binding.fourth).setClickable(false);
            }

            return Unit.INSTANCE;
         }
         case 12: {
            EducationCardsCarouselActivity activity = (EducationCardsCarouselActivity)this.target;
            ((Boolean)o).booleanValue();
            String tag = activity.logTag;
            return Unit.INSTANCE;
         }
         // Kinds with no case here, including 0, which is served by onCheckedChanged, throw
         // IllegalStateException naming the kind.
         default:
            throw new IllegalStateException("kind " + kind + " of ActionDispatcher2 is parked in ActionDispatcher2.2.java");
      }
   }
}
