/*
 * Shows a map with a marker for each product, a bottom-sheet list of products, and a details card
 * for one chosen product. onCreate checks location permission, starts the view model's state
 * monitor and wires its LiveData to this screen. It then sets up the bottom sheet and toolbar and
 * requests a map token; the token either loads the MapKit view or shows a fallback container.
 * Choosing a product, from the list or by clicking its marker, swaps the sheet for the card and
 * redraws a single marker. Markers are built in steps: Glide loads images on IO, then circular
 * bordered bitmaps are drawn on Main, encoded as PNG data URIs and added to the map. All
 * coroutines run in a Main-bound scope that is cancelled in onDestroy.
 */
package com.apple.vienna.v3.presentation.findmy.ui

import adapter.ProductFindListAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ViewAnimations
import api.ApiClient
import unnamed.BaseActivity
import callbacks.ApiCallback
import com.apple.bnd.R
import com.apple.vienna.mapkit.Address
import com.apple.vienna.mapkit.Error
import com.apple.vienna.mapkit.IMapKit
import com.apple.vienna.mapkit.MapKit
import com.apple.vienna.mapkit.MapKitView
import com.apple.vienna.mapkit.MarkerOptions
import com.apple.vienna.v3.managers.ConnectionManager
import com.apple.vienna.v3.presentation.debug.ui.DebugActivity
import com.apple.vienna.v3.presentation.findmy.model.ConnectionState
import com.apple.vienna.v3.presentation.findmy.model.ProductFind
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.BuildFlags
import config.FeatureFlags
import formatter.LocationFormatter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Vector
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.MenuDelegate
import monitor.StateMonitor
import unnamed.PermissionChecker
import unnamed.AppContainer
import receiver.DeviceEventReceiver
import repository.ConnectionRepository
import repository.DeviceRepository
import repository.LocationRepository
import source.DataSource
import store.DeviceStore
import viewmodel.FindMyBeatsViewModel

/**
 * Acts as its own CoroutineScope, so a bare launch inside this class runs on the main thread under
 * lifecycleJob.
 */
