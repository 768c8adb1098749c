// Piece of unnamed/ClickListener3.java: cases 1, 3, 4 and the default of onClick's switch (this.kind), with their imports; they wait for their screens (AppUpdateReleaseNotesActivity 1, ConnectedBeatsActivity 3, DeviceListAdapter 4) and ClickCallback/ClickTarget (default).
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.apple.bnd.R;
import com.apple.vienna.mapkit.LatLng;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.coreutil.model.network.response.LatestVersionData;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdateReleaseNotesActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.gatttest.bluetoothdevice.BluetoothDeviceActivity;
import java.lang.invoke.VarHandle;

      case 1: {
        AppUpdateReleaseNotesActivity cast = (AppUpdateReleaseNotesActivity) target;
        LatestVersionData cast2 = (LatestVersionData) argument;
        int defaultId = AppUpdateReleaseNotesActivity.DEFAULT_ID;
        cast.onUpdateClicked();
        // The update click is reported even without version data; a browser opens only for a
        // non-null, non-empty URL.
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
      case 3: {
        ConnectedBeatsActivity cast = (ConnectedBeatsActivity) target;
        View cast2 = (View) argument;
        int defaultMode = ConnectedBeatsActivity.DEFAULT_MODE;
        // Repeat taps are blocked before the card animation starts, so it runs at most once.
        cast2.setClickable(false);
        cast2.setOnClickListener(null);
        cast.startCardAnimation();
        break;
      }
      case 4: {
        DeviceListAdapter cast = (DeviceListAdapter) target;
        ActionEvent cast2 = (ActionEvent) argument;
        cast.callbacks.onAction(cast2);
        break;
      }
      default:
        // The wrapped listener gets the click first; target then gets click type 1.
        ClickCallback outerInstance = (ClickTarget) target;
        ((ViewClickListener) this.argument).onClick(view);
        outerInstance.onClickType(1);
