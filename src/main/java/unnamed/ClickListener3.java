/*
 * A single click handler that runs one of nine fixed actions, or a delegating default, picked by
 * the kind given at construction. Whoever builds it must set target and argument before the view
 * can be clicked, and each kind casts them to its own types, so a mismatch throws
 * ClassCastException at click time. Several kinds detach themselves from the clicked view first so
 * a second tap does nothing. Others open an external URL or a maps location, launch a device
 * screen, forward an event to an adapter callback, build a debug dialog, or start a reconnect with
 * a loading spinner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.apple.bnd.R;
import com.apple.vienna.mapkit.LatLng;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.coreutil.model.network.response.LatestVersionData;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdateReleaseNotesActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.gatttest.bluetoothdevice.BluetoothDeviceActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

import java.lang.invoke.VarHandle;


/**
 * A {@link View.OnClickListener} whose action is chosen by {@code kind}; {@code target} and
 * {@code argument} hold the objects that action works on.
 */
public final class ClickListener3 implements View.OnClickListener {
  /** Object the click action is performed on. */
  public Object target;
  /**
   * Second input to the chosen action, such as the clicked view, a data object or a delegate
   * listener, depending on kind.
   */
  public Object argument;


  /**
   * Selects which action {@link #onClick} performs.
   */
  public final int kind;

  /**
   * The kind is fixed for the listener's life; target and argument are assigned afterwards through
   * the public fields.
   */
  public ClickListener3(int kind) {
    this.kind = kind;
  }