class FindMyBeatsActivity : BaseActivity(), IMapKit.MapKitListener, CoroutineScope {
    /**
     * Parent of every coroutine started through this activity; cancelling it in onDestroy also
     * stops pending image loads and marker drawing.
     */
    private val lifecycleJob = Job()
    private val activityScope = CoroutineScope(Dispatchers.Main + lifecycleJob)
    /**
     * Reuses the activity scope's context, so launch without a dispatcher resolves to
     * Dispatchers.Main plus lifecycleJob.
     */
    override val coroutineContext: CoroutineContext = activityScope.coroutineContext
    private val screenName = "LocateMyBeats"
    private val logTag = "vienna_FindMyBeatsActivity"
    private var debugLauncher: ActivityResultLauncher<Intent>? = null
    private var locationPermissionLauncher: ActivityResultLauncher<Intent>? = null
    private val cannotLoadMapContainer: View by lazy { findViewById(R.id.cannotLoadMapContainer) }
    private val mapLayout: View by lazy { findViewById(R.id.mapLayout) }
    private val mapKitView: MapKitView by lazy { findViewById(R.id.mapKitView) }
    private val bottomSheet: ConstraintLayout by lazy { findViewById(R.id.bottomSheet) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.findMyBeatsRecyclerView) }
    private val emptyView: LinearLayout by lazy { findViewById(R.id.emptyView) }
    private val cardFindMy: CardView by lazy { findViewById(R.id.cardFindMy) }
    private val imageOnlineCard: ImageView by lazy { findViewById(R.id.imageOnlineCard) }
    private val imageGoToMaps: ImageView by lazy { findViewById(R.id.imageGoToMaps) }
    private val textTitle: TextView by lazy { findViewById(R.id.textTitle) }
    private val textDistance: TextView by lazy { findViewById(R.id.textDistance) }
    private val textTimeStamp: TextView by lazy { findViewById(R.id.textTimeStamp) }
    private val textLastConnected: TextView by lazy { findViewById(R.id.textLastConnected) }
    private val containerButtonClose: FrameLayout by lazy { findViewById(R.id.containerButtonClose) }
    private val appBarLayout: AppBarLayout by lazy { findViewById(R.id.appBarLayout) }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    /**
     * Built on first access, which happens in onCreate. DeviceStore is shared by the device and
     * location repositories, and DataSource by the location and connection repositories.
     */
    private val viewModel by lazy {
        val store = DeviceStore.getInstance(this@FindMyBeatsActivity)
        val holder = DataSource(this@FindMyBeatsActivity)
        FindMyBeatsViewModel(
            DeviceRepository(store),
            LocationRepository(holder, store),
            ConnectionRepository(holder),
            StateMonitor(this@FindMyBeatsActivity)
        )
    }
    /**
     * Registered in a property initializer, so it exists before the activity is started, as the
     * activity result API requires. A RESULT_OK from the permission screen reloads the map so it
     * can use the new permission.
     */
    private var locationPermissionMyBeatsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                mapKitView.reload()
            }
        }

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Forwards device events to the view model; locationReceiver wraps it so the same listener
     * serves both broadcast actions registered in onResume.
     */
    private val deviceStateListener = DeviceStateListener(this@FindMyBeatsActivity)
    private val locationReceiver = LocationReceiver(deviceStateListener)
    private lateinit var productFindListAdapter: ProductFindListAdapter
    private var selectedProduct: ProductFind? = null
    private val bottomSheetCallback = BottomSheetCallback()
    private lateinit var menuDelegate: MenuDelegate
    private var mapKit: MapKit? = null
    private var isResumed = false
    /**
     * Every marker currently added to the map, kept so that showProductList and selectProduct can
     * remove them one by one before drawing a new set.
     */
    private var markers = Vector<MarkerOptions>()
    /**
     * Handle of the latest image and marker job; loadImagesToDrawCircles cancels it before
     * starting another, so an older request cannot keep running alongside a newer one.
     */
    private var loadImagesJob: Job? = null
    /**
     * Mirror of the last value passed to setViewState; onMarkerClicked and onBackPressed branch on
     * it.
     */
    private var viewState = VIEW_STATE_NO_PERMISSION

    companion object {
        private const val VIEW_STATE_PRODUCT_LIST = 0
        private const val VIEW_STATE_PRODUCT_DETAILS = 1
        private const val VIEW_STATE_NO_PERMISSION = 2
        /**
         * Relative to the requested marker size the image circle takes 95% and the border 5% on
         * each side, so the final bitmap is 105% wide: size 100 gives 95 plus 2 times 5, which is
         * 105 px.
         */
        private const val PERCENT_OF_IMAGE = 0.95
        private const val PERCENT_OF_BORDER = 0.05
        /**
         * The marker is declared to the map at 40% of the requested size: 40 for the list (size
         * 100), 80 for details (size 200).
         */
        private const val PERCENT_OF_ANIMATED_MARKER = 0.4
        /**
         * Longest side, in pixels, that a product image is scaled to when markers are animated.
         */
        private const val MAX_ANIMATED_MARKER_DIMENSION = 72
        private const val REQUEST_CODE = 1322
    }

    /**
     * Becomes true after the first details view; showProductDetails passes it as skip, so later
     * detail views do not replay the card animation.
     */
    var isDetailsShown = false

    override fun analyticsScreenName(): String {
        return screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Below Android S the screen needs both the general and the fine location permission, and
        // a missing one opens LocationPermissionCard. From S on only fine location is checked, and
        // the permission screen runs through a launcher so the map reloads on success. In every
        // branch onCreate carries on building the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !PermissionChecker.hasLocationPermission(
                this@FindMyBeatsActivity
            ) ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !PermissionChecker.hasFineLocationPermission(this@FindMyBeatsActivity)
        ) {
            startActivity(Intent(this, LocationPermissionCard::class.java))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionChecker.hasFineLocationPermission(
                this@FindMyBeatsActivity
            )
        ) {
            val intent =
                Intent(this, LocationPermissionMyBeatsActivity::class.java)
            locationPermissionMyBeatsLauncher.launch(intent)
        }
        // Passes the monitor's current state to the view model first, then attaches the listener,
        // then starts monitoring.
        viewModel.monitorState.j(viewModel.stateMonitor.currentState())
        viewModel.stateMonitor.listener = viewModel.stateListener
        viewModel.stateMonitor.start()

        // Debug screen result: RESULT_OK reloads the map view.
        debugLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    mapKitView.reload()
                }
            }
        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    mapKitView.reload()
                }
            }
        menuDelegate = MenuDelegate(this)
        // The layout is wrapped by MenuDelegate's content view, and only then set. The lazy view
        // lookups below depend on this having happened first.
        val baseView = menuDelegate.createContentView(R.layout.find_my_beats)
        setContentView(baseView)

        // The view model drives the state, list contents, close events and the MapKit instance;
        // each observer is tied to this activity's lifecycle.
        viewModel.viewState.observe(this, ::setViewState)
        viewModel.products.observe(this, getAllProductsController())
        viewModel.closeEvent.observe(this, getOnCloseListener())
        viewModel.mapKitReady.observe(this, getMapKitListener())

        /** Bottom sheet peeks at 40% of the screen height */
        val param = bottomSheet.layoutParams
        // The layout must keep bottomSheet as a direct CoordinatorLayout child with a
        // BottomSheetBehavior, otherwise onCreate throws.
        if (param is CoordinatorLayout.LayoutParams) {
            val behavior = param.behavior
            if (behavior is BottomSheetBehavior<*>) {
                @Suppress("UNCHECKED_CAST")
                bottomSheetBehavior = behavior as BottomSheetBehavior<View>
            } else {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
        } else {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
        // Integer arithmetic on the screen height: a 2400 px tall screen gives a peek of 960 px
        // here and a sheet height of 1560 px below.
        bottomSheetBehavior!!.peekHeight =
            (40 * resources.displayMetrics.heightPixels) / 100
        bottomSheetBehavior!!.isHideable = false // The user can't hide the BottomSheet
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        // Make BottomSheet 65% of the screen height
        bottomSheet.layoutParams?.height =
            (65 * resources.displayMetrics.heightPixels) / 100

        // Tapping a row selects that product; the adapter receives the activity's coroutine
        // context so its work is cancelled with the activity.
        productFindListAdapter = ProductFindListAdapter({ product -> selectProduct(this, product) }, this.coroutineContext)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = productFindListAdapter
        appBarLayout.bringToFront()
        // Pads the app bar by the top system inset only while status bars are visible. The insets
        // are returned as given, so other views still receive them.
        appBarLayout.setOnApplyWindowInsetsListener { _, insets ->
            if (WindowInsetsCompat.toWindowInsetsCompat(insets, appBarLayout).isVisible(
                    WindowInsetsCompat.Type.statusBars()
                )
            ) {
                appBarLayout.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            }
            insets
        }
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        toolbar.setNavigationContentDescription(getString(R.string.access_main_menu))
        menuDelegate.setupToolbar(toolbar)

        // The map token decides which view is shown: a non-null token hides the error container
        // and loads MapKit on Main. A null token or an error shows the "cannot load map" container
        // instead.
        val productRepo = ApiClient.getInstance()
        try {
            productRepo.requestMapToken(object : ApiCallback {

                override fun onSuccess(result: Any?) {
                    // The callback delivers Any?, so the result is cast to a nullable String; a
                    // non-string result would fail this cast.
                    val response = result as String?
                    if (response != null) {
                        showCannotLoadMap(false)
                        launch(Dispatchers.Main) {
                            viewModel.loadMapKit(mapKitView, response, this@FindMyBeatsActivity)
                        }
                    } else {
                        showCannotLoadMap(true)
                    }
                }

                override fun onError(message: String?) {
                    showCannotLoadMap(true)
                }
            })
        } catch (ex: IOException) {
            // An IOException from the request is only printed, which leaves both the map and the
            // error container as the layout defines them.
            ex.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The debug menu exists only when BuildFlags.showDebugMenu is set; returning false leaves
        // the toolbar without an options menu.
        if (BuildFlags.showDebugMenu) {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_settings_debug, menu)
            return true
        }
        return false
    }

    override fun onError(error: Error) {
    }

    /**
     * Works only in list state, so marker clicks are ignored while a product card is open. Every
     * adapter item whose id matches the marker id is selected, and a null item list matches
     * nothing.
     */
    override fun onMarkerClicked(markerId: String) {
        launch(Dispatchers.Main) {
            if (viewState == VIEW_STATE_PRODUCT_LIST) {
                (productFindListAdapter.items ?: ArrayList()).forEach {
                    if (it.id == markerId) {
                        selectProduct(this@FindMyBeatsActivity, it)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_debug) {
            val intent = Intent(this, DebugActivity::class.java)
            // The debug screen receives REQUEST_CODE under "session_id"; its RESULT_OK reloads the
            // map through debugLauncher.
            intent.putExtra("session_id", REQUEST_CODE)
            debugLauncher?.launch(intent)
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Unregistering the receiver once removes both of its registrations from onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
        isResumed = false
    }

    override fun onResume() {
        super.onResume()

        // The same receiver listens for location updates and connection-state changes, only while
        // the activity is resumed.
        LocalBroadcastManager.getInstance(this@FindMyBeatsActivity).registerReceiver(
            locationReceiver,
            IntentFilter("com.apple.vienna.RefreshFindMyBeats.ACTION_LOCATION_UPDATED")
        )
        LocalBroadcastManager.getInstance(this@FindMyBeatsActivity).registerReceiver(
            locationReceiver,
            IntentFilter("com.apple.vienna.RefreshFindMyBeats.ACTION_CONNECTION_STATE_CHANGED")
        )
        // The view model refreshes before locations are requested.
        viewModel.refresh()

        var forceReload = false

        // Records the last seen location permission state in shared preferences, with true as the
        // default. A change from false to true forces a map reload and a location refresh without
        // a MapKit instance. A change from true to false only records the new state.
        val prefs = AppContainer.getInstance(this)
        val previousStatePermission =
            prefs.sharedPreferences.getBoolean("key_previous_location_permission", true)
        if (!previousStatePermission && PermissionChecker.hasLocationPermission(this)) {
            prefs.sharedPreferences.edit()
                .putBoolean("key_previous_location_permission", true)
                .apply()
            forceReload = true
        } else if (previousStatePermission && !PermissionChecker.hasLocationPermission(this)) {
            prefs.sharedPreferences.edit()
                .putBoolean("key_previous_location_permission", false)
                .apply()
        }
        if (forceReload) {
            mapKitView.reload()
            refreshLocations()
        } else {
            // Normal path: refresh locations with the MapKit instance received earlier, which may
            // still be null if the map isn't ready yet.
            refreshLocations(mapKit)
        }

        isResumed = true
    }

    /**
     * Device events become view model calls; null ids or items are dropped.
     */
    inner class DeviceStateListener(private val activity: FindMyBeatsActivity) : DeviceEventReceiver.Listener {
        override fun onDevicesChanged(item: String?) {
            if (item != null) {
                viewModel.refreshDevices(true)
            }
        }

        override fun onDeviceUpdated(id: String?) {
            if (id != null) {
                viewModel.updateDevice(id)
            }
        }
    }


    /**
     * Refreshes the product locations when the location permission has been granted.
     */
    fun refreshLocations(mapKit: MapKit? = null) {
        // Locations are updated only with fine permission, or with any location permission when
        // approximate location is allowed by FeatureFlags; otherwise nothing happens. The
        // connected device comes from ConnectionManager at call time.
        val context = baseContext
        if (PermissionChecker.hasFineLocationPermission(context) || FeatureFlags.allowApproximateLocation && PermissionChecker.hasLocationPermission(
                context
            )
        ) {
            val locationManager =
                applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            viewModel.updateLocations(
                resources,
                locationManager,
                AppContainer.getInstance(this),
                mapKit,
                ConnectionManager.getInstance(this).getConnectedDevice()
            )
        }
    }

    /**
     * Back to the list: the card hides, the sheet returns, all markers are removed, and markers
     * for every adapter item are redrawn at size 100 with animation.
     */
    fun showProductList() {
        setViewState(VIEW_STATE_PRODUCT_LIST)
        animateCard(show = false, skip = false)
        animateBottomSheet(show = true)
        markers.forEach { csr ->
            mapKit?.removeMarker(csr)
        }
        markers.clear()
        showAllProducts()
    }

    fun showEmptyView() {
        bottomSheet.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        cardFindMy.visibility = View.GONE
    }

    /**
     * NO_PERMISSION and PRODUCT_LIST both show the sheet, choosing between empty view and list;
     * PRODUCT_DETAILS shows the card and hides the whole sheet. Any other value is stored without
     * changing views.
     */
    fun setViewState(viewState: Int) {
        this.viewState = viewState
        when (viewState) {
            VIEW_STATE_NO_PERMISSION -> {
                showEmptyView()
            }
            VIEW_STATE_PRODUCT_LIST -> {
                bottomSheet.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                cardFindMy.visibility = View.GONE
            }
            VIEW_STATE_PRODUCT_DETAILS -> {
                cardFindMy.visibility = View.VISIBLE
                bottomSheet.visibility = View.GONE
            }
        }
    }

    fun showAllProducts() {
        // A null item list draws no markers but still replaces the previous image job.
        loadImagesToDrawCircles(productFindListAdapter.items ?: ArrayList(), 100, true)
    }

    /**
     * A product without a location is ignored, so the current list and markers stay as they are.
     */
    fun selectProduct(activity: FindMyBeatsActivity, product: ProductFind) {
        if (product.location != null) {
            markers.forEach { csr ->
                mapKit?.removeMarker(csr)
            }
            markers.clear()
            animateBottomSheet(show = false)
            // On the first selection this starts a show animation, and showProductDetails starts
            // another; from then on isDetailsShown makes the second call skip.
            animateCard(show = true, skip = false)
            showProductDetails(product)
        }
    }

    fun showProductDetails(product: ProductFind) {
        setViewState(VIEW_STATE_PRODUCT_DETAILS)
        animateCard(show = true, skip = isDetailsShown)
        isDetailsShown = true
        bindProductDetails(product)
        val products = ArrayList<ProductFind>()
        products.add(product)
        // Only the chosen product is drawn, at size 200 and without the scaled animation image.
        loadImagesToDrawCircles(products, 200, false)
        // Only show the back-to-list button when there is more than one product
        if (productFindListAdapter.itemCount > 1) {
            containerButtonClose.visibility = View.VISIBLE
            containerButtonClose.setOnClickListener { showProductList() }
        }
        imageGoToMaps.setOnClickListener { view ->
            val locationUrl =
                "geo:${product.location?.latitude},${product.location?.longitude}?q=${product.location?.latitude},${product.location?.longitude}"
            val gmmIntentUri = Uri.parse(locationUrl)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // The map app starts only if some activity resolves the geo intent; otherwise the
            // click does nothing.
            if (mapIntent.resolveActivity(view.context.packageManager) != null) {
                startActivity(mapIntent)
            }
        }
    }

    /**
     * A null list from LiveData is ignored, so the adapter keeps its previous items.
     */
    private fun getAllProductsController() = { products: List<ProductFind>? ->
        products?.let {
            productFindListAdapter.setItems(products)
        }
    }

    private fun getOnCloseListener() = { _: Any? -> showProductList() }

    /**
     * Keeps the ready MapKit so markers and location formatting can use it, then refreshes
     * locations right away.
     */
    private fun getMapKitListener() = { mapKit: MapKit ->
        this.mapKit = mapKit
        refreshLocations(this.mapKit)
    }

    fun showCannotLoadMap(show: Boolean) {
        // Always runs on Main, so the map token callback can call it from whichever thread
        // delivers its result.
        launch(Dispatchers.Main) {
            ShowCannotLoadMapCoroutine(show).run()
        }
    }

    fun loadImagesToDrawCircles(list: List<ProductFind>, size: Int, animate: Boolean) {
        // Cancels the previous job so a quick switch, for example from the list to a product, does
        // not leave an older batch of markers being built in parallel.
        loadImagesJob?.cancel()
        loadImagesJob = launch {
            LoadImagesCoroutine(list, this@FindMyBeatsActivity, size, animate).run()
        }
    }

    /**
     * Moves image loading to Dispatchers.IO and fixes the loaded image size at 144 px.
     */
    inner class LoadImagesCoroutine(
        private val list: List<ProductFind>,
        private val activity: FindMyBeatsActivity,
        private val size: Int,
        private val animate: Boolean
    ) {
        suspend fun run() {
            withContext(Dispatchers.IO) {
                LoadBitmapsCoroutine(
                    list,
                    activity,
                    size,
                    144,
                    animate
                ).run()
            }
        }
    }

    inner class LoadBitmapsCoroutine(
        private val list: List<ProductFind>,
        private val activity: FindMyBeatsActivity,
        private val size: Int,
        private val imageSize: Int,
        private val animate: Boolean
    ) {
        suspend fun run() {
            // Loads each product in order and stores the bitmap on the product object itself, so
            // later draws reuse it. Glide's submit().get() blocks, which is why this runs on IO.
            // If a load throws, it is printed and the product keeps whatever bitmap it had.
            list.forEach { product ->
                try {
                    // Falls back to the product's default image when the image URL can't be loaded
                    val defaultImageRequest = Glide.with(activity)
                        .asBitmap()
                        .override(imageSize, imageSize)
                        .i()
                        .load(product.defaultImageId)
                    product.bitmap = Glide.with(activity)
                        .asBitmap()
                        .G(defaultImageRequest)
                        .override(imageSize, imageSize)
                        .i()
                        .load(product.imageUrl)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Marker drawing and map calls go back to Main after all images are tried.
            withContext(Dispatchers.Main) {
                DrawCirclesCoroutine(
                    activity,
                    list,
                    size,
                    animate
                ).run()
            }
        }
    }

    inner class DrawCirclesCoroutine(
        private val activity: FindMyBeatsActivity,
        private val list: List<ProductFind>,
        private val size: Int,
        private val animate: Boolean
    ) {
        fun run() {
            // Collects only this batch, so one addMarkers call adds exactly the markers built
            // here.
            val newMarkers = ArrayList<MarkerOptions>()
            // For size 100, sizeOfImage is 95 and sizeOfBorder is 5; for 200, they are 190 and 10.
            val sizeOfImage = (size * PERCENT_OF_IMAGE).toInt()
            val sizeOfBorder = (size * PERCENT_OF_BORDER).toInt()
            (list.sortedBy { it.location == null }).forEach { product ->
                product.location?.let { latLng ->
                    //Bitmap of the image
                    if (product.bitmap == null ) {
                        // Any product whose Glide load gave no bitmap falls back to its bundled
                        // default drawable.
                        product.bitmap = BitmapFactory.decodeResource(activity.resources, product.defaultImageId)
                    }
                    var width = product.bitmap?.width ?: 0
                    var height = product.bitmap?.height ?: 0
                    //Create animation for image on load
                    val bitmap: Bitmap? =
                            if (animate) {
                                val widthOfAnimation: Float
                                val heightOfAnimation: Float
                                val defaultSize = MAX_ANIMATED_MARKER_DIMENSION.toFloat()
                                // The longer side is fitted to 72 px and the other keeps the
                                // ratio: 144x96 becomes 72x48, 96x144 becomes 48x72, and a square
                                // becomes 72x72.
                                if (width < height) {
                                    heightOfAnimation = defaultSize
                                    widthOfAnimation = defaultSize / (height.toFloat() / width.toFloat())
                                } else if (width > height) {
                                    widthOfAnimation = defaultSize
                                    heightOfAnimation = defaultSize / (width.toFloat() / height.toFloat())
                                } else {
                                    widthOfAnimation = defaultSize
                                    heightOfAnimation = defaultSize
                                }
                                width = widthOfAnimation.toInt()
                                height = heightOfAnimation.toInt()
                                product.bitmap?.let { bmp ->
                                    Bitmap.createScaledBitmap(bmp, width, height, false)
                                }
                            } else {
                                // Without animation the loaded bitmap is used at its own size,
                                // with 144x144 from Glide, and width and height stay as read
                                // above.
                                product.bitmap
                            }
                    //Border color depends on the connection state
                    val resource =
                            if (product.connectionState == ConnectionState.CONNECTED) {
                                R.color.beats_connected_border_color
                            } else {
                                R.color.beats_disconnected_border_color
                            }
                    val colorBorder = ContextCompat.getColor(activity, resource)
                    //Place image on a round background
                    var circleImage = bitmap?.let { img ->
                        val output = Bitmap.createBitmap(sizeOfImage, sizeOfImage, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(output)
                        val color = ContextCompat.getColor(activity, R.color.light_primary_color)
                        val paint = Paint()
                        val rect = Rect(0, 0, sizeOfImage, sizeOfImage)
                        val rectF = RectF(rect)
                        paint.isAntiAlias = true
                        canvas.drawARGB(0, 0, 0, 0)
                        paint.color = color
                        // A corner radius of 360 turns the square into a full circle as long as
                        // the side is at most 720 px.
                        canvas.drawRoundRect(rectF, 360f, 360f, paint)
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                        canvas.drawBitmap(img, ((sizeOfImage - width) / 2).toFloat(), ((sizeOfImage - height) / 2).toFloat(), paint)
                        output
                    }
                    //Draw the border circle around the image
                    circleImage = circleImage?.let { output ->
                        val output1 = Bitmap.createBitmap(output.width + sizeOfBorder * 2, output.width + sizeOfBorder * 2, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(output1)
                        canvas.drawBitmap(output, sizeOfBorder.toFloat(), sizeOfBorder.toFloat(), null)
                        val paint = Paint()
                        paint.color = colorBorder
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = sizeOfBorder.toFloat()
                        paint.isAntiAlias = true
                        // The stroke is centred on radius 105/2 - 5/2 = 52 - 2 = 50, in integer
                        // division, so the 5 px ring ends near the bitmap edge.
                        canvas.drawCircle((canvas.width / 2).toFloat(),
                            (canvas.width / 2).toFloat(),
                            (canvas.width / 2 - sizeOfBorder / 2).toFloat(),
                            paint)
                        // The inner bitmap has been copied into output1 and is no longer needed,
                        // so its memory is released here.
                        output.recycle()
                        output1
                    }
                    val markerSize = size * PERCENT_OF_ANIMATED_MARKER
                    // The z-index of 100 versus 1 keeps connected products above others where
                    // markers overlap.
                    val zeindex = if (product.connectionState == ConnectionState.CONNECTED) 100 else 1//Connected products are drawn on top
                    //Creation of the marker
                    val idMarker = product.id
                    val markerOption = MarkerOptions(idMarker,
                                                        circleImage?.let {
                                                            val byteArrayOutputStream = ByteArrayOutputStream()
                                                            it.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                                                            // The map takes the image as a PNG data URI in
                                                            // Base64; if no circle image could be made, an empty
                                                            // string is passed instead.
                                                            val encoded = "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                                                            byteArrayOutputStream.close()
                                                            encoded
                                                        }?: "",
                                                        latLng.latitude,
                                                        latLng.longitude,
                                                        product.connectionState == ConnectionState.CONNECTED,
                                                        markerSize.toInt(),
                                                        markerSize.toInt(),
                                                        zeindex)
                    // Each marker goes into the shared vector for later removal and into this
                    // batch for adding. Markers are recorded even when mapKit is null and nothing
                    // is drawn.
                    markers.addElement(markerOption)
                    newMarkers.add(markerOption)
                }
            }
            mapKit?.addMarkers(newMarkers)
        }
    }

    inner class ShowCannotLoadMapCoroutine(private val show: Boolean) {
        fun run() {
            showCannotLoadMapContainer(show)
        }
    }

    fun animateBottomSheet(show: Boolean) {
        // In each direction the sheet's behaviour state changes when the view animation starts,
        // not when it ends.
        val a = if (show) ViewAnimations.showAnimation() else ViewAnimations.hideAnimation()
        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (show) {
                    bottomSheetBehavior?.isHideable  = false
                    bottomSheetBehavior ?: return
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    // Hideable is set before the state so the behaviour permits STATE_HIDDEN;
                    // showing restores non-hideable so the user can't swipe it away.
                    bottomSheetBehavior?.isHideable  = true
                    bottomSheetBehavior ?: return
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            override fun onAnimationEnd(animation: Animation?) {
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        bottomSheet.startAnimation(a)
    }

    fun animateCard(show: Boolean, skip: Boolean) {
        val a = if (show) ViewAnimations.showAnimation() else ViewAnimations.hideAnimation()
        // With skip set, nothing happens at all: no animation and no change of visibility.
        if (!skip) {
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    if (show) {
                        cardFindMy.visibility = View.VISIBLE
                    } else {
                        // Hiding uses INVISIBLE, so the card keeps its layout space, unlike the
                        // GONE used by setViewState.
                        cardFindMy.visibility = View.INVISIBLE
                    }
                }
                override fun onAnimationEnd(animation: Animation?) {
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            cardFindMy.startAnimation(a)
        }
    }

    fun showCannotLoadMapContainer(show: Boolean) {
        if (show) {
            mapLayout.visibility = View.GONE
            cannotLoadMapContainer.visibility = View.VISIBLE
        } else {
            cannotLoadMapContainer.visibility = View.GONE
            mapLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Bind Product properties to its respecting UI widget components.
     *
     * @param product (ProductFind): [ProductFind] object.
     */
    fun bindProductDetails(product: ProductFind) {
        // Stored so the current product is known after binding; every widget below is overwritten
        // for each product.
        selectedProduct = product
        imageOnlineCard.visibility = View.INVISIBLE
        imageGoToMaps.visibility = View.VISIBLE
        textTitle.text = product.name
        // The online icon stays INVISIBLE when the connection state is null; otherwise it is
        // VISIBLE when connected and GONE when not.
        product.connectionState?.apply {
            imageOnlineCard.visibility = if (product.connectionState == ConnectionState.CONNECTED) View.VISIBLE else View.GONE
        }
        if (product.isUpdatingLocation) {
            textDistance.text = resources.getString(R.string.findmy_updating_location)
        } else {
            // The address is resolved through MapKit by LocationFormatter, which writes into
            // textDistance using formatBeatLocation. With no MapKit yet, textDistance keeps its
            // previous text.
            mapKit?.let { mapKit ->
                LocationFormatter(resources, this.coroutineContext, mapKit).let { f ->
                    f.targetView = textDistance
                    f.formatFunction = ::formatBeatLocation
                    f.format(product)
                }
            }
        }
        if (product.connectionState == ConnectionState.CONNECTED) {
            textTimeStamp.text = resources.getString(R.string.find_my_now)
            textLastConnected.visibility = View.INVISIBLE
        } else {
            // A zero timestamp yields no date text. Otherwise the device's first locale picks the
            // format: "today" or "yesterday" plus a short time, or a full date plus time.
            textTimeStamp.text = if (product.timestamp == 0L) null else run {
                val locale = resources.configuration.locales[0]
                val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, locale)
                return@run if (DateUtils.isToday(product.timestamp)) {
                    getString(
                        R.string.find_my_timestamp_card,
                        getString(R.string.find_my_today),
                        timeFormatter.format(product.timestamp)
                    )
                } else if (DateUtils.isToday(product.timestamp + TimeUnit.DAYS.toMillis(1))) {
                    getString(
                        R.string.find_my_timestamp_card,
                        getString(R.string.find_my_yesterday),
                        timeFormatter.format(product.timestamp)
                    )
                } else {
                    // A trailing comma is dropped from the full date so it reads cleanly inside
                    // find_my_timestamp_card.
                    DateFormat.getDateInstance(DateFormat.FULL, locale).format(product.timestamp).removeSuffix(",").let {
                        getString(
                            R.string.find_my_timestamp_card,
                            it,
                            timeFormatter.format(product.timestamp)
                        )
                    }
                }
            } ?: resources.getString(R.string.find_my_location_unknown)
            textLastConnected.visibility = View.VISIBLE
        }
    }

    private fun formatBeatLocation(
        resources: Resources,
        @Suppress("UNUSED_PARAMETER") view: TextView,
        address: Address?,
        @Suppress("UNUSED_PARAMETER") product: ProductFind?
    ): CharSequence {
        // Both city and state must be non-empty for the "city, state" text; a missing address or
        // either part empty gives the "location unknown" string.
        return address?.let { a ->
            val city = LocationFormatter.getCity(a)
            val state = LocationFormatter.getState(a)
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(state)) {
                resources.getString(R.string.find_my_location_unknown)
            } else {
                resources.getString(R.string.find_my_location_card, city, state)
            }
        } ?: resources.getString(R.string.find_my_location_unknown)
    }

    private class LocationReceiver(listener: DeviceEventReceiver.Listener) :
        DeviceEventReceiver(listener)

    private class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun b(bottomSheet: View) {}

        override fun a(view: View) {}
    }

    override fun onBackPressed() {
        // MenuDelegate gets the back press first. Then an open card goes back to the list when
        // more than one product exists; otherwise the activity finishes.
        if (!menuDelegate.handleBackPressed()) {
            if (viewState == VIEW_STATE_PRODUCT_DETAILS && productFindListAdapter.itemCount > 1) {
                showProductList()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling after super.onDestroy stops every coroutine in this scope, including blocking
        // image jobs at their next suspension point.
        lifecycleJob.cancel()
    }
}
