package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One callback type serves many listener interfaces. The kind passed to the constructor picks the
 * branch a switching method runs. Set target to the type that branch casts to before any call, or
 * the cast throws ClassCastException.
 */
public final class DelegatingCallback implements
    ResultListener, DeviceInfoListener {
  public Object target;
  public final int kind;

  public DelegatingCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public void postBatteryNotification() {
    BeatsDeviceApi device = ((FirmwarePresenter)this.target).device;
    // The transfer is requested only when the untethered info reports ready. Otherwise the
    // listener stays registered.
    if (device.getUntetheredInfo().isReady()) {
      device.requestTransfer();
      device.setInfoListener(null);
    }
  }

  @Override
  public void onResult(Object result) {
    int kind = this.kind;
    Object target = this.target;
    switch(kind) {
      case 2:
        DeviceHolder holder = (DeviceHolder)target;
        StateChangeEvent updateEvent = (StateChangeEvent)result;
        AllSetFirmwareUpdateActivity activity = (AllSetFirmwareUpdateActivity)holder.activity;
        // If the activity is gone, the update is dropped.
        if(activity != null) {
          activity.postToUiThread();
        }
        return;
      default:
        throw new IllegalStateException("kind " + kind + " of DelegatingCallback is parked in DelegatingCallback.2.java");
    }
  }
}
