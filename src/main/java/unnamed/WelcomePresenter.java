/*
 * Presenter for a connect-guide screen that shows a product tour and decides on attach whether to
 * restart the welcome flow, show the tour grid or open a no-network screen. activity is set in
 * onAttach and cleared in onDetach, and refresh and onCloseClicked act only while it is set. Tour
 * pages come from prefs, using screenMode and a flag that picks the default or alternate set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.util.ArrayList;

public final class WelcomePresenter extends BasePresenter {
    public boolean wasOnboarded;
    public ConnectGuideBaseActivity activity;
    public DeviceRepository adapter;
    public ViewGroupHelper prefs;
    public AdapterHelper subscription;
    public P20ServiceBinder p20Service;
    public CardSettings network;
    /**
     * -1 makes attach show the grid, and 9728 makes attach check the network; openNoNetworkScreen
     * resets it to -1.
     */
    public int screenMode;


    @Override
    public final void onAttach(BaseTourActivity baseActivity) {
        // Hosts of any other type are ignored, and activity stays unchanged.
        if (baseActivity instanceof ConnectGuideBaseActivity) {
            ConnectGuideBaseActivity host = (ConnectGuideBaseActivity)baseActivity;
            this.activity = host;
            // Any mismatch between wasOnboarded and prefs.hasPermission(), in either direction,
            // restarts WelcomeActivity and finishes this host, skipping the rest of attach.
            if (wasOnboarded != prefs.hasPermission()) {
                ConnectGuideBaseActivity connectGuideBaseActivity = this.activity;
                Intent intent = new Intent(connectGuideBaseActivity, WelcomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes activities above an existing WelcomeActivity
                // and hands it the intent instead of stacking a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                connectGuideBaseActivity.startActivity(intent);
                connectGuideBaseActivity.finish();
                return;
            }
            // This check runs before the 9728 case, so after openNoNetworkScreen sets -1 the grid
            // appears on the next attach, not this one.
            if (this.screenMode == -1) {
                ConnectGuideBaseActivity activity2 = this.activity;
                activity2.toolbar.setVisibility(View.VISIBLE);
                FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
                // The transaction is skipped when the grid already sits in fragment_container, so
                // repeated attaches don't stack copies.
                if (!(supportFragmentManager.findFragmentById(R.id.fragment_container) instanceof ProductTourGridFragment)) {
                    BackStackRecord beginTransaction = new BackStackRecord(supportFragmentManager);
                    beginTransaction.setCustomAnimations(R.anim.fade_in, R.anim.slide_to_bottom, 0, 0);
                    beginTransaction.j(R.id.fragment_container, new ProductTourGridFragment(), null, 1);
                    beginTransaction.addToBackStack(ProductTourGridFragment.class.getCanonicalName());
                    beginTransaction.f();
                }
                MenuItem menuItem = activity2.menuItemClose;
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
            }
            if (this.screenMode == 9728 && !this.network.isConnected()) {
                openNoNetworkScreen();
            }
        }
    }

    @Override
    public final void onDetach() {
        // With activity cleared, refresh and onCloseClicked do nothing until the next attach.
        this.activity = null;
        AdapterHelper adapterHelper = this.subscription;
        if (adapterHelper != null) {
            adapterHelper.dispose();
        }
    }

    /**
     * Both tour lists come from the same builder; only the boolean differs, true here and false
     * for the alternate set.
     */
    @Override
    public final ArrayList getDefaultTours() {
        return this.prefs.buildProductTourPages(this.screenMode, true);
    }

    @Override
    public final ArrayList getAlternateTours() {
        return this.prefs.buildProductTourPages(this.screenMode, false);
    }

    /** Called on every pause of the connect guide: ends the service subscription, the screen stays attached. */
    public final void release() {
        AdapterHelper adapterHelper = this.subscription;
        if (adapterHelper != null) {
            adapterHelper.dispose();
        }
    }

    /** The close item: leaves the guide's top fragment and lets the screen redraw. */
    public final void onCloseClicked() {
        ConnectGuideBaseActivity host = this.activity;
        if (host != null) {
            host.getSupportFragmentManager().popBackStack();
            refresh();
        }
    }

    @Override
    public final void refresh() {
        ConnectGuideBaseActivity host = this.activity;
        if (host != null) {
            host.refreshUi();
        }
    }

    public final void openNoNetworkScreen() {
        // Uses the attached activity as the context, so this must run only while attached;
        // onAttach calls it right after storing the host.
        Context context = this.activity;
        Intent intent = new Intent();
        intent.setClass(context, NoNetworkToAddPillActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        this.screenMode = -1;
    }
}
