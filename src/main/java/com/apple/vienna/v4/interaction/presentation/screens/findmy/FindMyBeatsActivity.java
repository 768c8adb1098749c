/*
 * Runs a map screen with a bottom sheet that lists products and a detail card for one chosen
 * product. The int field state drives the layout: setState(0) shows the list, setState(1) shows
 * the card, and setState(2) hands off to StateCoroutine. resetMap on one side, and selectProduct
 * with showProductDetail on the other, move between the first two states; each first removes the
 * markers held in the shared markers vector from mapKit, then clears the vector. Views come from
 * SafeLazy holders built in the constructor, and most work runs as coroutines on the lifecycle or
 * view-model scope. onCreate resolves DeviceMapperViewModel and observes its LiveData; onResume
 * registers the location-update receiver and rechecks location permission, and onPause unregisters
 * the receiver.
 */
package com.apple.vienna.v4.interaction.presentation.screens.findmy;

import unnamed.Logger3;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.vienna.mapkit.IMapKit;
import com.apple.vienna.mapkit.MapKit;
import com.apple.vienna.mapkit.MapKitView;
import com.apple.vienna.mapkit.MarkerOptions;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import unnamed.ConnectionManagerImpl;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.WeakHashMap;

import androidx.activity.OnBackPressedCallback;
import unnamed.ActionLambda;
import unnamed.AddressLookup;
import androidx.appcompat.app.ActionBar;
import unnamed.AppFlags;
import unnamed.LastSeenText;
import androidx.activity.OnBackPressedDispatcher;
import unnamed.BaseToolbarActivity;
import unnamed.BottomSheetListener;
import unnamed.CamConstants;
import unnamed.CarouselSetupCoroutine;
import unnamed.ChangeCounter;
import kotlin.jvm.internal.Reflection;
import unnamed.ClickListener3;
import unnamed.ConnectionState;
import unnamed.ContentHandler;
import unnamed.ContextDrawables;
import unnamed.ContextualDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import unnamed.CoroutineLauncher;
import unnamed.Coroutines;
import unnamed.DebugFlags;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.DeviceMapperViewModel;
import kotlinx.coroutines.Job;
import unnamed.FindMyAdapter;
import unnamed.FindMyBeatsObserver;
import unnamed.FindMyCoroutine;
import unnamed.GeocoderResultHandler;
import androidx.core.view.ViewCompat;
import androidx.activity.result.ActivityResultLauncher;

import com.apple.vienna.v4.interaction.presentation.screens.debug.DebugActivity;
import unnamed.ItemClickHandler;
import unnamed.LauncherCallback;
import unnamed.LayoutBinder;
import unnamed.PermissionChecker;
import unnamed.LocationTextFunction;
import unnamed.MapStateCoroutine;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStore;
import unnamed.PostRunnable;
import unnamed.ProductFind;
import unnamed.ProductListListener;
import unnamed.ResultContract;
import unnamed.SafeLazy;
import org.koin.core.scope.Scope;
import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.ViewModelKt;
import unnamed.ScreenActionContinuation;
import unnamed.AppContainer;
import unnamed.StateCoroutine;
import unnamed.StringUtils;
import unnamed.SuspendLambdaDispatcher;
import unnamed.TabIndicatorHelper;
import unnamed.TransferCallbacks;
import unnamed.TypedBroadcastReceiver;
import unnamed.UiActionTask;
import unnamed.ViewClickDispatcher;
import unnamed.ViewLookup;
import unnamed.VisibilityAnimationListener;
import unnamed.WindowInsetsListener;

/**
 * As a MapKitListener, the activity receives marker clicks and map errors from the map kit.
 */
