package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;

/**
 * Base of the tour screens (product tour, feature tour, connect guide): builds the screen's
 * presenter and view model, attaches the presenter, and lets the screen put its first fragment in
 * R.id.fragment_container. The page fragments read tourProvider and useAlternateTours.
 */
public abstract class BaseTourActivity extends BaseRemoteServiceActivity {
    /** The presenter, made by createModule (or createPresenter). */
    public BasePresenter presenter;
    /** Same object as presenter, under the name the connect guide reads. */
    public BasePresenter presenterTask;
    /** The source of the pages (the presenter). */
    public BasePresenter tourProvider;
    /** Whether the pagers show the presenter's alternate tours. */
    public boolean useAlternateTours;
    /** While set, the connect guide's auto-close timer does not run. */
    public boolean autoCloseSuspended;

    /** The screen's presenter. */
    public BasePresenter createModule() {
        return createPresenter();
    }

    /** The connect guide's name for createModule. */
    public BasePresenter createPresenter() {
        return null;
    }

    /** The screen's view model. */
    public BeatsRemoteViewModel createNavigator() {
        return createViewModel();
    }

    /** The connect guide's name for createNavigator. */
    public BeatsRemoteViewModel createViewModel() {
        return null;
    }

    /** Puts the screen's first fragment in R.id.fragment_container. */
    public void showInitialFragment() {
    }

    /** Shows the connect guide's pages. */
    public void showConnectGuideFragment() {
    }

    /** Redraws the screen; by default it shows the first fragment. */
    public void refreshUi() {
        showInitialFragment();
    }

    /** Up in the toolbar; returns whether it was handled. */
    public boolean handleNavigateUp() {
        return false;
    }

    /** Leaves the tour: pops the fragment back stack, or finishes when it is empty. */
    public void navigateBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void setToolbarAsActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tour layout with R.id.fragment_container; the product tour and the connect guide set
        // their own after this, the feature tour keeps it.
        setContentView(R.layout.activity_tour);
        viewModel = createNavigator();
        presenter = createModule();
        presenterTask = presenter;
        tourProvider = presenter;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (presenter != null) {
            presenter.onAttach(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && handleNavigateUp()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