  /**
   * Values 0 through 8 pick a dedicated case; every other value falls into the default delegation.
   */
  @Override
  public final void onClick(View view) {

    switch (this.kind) {
      case 0: {
        AllSetFirmwareUpdateActivity cast = (AllSetFirmwareUpdateActivity) target;
        View cast2 = (View) argument;
        int defaultId = AllSetFirmwareUpdateActivity.DEFAULT_ID;
        // Turning off clicks and removing this listener before posting keeps a double tap from
        // triggering the action twice.
        cast2.setClickable(false);
        cast2.setOnClickListener(null);
        cast.postToUiThread();
        break;
      }
      case 1: {
        AppUpdateReleaseNotesActivity cast = (AppUpdateReleaseNotesActivity) target;
        LatestVersionData cast2 = (LatestVersionData) argument;
        int defaultId = AppUpdateReleaseNotesActivity.DEFAULT_ID;
        cast.onUpdateClicked();
        // With no version data, or a null or empty URL, only onUpdateClicked runs and no browser
        // intent is sent.
        if (cast2 != null) {
          String url = cast2.getUrl();
          if (url != null && !url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            cast.startActivity(intent);
          }
        }
        break;
      }
      case 2: {
        DeviceFragment cast = (DeviceFragment) target;
        View cast2 = (View) argument;
        // The clicked row must carry an AddressHolder tag; its device address is passed to the
        // launched screen under "KEY_BLUETOOTH_ADDRESS".
        AddressHolder tag = (AddressHolder) cast2.getTag();
        String address = tag.device.getAddress();
        Intent intent = new Intent(cast.getContext(), BluetoothDeviceActivity.class);
        intent.putExtra("KEY_BLUETOOTH_ADDRESS", address);
        cast.bluetoothDeviceLauncher.launch(intent, null);
        break;
      }
      case 3: {
        ConnectedBeatsActivity cast = (ConnectedBeatsActivity) target;
        View cast2 = (View) argument;
        int defaultMode = ConnectedBeatsActivity.DEFAULT_MODE;
        cast2.setClickable(false);
        cast2.setOnClickListener(null);
        cast.startCardAnimation();
        break;
      }
      case 4: {
        DeviceListAdapter cast = (DeviceListAdapter) target;
        ActionEvent cast2 = (ActionEvent) argument;
        // The adapter's callback receives the event object stored when this listener was created.
        cast.callback.invoke(cast2);
        break;
      }
      case 5: {
        // Opens the product's last known location in a maps app
        ProductFind cast = (ProductFind) target;
        FindMyBeatsActivity cast2 = (FindMyBeatsActivity) argument;
        int defaultId = FindMyBeatsActivity.DEFAULT_VALUE;
        try {
          AnalyticsEvent analyticsEvent = new AnalyticsEvent();
          analyticsEvent.category = ViennaAnalytics.Category.ACTION;
          analyticsEvent.name = ViennaAnalytics.Feature.CLICK;
          analyticsEvent.value = "Go to maps";
          analyticsEvent.build().send();

          // String concatenation turns a missing location into the text "null", giving
          // "geo:0,0?q=null,null"; a location of 48.2, 16.37 gives "geo:0,0?q=48.2,16.37".
          LatLng latitudeSource = cast.productLocal;
          String query = "geo:0,0?q="
                  + (latitudeSource != null
                          ? Double.valueOf(latitudeSource.getLatitude())
                          : null) + ",";
          LatLng longitudeSource = cast.productLocal;
          Uri uri =
                  Uri.parse(query + (longitudeSource != null
                          ? Double.valueOf(longitudeSource.getLongitude())
                          : null)
                  );
          // Any exception from the analytics send or the launch, such as no app handling geo URIs,
          // is caught below and the click ends without effect.
          cast2.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
          e.getMessage();
        }
        break;
      }
      case 6: {
        MultiTypeAdapter cast = (MultiTypeAdapter) target;
        FindMyDebugDevice cast2 = (FindMyDebugDevice) argument;
        FindMyDebugDeviceFragment findMyDebugDeviceFragment =
                (FindMyDebugDeviceFragment) cast.owner;

        // owner must be a FindMyDebugDeviceFragment or null; without it, or without its context,
        // no dialog is shown.
        if (findMyDebugDeviceFragment != null) {
          Context context = findMyDebugDeviceFragment.context;
          if (context != null) {
            AlertDialog.Builder alertDialogBuilder =
                    new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(
                    findMyDebugDeviceFragment.getResources().getString(
                            R.string.find_my_debug_dialog_title,
                            cast2.deviceName
                    )
            );

            Activity activity = findMyDebugDeviceFragment.getActivity();
            // The content view is passed only so the layout gets proper parameters; attachToRoot
            // is false, so the dialog owns the inflated view.
            View inflate = LayoutInflater.from(context).inflate(
                    R.layout.find_my_debug_dialog,
                    activity != null
                            ? (ViewGroup) activity.findViewById(android.R.id.content) : null,
                    false
            );

            alertDialogBuilder.setView(inflate);
            DeviceLocationDialogListener deviceLocationDialogListener =
                    new DeviceLocationDialogListener();
            deviceLocationDialogListener.dialogView = inflate;
            deviceLocationDialogListener.deviceInfo = cast2;
            deviceLocationDialogListener.presenter = findMyDebugDeviceFragment;
            // The fence keeps the three field stores ordered before the listener is handed to the
            // builder, so the OK handler sees them filled in.
            VarHandle.storeStoreFence();
            alertDialogBuilder.setPositiveButton(R.string.ok, deviceLocationDialogListener);
            alertDialogBuilder.setNegativeButton(R.string.cancel, new CancelOnClickListener());

            alertDialogBuilder.create().show();
          }
        }
        break;
      }
      case 7: {
        ReleaseNotesActivity cast = (ReleaseNotesActivity) target;
        View cast2 = (View) argument;
        CountDownTimer timer = ReleaseNotesActivity.countdownTimer;
        cast2.setClickable(false);
        cast2.setOnClickListener(null);
        // As in kind 0, the view is detached first so the exit animation starts only once.
        cast.exitWithAnimation();
        break;
      }
      case 8: {
        SharingReconnectActivity cast = (SharingReconnectActivity) target;
        ReconnectInfo cast2 = (ReconnectInfo) argument;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.category = ViennaAnalytics.Category.ACTION;
        analyticsEvent.name = ViennaAnalytics.Feature.CLICK;

        analyticsEvent.setStatus(ViennaAnalytics.State.RECONNECT_FORCE);
        analyticsEvent.build().send();
        ReconnectViewModel reconnectViewModel = cast.viewModel;
        String address = cast2.bluetoothAddress;
        // In demo mode no profile proxy is requested, but the timer and loading spinner below
        // still run.
        if (!AppFlags.demoMode) {
          reconnectViewModel.connector.requestProfileProxy(cast, address);
        }
        // The timer is created in both modes and is given the view model rather than the activity.
        new CountdownTimer(4, reconnectViewModel).start();
        ((LinearLayout) cast.binding.buttonsLayout).setVisibility(View.GONE);
        ((ImageView) cast.binding.loadingView).setVisibility(View.VISIBLE);
        // The buttons are hidden and the loading view shows a rotating animation while the
        // reconnect attempt runs.
        Animation loadAnimation = AnimationUtils.loadAnimation(cast, R.anim.rotation_progress);
        ((ImageView) cast.binding.loadingView).startAnimation(loadAnimation);
        break;
      }
      default:
        // target must be a ClickTarget and argument a ViewClickListener; the delegate handles the
        // click first, then onClickType(1) is reported.
        ClickTarget outerInstance = (ClickTarget) target;
        ((ViewClickListener) this.argument).onClick(view);
        outerInstance.onClickType(1);
    }
  }
}