public final class FindMyBeatsActivity extends BaseToolbarActivity implements IMapKit.MapKitListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Resolved in onCreate; showCurrentLocation launches its work on this model's scope, so it
     * needs onCreate to have run first.
     */
    public DeviceMapperViewModel viewModel;
    public Job locationHelper;
    /**
     * May be null; every marker removal and the address lookup in bindProduct check for null
     * before using it.
     */
    public MapKit mapKit;
    /**
     * True between onResume and onPause, false otherwise.
     */
    public boolean isResumed;
    /**
     * Set to true by showProductDetail and passed there as animateUp, so later detail displays
     * skip the card animation in animateDetailVisibility.
     */
    public boolean isDetailShown;
    /**
     * Added to the back-press dispatcher at the end of onCreate and removed again in onDestroy.
     */
    public UiActionTask backPressedCallback;
    /**
     * Registered in onCreate; onOptionsItemSelected checks it for null before launching
     * DebugActivity.
     */
    public ActivityResultLauncher debugLauncher;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Taken from the content layout's CoordinatorLayout params in onCreate; it stays null if the
     * layout lacks that behavior, which is why setBottomSheetOffset and onCreate null-check it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created in onCreate; reloadProducts and showProductDetail dereference it without a check, so
     * they rely on onCreate having finished its bottom-sheet setup.
     */
    public FindMyAdapter productFindListAdapter;
    /**
     * The product most recently passed to bindProduct.
     */
    public ProductFind selectedProduct;
    /**
     * Read by setState(1): when true the locating overlay is hidden, when false it is shown.
     */
    public boolean isAwaitingLocation;
    public final String logTag;
    /**
     * Markers currently placed on the map; each is removed from mapKit (when present) before the
     * whole vector is cleared.
     */
    public final Vector<MarkerOptions> markers;
    /**
     * Starts at 2. Case 0 is the list, case 1 is the detail card, case 2 launches a coroutine, and
     * updateMapOverlay shows the overlay only in state 0.
     */
    public int state;

    /**
     * Each holder is cast at its use site: emptyView and statusPanel to View, bottomSheetContent
     * to ConstraintLayout, infoCard to CardView, productList to RecyclerView, loadingContainer to
     * LinearLayout.
     */
    public final SafeLazy emptyView;
    public final SafeLazy infoPanelHolder;
    public final SafeLazy spinnerHolder;
    public final SafeLazy statusPanel;
    public final SafeLazy mapView;

    public final SafeLazy bottomSheetContent;
    public final SafeLazy productList;
    public final SafeLazy loadingContainer;
    public final SafeLazy infoCard;
    public final SafeLazy locatingOverlay;

    /**
     * Widgets of the detail card; bindProduct fills the texts and icon, and showProductDetail
     * wires the navigate and refresh clicks.
     */
    public final SafeLazy connectionIcon;
    public final SafeLazy refreshButton;
    public final SafeLazy productNameText;
    public final SafeLazy locationText;
    public final SafeLazy lastSeenText;
    public final SafeLazy lastSeenHint;
    public final SafeLazy navigateButton;

    /**
     * appBar and toolbar are set up in onCreate; mapOverlay starts hidden there, updateMapOverlay
     * shows or hides it, and setBottomSheetOffset moves it.
     */
    public final SafeLazy appBar;
    public final SafeLazy toolbar;
    public final SafeLazy mapOverlay;

    /**
     * Registered in onResume for the location-updated action through LocalBroadcastManager and
     * unregistered in onPause, so it only receives while the screen is in the foreground.
     */
    public final TypedBroadcastReceiver locationUpdateReceiver;
    /**
     * Registered from the constructor because AndroidX only accepts result registrations made
     * before the activity reaches STARTED; onCreate launches it on a fresh start when location
     * permission is missing.
     */
    public final ActivityResultLauncher locationPermissionLauncher;
    /**
     * Added to bottomSheetBehavior in onCreate once the behavior is found.
     */
    public final BottomSheetListener bottomSheetCallback;

    @Override
    public final String getScreenTag() {
        return logTag;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return false;
    }

    public FindMyBeatsActivity() {
        logTag = "LocateMyBeats";
        markers = new Vector<>();
        // Assigned directly rather than through setState, so no StateCoroutine is launched while
        // the activity is being constructed.
        state = 2;

        // Each view is looked up lazily; the index selects the view
        ViewLookup emptyViewLookup = new ViewLookup(14);
        emptyViewLookup.activity = this;
        emptyView = new SafeLazy(emptyViewLookup);
        ViewLookup infoPanelLookup = new ViewLookup(5);
        infoPanelLookup.activity = this;
        infoPanelHolder = new SafeLazy(infoPanelLookup);
        ViewLookup spinnerLookup = new ViewLookup(6);
        spinnerLookup.activity = this;
        spinnerHolder = new SafeLazy(spinnerLookup);
        ViewLookup statusPanelLookup = new ViewLookup(7);
        statusPanelLookup.activity = this;
        statusPanel = new SafeLazy(statusPanelLookup);
        ViewLookup mapViewLookup = new ViewLookup(8);
        mapViewLookup.activity = this;
        mapView = new SafeLazy(mapViewLookup);
        ViewLookup bottomSheetLookup = new ViewLookup(9);
        bottomSheetLookup.activity = this;
        bottomSheetContent = new SafeLazy(bottomSheetLookup);
        ViewLookup productListLookup = new ViewLookup(10);
        productListLookup.activity = this;
        productList = new SafeLazy(productListLookup);
        ViewLookup loadingLookup = new ViewLookup(11);
        loadingLookup.activity = this;
        loadingContainer = new SafeLazy(loadingLookup);
        ViewLookup infoCardLookup = new ViewLookup(12);
        infoCardLookup.activity = this;
        infoCard = new SafeLazy(infoCardLookup);
        ViewLookup locatingLookup = new ViewLookup(13);
        locatingLookup.activity = this;
        locatingOverlay = new SafeLazy(locatingLookup);
        ViewLookup connectionIconLookup = new ViewLookup(15);
        connectionIconLookup.activity = this;
        connectionIcon = new SafeLazy(connectionIconLookup);
        ViewLookup refreshLookup = new ViewLookup(16);
        refreshLookup.activity = this;
        refreshButton = new SafeLazy(refreshLookup);
        ViewLookup productNameLookup = new ViewLookup(17);
        productNameLookup.activity = this;
        productNameText = new SafeLazy(productNameLookup);
        ViewLookup locationTextLookup = new ViewLookup(18);
        locationTextLookup.activity = this;
        locationText = new SafeLazy(locationTextLookup);
        ViewLookup lastSeenLookup = new ViewLookup(19);
        lastSeenLookup.activity = this;
        lastSeenText = new SafeLazy(lastSeenLookup);
        // The twenty holders use lookup indexes 0 to 19, each exactly once; the last five take 0
        // to 4.
        ViewLookup lastSeenHintLookup = new ViewLookup(0);
        lastSeenHintLookup.activity = this;
        lastSeenHint = new SafeLazy(lastSeenHintLookup);
        ViewLookup navigateLookup = new ViewLookup(1);
        navigateLookup.activity = this;
        navigateButton = new SafeLazy(navigateLookup);
        ViewLookup appBarLookup = new ViewLookup(2);
        appBarLookup.activity = this;
        appBar = new SafeLazy(appBarLookup);
        ViewLookup toolbarLookup = new ViewLookup(3);
        toolbarLookup.activity = this;
        toolbar = new SafeLazy(toolbarLookup);
        ViewLookup mapOverlayLookup = new ViewLookup(4);
        mapOverlayLookup.activity = this;
        mapOverlay = new SafeLazy(mapOverlayLookup);

        // The receiver forwards each broadcast to this handler, which carries the activity as its
        // payload.
        ContentHandler receiverHandler = new ContentHandler(5, false);
        receiverHandler.payload = this;
        TypedBroadcastReceiver typedBroadcastReceiver = new TypedBroadcastReceiver(7);
        typedBroadcastReceiver.target = receiverHandler;
        locationUpdateReceiver = typedBroadcastReceiver;

        // Result callback 0 handles the return from the location-permission screen started in
        // onCreate.
        ResultContract permissionContract = new ResultContract(1);
        LauncherCallback permissionCallback = new LauncherCallback(0);
        permissionCallback.activity = this;
        locationPermissionLauncher = registerForActivityResult(permissionContract, permissionCallback);

        BottomSheetListener listener = new BottomSheetListener();
        listener.activity = this;
        bottomSheetCallback = listener;
    }

    /**
     * Chooses the enter or exit animation from the flag, attaches a new
     * VisibilityAnimationListener(0) that carries the same flag and this activity, and starts it
     * on the bottom-sheet content layout.
     */
    public final void animateContentVisibility(boolean visible) {
        Animation animation = visible ? CamConstants.enterAnimation() : CamConstants.exitAnimation();
        VisibilityAnimationListener animationListener = new VisibilityAnimationListener(0);
        animationListener.visible = visible;
        animationListener.activity = this;
        animation.setAnimationListener(animationListener);
        View contentLayout = getContentLayout();
        contentLayout.startAnimation(animation);
    }

    /**
     * Picks the animation first, but when animateUp is true it returns before anything starts;
     * otherwise listener kind 1 is attached and the info card animates.
     */
    public final void animateDetailVisibility(boolean visible, boolean animateUp) {
        Animation animation;
        if (visible) {
            animation = CamConstants.enterAnimation();
        } else {
            animation = CamConstants.exitAnimation();
        }
        // Example: showProductDetail passes isDetailShown, so its first call animates the card and
        // every later call returns here.
        if (animateUp) {
            return;
        }
        VisibilityAnimationListener animationListener = new VisibilityAnimationListener(1);
        animationListener.visible = visible;
        animationListener.activity = this;
        animation.setAnimationListener(animationListener);
        CardView infoCard = getInfoCard();
        infoCard.startAnimation(animation);
    }

    /**
     * Switches back to list mode, hiding the card and showing the content, then drops every
     * product marker and reloads the full list so the map shows all products again.
     */
    public final void resetMap() {
        setState(0);
        animateDetailVisibility(false, false);
        animateContentVisibility(true);
        // mapKit is read on each pass; when it is null the markers are not removed from the map,
        // but the vector is still cleared below.
        Iterator<MarkerOptions> iterator = markers.iterator();
        while (iterator.hasNext()) {
            MarkerOptions marker = iterator.next();
            MapKit bindingMapKit = mapKit;
            if (bindingMapKit != null) {
                bindingMapKit.removeMarker(marker);
            }
        }
        markers.clear();
        // Runs after the markers are cleared, so the reload starts from an empty marker vector.
        reloadProducts();
    }

    /** The card's back-to-list button: the map shows all products again. */
    public final void onLocateClicked() {
        resetMap();
    }

    /**
     * Stores the new state before acting on it, so updateMapOverlay, which reads state, sees the
     * new value when case 1 calls it.
     */
    public final void setState(int newState) {
        state = newState;
        switch (newState) {
            // List mode: content and list visible, loading container and info card gone.
            case 0:
                getContentLayout().setVisibility(View.VISIBLE);
                getProductList().setVisibility(View.VISIBLE);
                ((LinearLayout) loadingContainer.getValue()).setVisibility(View.GONE);
                getInfoCard().setVisibility(View.GONE);

                // View.post queues the update on the UI thread, so it runs after the visibility
                // changes above have been applied.
                View productList = getProductList();
                PostRunnable overlayUpdate = new PostRunnable(1);
                overlayUpdate.activity = this;
                productList.post(overlayUpdate);
                break;
            // Detail mode: card and status panel shown, empty view and content layout gone;
            // updateMapOverlay then hides the overlay because state is no longer 0.
            case 1:
                getInfoCard().setVisibility(View.VISIBLE);
                getStatusPanel().setVisibility(View.VISIBLE);
                getEmptyView().setVisibility(View.GONE);
                if (isAwaitingLocation) {
                    ((View) locatingOverlay.getValue()).setVisibility(View.GONE);
                } else {
                    ((View) locatingOverlay.getValue()).setVisibility(View.VISIBLE);
                }
                getContentLayout().setVisibility(View.GONE);
                updateMapOverlay();
                break;
            // Changes no visibility itself; StateCoroutine kind 1 runs on the main dispatcher
            // inside the lifecycle scope.
            case 2:
                LifecycleCoroutineScope scopeDestroy = ContextDrawables.lifecycleScope(this);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                CoroutineLauncher.launch(scopeDestroy, Dispatchers.getMain(), null, new StateCoroutine(this, null, 1), 2);
                break;
            // Any other value is only stored in state.
            default:
        }
    }

    /**
     * The bottom sheet's content; onCreate requires its layout params to be CoordinatorLayout
     * params carrying a BottomSheetBehavior.
     */
    public final ConstraintLayout getContentLayout() {
        return (ConstraintLayout) this.bottomSheetContent.getValue();
    }

    public final View getEmptyView() {
        return (View) this.emptyView.getValue();
    }

    public final CardView getInfoCard() {
        return (CardView) this.infoCard.getValue();
    }

    public final RecyclerView getProductList() {
        return (RecyclerView) this.productList.getValue();
    }

    public final View getStatusPanel() {
        return (View) this.statusPanel.getValue();
    }

    /**
     * Returns at once; CarouselSetupCoroutine receives the list, this activity, accuracy and
     * overrideList and runs on the lifecycle scope with its default context, so it ends when the
     * activity is destroyed.
     */
    public final void loadProducts(int accuracy, List products, boolean overrideList) {
        LifecycleCoroutineScope scopeDestroy = ContextDrawables.lifecycleScope(this);

        CoroutineLauncher.launch(scopeDestroy, null, null, new CarouselSetupCoroutine(products, this, accuracy, overrideList, null, 1), 3);
    }

    /**
     * Uses the adapter's current items, or a new empty list when they are null, with accuracy 100
     * and overrideList true; e.g. an adapter holding 3 products reloads those 3.
     */
    public final void reloadProducts() {
        ArrayList items = productFindListAdapter.items;
        loadProducts(100, items == null ? new ArrayList<>() : items, true);
    }

    /**
     * A product with no productLocal is ignored entirely: no markers are removed and nothing
     * animates.
     */
    public final void selectProduct(ProductFind product) {
        if (product.productLocal == null) {
            return;
        }
        Iterator<MarkerOptions> iterator = markers.iterator();
        while (iterator.hasNext()) {
            MarkerOptions marker = iterator.next();
            MapKit bindingMapKit = mapKit;
            if (bindingMapKit != null) {
                bindingMapKit.removeMarker(marker);
            }
        }
        markers.clear();
        // The list is animated out and the card in before showProductDetail binds the product.
        animateContentVisibility(false);
        animateDetailVisibility(true, false);
        showProductDetail(product);
    }

    /**
     * Proceeds when fine location permission is granted, or when
     * DebugFlags.approximateLocationAllowed is set and coarse permission is granted; otherwise it
     * returns without launching anything.
     */
    public final void showCurrentLocation(MapKit mapKit) {
        boolean hasLocationPermission = PermissionChecker.hasLocationPermission(this.getBaseContext());
        if (!hasLocationPermission) hasLocationPermission = (DebugFlags.approximateLocationAllowed && LocationPermissions.hasCoarseLocationPermission(this.getBaseContext()));
        if (!hasLocationPermission) return;

        DeviceMapperViewModel deviceMapperViewModel = viewModel;

        Resources resources = getResources();
        AppContainer repository = AppContainer.getInstance(this);
        BeatsDeviceApi connectedDevice = ((ConnectionManagerImpl) ConnectionManager.getInstance(this)).getConnectedDevice();
        // The mapKit handed to ActionLambda is the parameter, not the field, which onResume passes
        // as null right after reloading the map view.
        CoroutineLauncher.launch(
            ViewModelKt.getViewModelScope(deviceMapperViewModel), null, null,
            new ActionLambda(
                resources, repository, mapKit, connectedDevice, null, 5
            ), 3
        );
    }

    /**
     * Order: enter state 1, animate the card (only the first time), mark it shown, fill the card,
     * then load just this product with accuracy 200 and overrideList false.
     */
    public final void showProductDetail(ProductFind product) {
        setState(1);
        animateDetailVisibility(true, isDetailShown);
        isDetailShown = true;
        bindProduct(product);
        ArrayList products = new ArrayList<>();
        products.add(product);
        loadProducts(200, products, false);
        // With a single item in the adapter the navigate button is neither made visible nor given
        // a listener here; it keeps whatever state it had.
        if (productFindListAdapter.getItemCount() > 1) {
            SafeLazy navigateButton = this.navigateButton;
            ((FrameLayout) navigateButton.getValue()).setVisibility(View.VISIBLE);
            View navigateView = (FrameLayout) navigateButton.getValue();
            // A click on the navigate button is dispatched to this activity.
            ViewClickDispatcher backToListListener = new ViewClickDispatcher(18);
            backToListListener.target = this;
            navigateView.setOnClickListener(backToListListener);
        }
        View refreshView = (ImageView) refreshButton.getValue();
        // The refresh click listener holds both the bound product and this activity.
        ClickListener3 refreshListener = new ClickListener3(5);
        refreshListener.target = product;
        refreshListener.argument = this;
        refreshView.setOnClickListener(refreshListener);
    }

    /**
     * Launches MapStateCoroutine on the main dispatcher; this constructor takes the flag before
     * the activity.
     */
    public final void startLocationTracking(boolean allDevices) {
        LifecycleCoroutineScope scopeDestroy = ContextDrawables.lifecycleScope(this);

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(scopeDestroy, Dispatchers.getMain(), null, new MapStateCoroutine(allDevices, this, null), 2);
    }

    public final void stopLocationTracking(boolean animate) {
        LifecycleCoroutineScope scopeDestroy = ContextDrawables.lifecycleScope(this);

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Uses the MapStateCoroutine constructor that takes the activity before the flag, also on
        // the main dispatcher.
        CoroutineLauncher.launch(scopeDestroy, Dispatchers.getMain(), null, new MapStateCoroutine(this, animate, null), 2);
    }

    public final void bindProduct(ProductFind product) {
        selectedProduct = product;
        SafeLazy connectionIcon = this.connectionIcon;
        ImageView findMyConnectionIcon = (ImageView) connectionIcon.getValue();
        // Hidden first with INVISIBLE; a null productStatus leaves it that way, while a non-null
        // status sets it below.
        findMyConnectionIcon.setVisibility(View.INVISIBLE);
        ImageView refreshButton = (ImageView) this.refreshButton.getValue();
        refreshButton.setVisibility(View.VISIBLE);

        TextView productNameText = (TextView) this.productNameText.getValue();
        String productName = product.productName;
        long lastSeenTimestamp = product.productLastTimeConnected;
        productNameText.setText(productName);

        ConnectionState productStatus = product.productStatus;
        if (productStatus != null) {
            ImageView connectionIconView = (ImageView) connectionIcon.getValue();
            // CONNECTED shows the icon; any other non-null status removes it with GONE.
            int visibility = productStatus == ConnectionState.CONNECTED ? View.VISIBLE : View.GONE;
            connectionIconView.setVisibility(visibility);
        }
        // While the location is loading, the text shows the updating message and no address lookup
        // is started.
        if (product.loadingLocation) {
            TextView locationText = (TextView) this.locationText.getValue();
            locationText.setText(getResources().getString(com.apple.bnd.R.string.findmy_updating_location));
        } else {
            // With no mapKit the location text is left unchanged.
            MapKit mapKit = this.mapKit;
            if (mapKit != null) {
                Resources resources = getResources();
                CoroutineContext coroutineContext = ContextDrawables.lifecycleScope(this).getCoroutineContext();
                AddressLookup addressLookup = new AddressLookup();
                addressLookup.resources = resources;
                addressLookup.context = coroutineContext;
                addressLookup.mapKit = mapKit;
                "vienna_".concat(AddressLookup.class.getSimpleName());
                // The lookup may try at most 3 times.
                addressLookup.maxAttempts = 3;

                // The lookup and its result handler refer to each other, so results can reach the
                // request that made them.
                GeocoderResultHandler resultHandler = new GeocoderResultHandler();
                resultHandler.request = addressLookup;
                addressLookup.handler = resultHandler;

                TextView locationText = (TextView) this.locationText.getValue();
                addressLookup.addressView = locationText;
                // The formatter points at formatBeatLocation, which takes Resources, TextView,
                // Address and ProductFind and returns a CharSequence.
                addressLookup.formatter = new LocationTextFunction(4, this, FindMyBeatsActivity.class, "formatBeatLocation", "formatBeatLocation(Landroid/content/res/Resources;Landroid/widget/TextView;Lcom/apple/vienna/mapkit/Address;Lcom/apple/vienna/v4/coreutil/model/data/ProductFind;)Ljava/lang/CharSequence;", 0, 0, 0);
                addressLookup.product = product;

                // The lookup itself serves as the coroutine scope, running within the lifecycle
                // scope's context copied in above.
                CoroutineLauncher.launch(addressLookup, null, null, new ScreenActionContinuation(addressLookup, product, null, 10), 3);
            }
        }
        TextView lastSeenText = (TextView) this.lastSeenText.getValue();
        TextView lastSeenHint = (TextView) this.lastSeenHint.getValue();

        // "Now" is only shown for a connected product when location access is available
        if (productStatus == ConnectionState.CONNECTED
                && (PermissionChecker.hasLocationPermission(getBaseContext())
                        || (DebugFlags.approximateLocationAllowed && LocationPermissions.hasCoarseLocationPermission(getBaseContext())))) {
            String nowMessage = getResources().getString(com.apple.bnd.R.string.find_my_now);
            lastSeenText.setText(nowMessage);
            // INVISIBLE hides the hint but keeps its space in the layout.
            lastSeenHint.setVisibility(View.INVISIBLE);
        } else {
            // When formatLastSeen gives null for the stored timestamp, the location-unknown string
            // is shown instead, with the hint visible.
            String displayTime = LastSeenText.formatLastSeen(this, lastSeenTimestamp);
            if (displayTime == null) {
                displayTime = getResources().getString(com.apple.bnd.R.string.find_my_location_unknown);
            }
            lastSeenText.setText(displayTime);
            lastSeenHint.setVisibility(View.VISIBLE);
        }
    }

    public final void setBottomSheetOffset(float slideOffset) {
        BottomSheetBehavior sheetBehavior = this.bottomSheetBehavior;
        // Reads the sheet's peek height from the behavior: -1 when it is automatic, and 0 while
        // no behavior is attached yet.
        int peekHeight = sheetBehavior != null ? sheetBehavior.getPeekHeight() : 0;
        // Example: content height 1560 and peek 960 give (1 - s) * -600, so s = 1 yields 0, s =
        // 0.5 yields -300 and s = 0 yields -600; an automatic peek of -1 makes the factor -1561.
        float offset = (1.0F - slideOffset) * -(getContentLayout().getHeight() - peekHeight);
        ((View) mapOverlay.getValue()).setTranslationY(offset);
    }

    /**
     * The overlay is visible only in state 0 and only while the content layout is visible; in
     * every other case it is GONE.
     */
    public final void updateMapOverlay() {
        SafeLazy mapHolder = this.mapOverlay;
        if (state != 0) {
            ((View) mapHolder.getValue()).setVisibility(View.GONE);
        } else {
            View contentLayout = getContentLayout();
            int visibility = contentLayout.getVisibility() == View.VISIBLE
                    ? View.VISIBLE
                    : View.GONE;
            ((View) mapHolder.getValue()).setVisibility(visibility);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        TabIndicatorHelper.configureWindowInsets(window);

        // Only a fresh start without fine location permission opens the permission screen; a
        // recreated activity with saved state skips it.
        if (savedInstanceState == null && !PermissionChecker.hasLocationPermission(this)) {
            Intent intent = new Intent(this, LocationPermissionMyBeatsActivity.class);
            intent.putExtra("EXTRA_FROM_ON_BOARDING", false);
            locationPermissionLauncher.launch(intent, null);
        }

        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        Scope savedStateRegistryOwner = ChangeCounter.scopeOf(this);
        DeviceMapperViewModel deviceMapperViewModel = (DeviceMapperViewModel) Coroutines.resolveViewModel(Reflection.getOrCreateKotlinClass(DeviceMapperViewModel.class), viewModelStore, creationExtras, savedStateRegistryOwner);
        viewModel = deviceMapperViewModel;
        // Seeds deviceState with the current network availability before any observer is attached
        // below.
        deviceMapperViewModel.deviceState.setValue(deviceMapperViewModel.deviceRepository.isNetworkAvailable());
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(deviceMapperViewModel), null, null, new SuspendLambdaDispatcher(deviceMapperViewModel, null, 12), 3);

        LifecycleCoroutineScope scopeDestroy = ContextDrawables.lifecycleScope(this);
        CoroutineLauncher.launch(scopeDestroy, null, null, new FindMyCoroutine(this, null, 1), 3);

        // Registered in onCreate, which is still before STARTED, as AndroidX requires.
        ResultContract debugContract = new ResultContract(1);
        LauncherCallback debugCallback = new LauncherCallback(2);
        debugCallback.activity = this;
        debugLauncher = registerForActivityResult(debugContract, debugCallback);

        ResultContract permissionContract = new ResultContract(1);
        LauncherCallback permissionCallback = new LauncherCallback(3);
        permissionCallback.activity = this;
        permissionLauncher = registerForActivityResult(permissionContract, permissionCallback);
        // The content view is set here, before any view holder is read further down.
        setContentView((layoutBinder = new LayoutBinder(this)).inflate(com.apple.bnd.R.layout.find_my_beats));

        // Four observers with kinds 2, 1, 3 and 0 watch devices, properties, shape and load; each
        // is tied to this activity's lifecycle, so LiveData stops delivering once it is destroyed.
        FindMyBeatsObserver devicesObserver = new FindMyBeatsObserver(2);
        devicesObserver.activity = this;
        viewModel.devices.observe(this, devicesObserver);

        FindMyBeatsObserver selectedObserver = new FindMyBeatsObserver(1);
        selectedObserver.activity = this;
        viewModel.properties.observe(this, selectedObserver);

        FindMyBeatsObserver statusObserver = new FindMyBeatsObserver(3);
        statusObserver.activity = this;
        viewModel.shape.observe(this, statusObserver);

        FindMyBeatsObserver errorsObserver = new FindMyBeatsObserver(0);
        errorsObserver.activity = this;
        viewModel.load.observe(this, errorsObserver);

        View contentView = findViewById(com.apple.bnd.R.id.contentLayout);
        TabIndicatorHelper.applyEdgeToEdgeDefaults(contentView, false, true, 8);

        // The map overlay starts hidden; updateMapOverlay decides later whether to show it.
        View mapBlock = (View) mapOverlay.getValue();
        mapBlock.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = getContentLayout().getLayoutParams();
        // If the content layout is not in a CoordinatorLayout or has no BottomSheetBehavior, the
        // rest of setup (adapter, toolbar, back callback) is skipped.
        if (!(lp instanceof CoordinatorLayout.LayoutParams)) {
            Logger3.throwIllegalArgumentMessage("The view is not a child of CoordinatorLayout");
        } else {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            if (!(behavior instanceof BottomSheetBehavior)) {
                Logger3.throwIllegalArgumentMessage("The view is not associated with BottomSheetBehavior");
            } else {
                bottomSheetBehavior = (BottomSheetBehavior) behavior;
                // Peek is 40 percent of the screen height; e.g. 2400 px gives 960.
                int defaultHeight = getResources().getDisplayMetrics().heightPixels * 40 / 100;
                bottomSheetBehavior.setPeekHeight(defaultHeight);

                BottomSheetBehavior sheet = bottomSheetBehavior;
                if (sheet != null) {
                    // Not hideable, so the sheet cannot be dragged fully off screen.
                    sheet.setHideable(false);
                }

                BottomSheetBehavior behaviorRef = bottomSheetBehavior;
                if (behaviorRef != null) {
                    BottomSheetListener listener = bottomSheetCallback;
                    // The behavior keeps the same listener from being added twice to its callback
                    // list.
                    behaviorRef.addBottomSheetCallback(listener);
                }

                ViewGroup.LayoutParams layParams = getContentLayout().getLayoutParams();
                if (layParams != null) {
                    // Sheet height is 65 percent of the screen; e.g. 2400 px gives 1560.
                    layParams.height = getResources().getDisplayMetrics().heightPixels * 65 / 100;
                }

                View expandedSheet = getContentLayout();
                PostRunnable sheetSetup = new PostRunnable(0);
                sheetSetup.activity = this;
                // Posted so the setup runs after the sheet has been laid out with the new height.
                expandedSheet.post(sheetSetup);

                // Item clicks go to ItemClickHandler(0); the adapter also gets the lifecycle
                // scope's coroutine context and display mode 5.
                ItemClickHandler clickHandler = new ItemClickHandler(0);
                clickHandler.activity = this;
                CoroutineContext scopeContext = ContextDrawables.lifecycleScope(this).getCoroutineContext();
                FindMyAdapter adapter = new FindMyAdapter();
                adapter.clickHandler = clickHandler;
                adapter.geocoderConfig = scopeContext;
                adapter.displayMode = 5;
                productFindListAdapter = adapter;

                RecyclerView productList = getProductList();
                // 1 is LinearLayoutManager.VERTICAL; the false argument keeps normal, non-reversed
                // order.
                int orientation = 1;
                productList.setLayoutManager(new LinearLayoutManager(this, orientation, false));

                RecyclerView productListView = getProductList();
                productListView.setAdapter(productFindListAdapter);

                RecyclerView productListViewTwo = getProductList();
                ProductListListener productListListener = new ProductListListener(1);
                productListListener.activity = this;
                productListViewTwo.addOnScrollListener(productListListener);

                SafeLazy appBarHolder = this.appBar;
                AppBarLayout appBarLayout = (AppBarLayout) appBarHolder.getValue();
                // Raises the app bar to the top of its parent so it draws over the map and sheet.
                appBarLayout.bringToFront();

                // From API 35 the insets listener goes through ViewCompat; older releases use the
                // platform listener directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    AppBarLayout appBarLayout2 = (AppBarLayout) appBarHolder.getValue();
                    LauncherCallback insetsCallback = new LauncherCallback(1);
                    insetsCallback.activity = this;
                    ViewCompat.setOnApplyWindowInsetsListener(appBarLayout2, insetsCallback);
                } else {
                    View appBarView = (AppBarLayout) appBarHolder.getValue();
                    WindowInsetsListener insetsListener = new WindowInsetsListener(1);
                    insetsListener.activity = this;
                    appBarView.setOnApplyWindowInsetsListener(insetsListener);
                }

                SafeLazy toolbarHolder = this.toolbar;
                Toolbar toolbarInstance = (Toolbar) toolbarHolder.getValue();
                setSupportActionBar(toolbarInstance);
                // The action bar title is emptied so the toolbar shows no text title.
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("");
                }

                Toolbar actualToolbar = (Toolbar) toolbarHolder.getValue();
                actualToolbar.setNavigationContentDescription(getString(com.apple.bnd.R.string.access_main_menu));
                LayoutBinder toolbarBinder = layoutBinder;
                if (toolbarBinder != null) {
                    Toolbar toolbarView = (Toolbar) toolbarHolder.getValue();
                    toolbarBinder.bind(toolbarView, false);
                }

                ContextualDelegate.getOrCreateInstance();
                // The static-map request reports back through TransferCallbacks(7), which targets
                // this activity.
                TransferCallbacks onSuccess = new TransferCallbacks(7);
                onSuccess.target = this;

                try {
                    // requestStaticMap can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    ContextualDelegate.requestStaticMap(onSuccess);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Added with this activity as lifecycle owner; onDestroy also removes it directly.
                backPressedCallback = new UiActionTask(this, 9);
                OnBackPressedDispatcher dispatcher2 = getOnBackPressedDispatcher();
                dispatcher2.addCallback(this, backPressedCallback);
            }
        }
    }

    /**
     * The debug menu is inflated only when AppFlags.debugMenuEnabled is set, and the same flag is
     * returned, so the menu is shown only in that case.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean debugMenuEnabled = AppFlags.debugMenuEnabled;
        if (debugMenuEnabled) {
            getMenuInflater().inflate(com.apple.bnd.R.menu.menu_settings_debug, menu);
        }
        return debugMenuEnabled;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any other item returns false and is left to other handlers.
        if (item.getItemId() != com.apple.bnd.R.id.menu_debug) {
            return false;
        }
        Intent intent = new Intent(this, DebugActivity.class);
        // DebugActivity receives a session_id extra of 1322.
        intent.putExtra("session_id", 1322);
        ActivityResultLauncher intentLauncher = debugLauncher;
        if (intentLauncher != null) {
            intentLauncher.launch(intent, null);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removing the callback stops further back presses from reaching it.
        OnBackPressedCallback callback = backPressedCallback;
        if (callback != null) {
            callback.remove();
        }
        // The map view is destroyed after super.onDestroy has run.
        MapKitView mapViewValue = (MapKitView) mapView.getValue();
        if (mapViewValue != null) {
            mapViewValue.destroy();
        }
    }

    @Override
    public final void onError(com.apple.vienna.mapkit.Error error) {
    }

    /**
     * The marker id is handled by ScreenActionContinuation kind 6 on the main dispatcher, inside
     * the lifecycle scope.
     */
    @Override
    public final void onMarkerClicked(String markerId) {
        LifecycleCoroutineScope scopeDestroy = ContextDrawables.lifecycleScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(scopeDestroy, Dispatchers.getMain(), null, new ScreenActionContinuation(this, markerId, null, 6), 2);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so broadcasts are only received while resumed.
        TypedBroadcastReceiver receiver = locationUpdateReceiver;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        TypedBroadcastReceiver receiver = locationUpdateReceiver;
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.apple.vienna.RefreshFindMyBeats.ACTION_LOCATION_UPDATED"));

        AppContainer settings = AppContainer.getInstance(this);
        SharedPreferences prefs = settings.preferences;
        SharedPreferences editor = settings.preferences;
        // The stored flag defaults to true, so a first launch is treated as if permission was
        // granted before.
        boolean previousPermissionState = prefs.getBoolean("key_previous_location_permission", true);

        // Example: stored false and coarse now granted stores true, reloads the map view and calls
        // showCurrentLocation with null; stored false and still denied passes the mapKit field.
        if (!previousPermissionState) {
            boolean hasPermission = LocationPermissions.hasCoarseLocationPermission(this);
            if (hasPermission) {
                StringUtils.putBoolean(editor, "key_previous_location_permission", true);
                ((MapKitView) mapView.getValue()).reload();
                showCurrentLocation(null);
            } else {
                showCurrentLocation(mapKit);
            }
        } else {
            // Stored true but coarse now missing stores false, so a later grant takes the reload
            // branch above.
            if (!LocationPermissions.hasCoarseLocationPermission(this)) {
                StringUtils.putBoolean(editor, "key_previous_location_permission", false);
            }
            showCurrentLocation(mapKit);
        }
        isResumed = true;

        LifecycleCoroutineScope scopeDestroy = ContextDrawables.lifecycleScope(this);
        // StateCoroutine kind 0 runs on every resume, unlike kind 1, which setState(2) launches.
        CoroutineLauncher.launch(scopeDestroy, null, null, new StateCoroutine(this, null, 0), 3);
    }
}
