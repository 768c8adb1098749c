/*
 * Runs one of three UI tasks on a ConnectedBeatsActivity, chosen by the task type given at
 * construction. Task 0 adds the connected fragment, applies the device theme and then picks a
 * light or dark product-settings theme from the connected device's color. Task 1 starts the card
 * animation. Any other value builds a partner-mode presenter and fragment, swaps them into the
 * container and may restyle the card. The activity field must be set before run is called, because
 * each branch calls methods on it.
 */
package unnamed;

import android.content.res.Resources;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.IDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;
import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;

public final class ConnectedBeatsRunnable implements Runnable {
    public ConnectedBeatsActivity activity;
    public final int taskType;

    /**
     * The task type is fixed here, while the activity is set later through its public field.
     */
    public ConnectedBeatsRunnable(int i) {
        this.taskType = i;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        ConnectedBeatsActivity connectedBeatsActivity = this.activity;
        switch(i) {
            case 0:
                int defaultMode = ConnectedBeatsActivity.DEFAULT_MODE;
                connectedBeatsActivity.addConnectedBeatsFragment();
                connectedBeatsActivity.applyDeviceTheme();
                ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(connectedBeatsActivity);
                IDeviceApi currentDevice = connectionManager.getCurrentDevice();
                // With no current device, this branch sets no product-settings theme and keeps
                // whatever applyDeviceTheme chose.
                if (currentDevice != null) {
                    DeviceCatalog deviceCatalog = DeviceCatalog.create(connectedBeatsActivity);
                    int productId = currentDevice.getProductId();
                    int deviceColor = currentDevice.getDeviceColor();
                    Color deviceSkin = deviceCatalog.cache.findColor(productId, deviceColor);
                    // The dark theme is picked only when the catalog cache has a color for this
                    // product and color pair, the color resolves to a non-null value, and its
                    // theme type is 1. A missing color, an unresolved color or any other theme
                    // type falls back to light. For example, a found color with theme type 0
                    // selects the light style.
                    if (CurveMath.resolveColor(connectedBeatsActivity, deviceSkin) == null || deviceSkin == null || deviceSkin.getThemeType() != 1) {
                        connectedBeatsActivity.setTheme(R.style.AppTheme_Light_ProductSettings);
                    } else {
                        connectedBeatsActivity.setTheme(R.style.AppTheme_Dark_ProductSettings);
                    }
                }
                break;
            case 1:
                int defaultMode2 = ConnectedBeatsActivity.DEFAULT_MODE;
                connectedBeatsActivity.startCardAnimation();
                break;
            // Every task type other than 0 and 1 lands here, negative values included.
            default:
                int defaultMode3 = ConnectedBeatsActivity.DEFAULT_MODE;
                // The device may be null here, and it is still passed to the presenter.
                IDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(connectedBeatsActivity)).getCurrentDevice();
                ResourceHelper resourceHelper = ResourceHelper.getInstance(connectedBeatsActivity);
                BroadcastHelper broadcastHelper = new BroadcastHelper(connectedBeatsActivity, 12);
                DeviceModelMapper deviceModelMapper = new DeviceModelMapper();
                deviceModelMapper.helper = broadcastHelper;
                // The same broadcast helper is given to both the mapper and the presenter.
                PartnerModePresenter partnerModePresenter = new PartnerModePresenter(connectedDevice, resourceHelper, broadcastHelper, deviceModelMapper);
                partnerModePresenter.modeController = connectedBeatsActivity;
                partnerModePresenter.enabled = true;
                PartnerModeFragment partnerModeFragment = new PartnerModeFragment();
                partnerModeFragment.presenter = partnerModePresenter;
                connectedBeatsActivity.replaceFragment(R.id.connectedBeatsContainer, partnerModeFragment);
                if (connectedDevice != null) {
                    // The light style and the background are applied only for a connected device
                    // that is not in DJ group mode. DJ mode or no device leaves the theme and card
                    // as they are.
                    if (connectedDevice.getCurrentGroupMode() != BeatsDevice.GroupMode.DJ) {
                        Resources.Theme theme = connectedBeatsActivity.getTheme();
                        // With force set to true, applyStyle overrides attributes already present
                        // in the activity's current theme.
                        theme.applyStyle(R.style.AppTheme_Light_ProductSettings, true);
                        CardLayout cardLayout = connectedBeatsActivity.cardLayout;
                        // Half of the card's current size is passed. A 1080 by 600 card gives 540
                        // and 300, and an unlaid-out card gives 0 and 0.
                        int width = cardLayout.getWidth() / 2;
                        int height = cardLayout.getHeight() / 2;
                        cardLayout.applyBackground(-1, null, true, width, height);
                    }
                }
                break;
        }
    }
}
