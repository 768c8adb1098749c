/*
 * One callback object serves several unrelated listener interfaces. Each method casts the untyped
 * target to the class it expects, so an instance works only for the callbacks that match the
 * target assigned to it; a mismatched target throws ClassCastException. onResult, which
 * onActivityResult also reaches, picks its branch from kind. The other callbacks ignore kind. The
 * mode-selection callback drives a group-mode presenter and sends an analytics event, and the
 * insets callback positions a toolbar.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.DeviceConnector;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class DelegatingCallback implements
    ResultListener, DeviceInfoListener, FeatureClickListener, OnApplyWindowInsetsListener, ActivityResultCallback, UngroupSharingNotifyListener, DebugNotificationListener {
  /**
   * Must be assigned before any callback fires; every method casts it to a different concrete
   * type.
   */
  public Object target;
  /**
   * Read only by onResult; fixed at construction.
   */
  public final int kind;

  public DelegatingCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public void postBatteryNotification() {
    // Does nothing until the untethered info reports ready; then it requests the transfer and
    // clears the device's info listener by passing null.
    BeatsDeviceApi device = ((FirmwarePresenter)this.target).device;
    if (device.getUntetheredInfo().isReady()) {
      device.requestTransfer();
      device.setInfoListener(null);
    }
  }

  @Override
  public void onModeSelected(int position) {
    // The target must be a PartnerModeFragment whose presenter is set, otherwise this throws.
    PartnerModePresenter presenter = ((PartnerModeFragment)this.target).presenter;
    BeatsDevice.GroupMode noMode = null;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
    DeviceInfo deviceInfo = presenter.deviceInfo;
    if (deviceInfo != null) {
      ArrayList features = deviceInfo.features;
      // A position outside the feature list, or a missing list, does nothing and sends no
      // analytics.
      if (features != null && position >= 0 && position < features.size()) {
        Object item = features.get(position);
        item.getClass();
        BeatsDevice.Feature type = ((DeviceFeatureInfo)item).type;
        BeatsDeviceApi deviceManager = presenter.device;
        ViennaAnalytics.Feature eventName;
        // For amplify and stereo, choosing the current mode shows it, choosing an available mode
        // selects it, and any other mode is requested. If modeView or modeController is null, the
        // mode logic is skipped, but the analytics event is still sent.
        switch (type) {
          case AMPLIFY_MODE:
            if (presenter.modeView != null && presenter.modeController != null) {
              // With no device manager, current is null and never equals the chosen mode, so the
              // available-or-request path runs.
              BeatsDevice.GroupMode current = deviceManager != null ? deviceManager.getCurrentGroupMode() : noMode;
              BeatsDevice.GroupMode mode = BeatsDevice.GroupMode.AMPLIFY;

              if (current == mode) {
                GroupModeController controller = presenter.modeController;
                if (controller != null) {
                  controller.showCurrentMode();
                }
              }
              else if (presenter.isModeAvailable(mode)) {
                GroupModeController controller = presenter.modeController;
                if (controller != null) {
                  controller.selectMode(mode);
                }
              }
              else {
                presenter.requestMode(mode);
              }
            }
            eventName = ViennaAnalytics.Feature.AMPLIFY_MODE;
            break;
          case STEREO_MODE:
            if (presenter.modeView != null && presenter.modeController != null) {
              BeatsDevice.GroupMode current = deviceManager != null ? deviceManager.getCurrentGroupMode() : noMode;
              BeatsDevice.GroupMode mode = BeatsDevice.GroupMode.STEREO;

              if (current == mode) {
                GroupModeController controller = presenter.modeController;
                if (controller != null) {
                  controller.showCurrentMode();
                }
              }
              else if (presenter.isModeAvailable(mode)) {
                GroupModeController controller = presenter.modeController;
                if (controller != null) {
                  controller.selectMode(mode);
                }
              }
              else {
                presenter.requestMode(mode);
              }
            }
            eventName = ViennaAnalytics.Feature.STEREO_MODE;
            break;
          case DJ_MODE:
            if (presenter.modeView != null && presenter.modeController != null) {
              BeatsDevice.GroupMode current = deviceManager != null ? deviceManager.getCurrentGroupMode() : noMode;
              BeatsDevice.GroupMode mode = BeatsDevice.GroupMode.DJ;

              if (current == mode) {
                // Selecting DJ mode again removes the source device
                if (deviceManager != null) {
                  ResourceEntry sourceDevice = deviceManager.getSourceDevice();
                  if (sourceDevice != null) {
                    String key = sourceDevice.key;
                    // The presenter is stored on the removal callback before the fence publishes
                    // the callback to removeSourceDevice.
                    ModeRemovalCallback callback = new ModeRemovalCallback();
                    callback.presenter = presenter;
                    VarHandle.storeStoreFence();
                    deviceManager.removeSourceDevice(key, callback);
                  }
                }
              }
              else {
                // Unlike amplify and stereo, DJ mode is selected without an availability check or
                // a request.
                GroupModeController controller = presenter.modeController;
                if (controller != null) {
                  controller.selectMode(mode);
                }
              }
            }
            eventName = ViennaAnalytics.Feature.DJ_MODE;
            break;
          default:
            // Other feature types do nothing, and NONE suppresses the analytics event below.
            eventName = ViennaAnalytics.Feature.NONE;
            break;
        }

        if (eventName != ViennaAnalytics.Feature.NONE) {
          // Exactly one DEVICE_FEATURE event, named after the tapped feature, is built and sent
          // per handled selection.
          AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
          ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
          Objects.requireNonNull(category);
          builder.category = category;
          Objects.requireNonNull(eventName);
          builder.eventName = eventName;
          builder.build().send();
        }
      }
    }
  }

  /** As an activity-result callback (ActivityResultHandler): the result goes to onResult. */
  @Override
  public void onActivityResult(Object result) {
    onResult(result);
  }

  @Override
  public void onResult(Object result) {
    // Only kinds 1, 2 and 21 are handled; any other kind throws IllegalStateException.
    int kind = this.kind;
    Object target = this.target;
    switch(kind) {
      case 1:
        BluetoothEventReceiver stateObserver = (BluetoothEventReceiver)target;
        StateChangeEvent stateEvent = (StateChangeEvent)result;
        // Kind 1 forwards the state change, together with the receiver's connector, to
        // DeviceConnector.
        DeviceConnector.onConnectionStateChanged(stateObserver.connector, stateEvent);
        return;
      case 2: {
        DeviceHolder holder = (DeviceHolder)target;
        StateChangeEvent updateEvent = (StateChangeEvent)result;
        // Kind 2 ignores the event's contents and only posts to the UI thread when the holder has
        // an activity.
        AllSetFirmwareUpdateActivity activity = (AllSetFirmwareUpdateActivity)holder.activity;
        if(activity != null) {
          activity.postToUiThread();
        }
        return;
      }
      case 21: {
        EducationCardsCarouselActivity activity = (EducationCardsCarouselActivity)target;
        ActivityResult holder = (ActivityResult)result;
        int defaultValue = EducationCardsCarouselActivity.DEFAULT_VALUE;
        // -1 is Activity.RESULT_OK; the card is hidden only on an OK result whose intent marks the
        // seal test as completed.
        if (holder != null && holder.getResultCode() == -1) {
          Intent data = holder.getData();
          if (data != null && data.getBooleanExtra("EXTRA_IS_SEAL_TEST_COMPLETED", false)) {
            EducationCardProvider viewModel = activity.viewModel;
            if (viewModel == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
              throw null;
            }
            MutableStateFlow emitterSink = viewModel.cardVisibility;
            Map current = (Map)emitterSink.getValue();
            CardType card = CardType.EAR_TIPS_CARD;
            Boolean visible = Boolean.FALSE;
            current.getClass();
            Map updated;
            // A new map is built instead of mutating the current one, because StateFlow skips
            // values equal to the current value, and an in-place change would not be emitted. For
            // example, {X=true} becomes a LinkedHashMap {X=true, EAR_TIPS_CARD=false}, and an
            // empty map becomes a singleton map.
            if (current.isEmpty()) {
              updated = Collections.singletonMap(card, visible);
              updated.getClass();
            } else {
              AbstractMap copy = new LinkedHashMap<>(current);
              copy.put(card, visible);
              updated = copy;
            }
            emitterSink.setValue(updated);
          }
        }
        return;
      }
      default:
        throw new IllegalStateException("kind " + kind + " of DelegatingCallback is parked in DelegatingCallback.2.java");
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // The target must be a CustomConfigurationActivity.
    ContextHost host = (CustomConfigurationActivity)this.target;
    view.getClass();
    WindowInsetsCompat impl = insets;
    int top = impl.getInsets(519).top;
    Insets sideInsets = impl.getInsets(2);
    sideInsets.getClass();
    View toolbar = host.findViewById(R.id.toolbar);

    ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
    layoutParams.getClass();

    // The toolbar's params must be AppBarLayout.LayoutParams, or this cast throws.
    LinearLayout.LayoutParams params = (AppBarLayout.LayoutParams)layoutParams;
    // The toolbar's top margin is set to the top of the first inset set, which moves it below that
    // area, and the view gets side padding from the second set, with zero top and bottom padding.
    params.topMargin = top;
    toolbar.setLayoutParams(params);
    view.setPadding(sideInsets.left, 0, sideInsets.right, 0);
    // Returning CONSUMED stops these insets from being dispatched further down the view's
    // children.
    return WindowInsetsCompat.CONSUMED;
  }
}
