/*
 * Runs the onboarding welcome screen: background media, a logo and two buttons, driven by an
 * OnboardingRouter held as the presenter's target. onCreate wires the router and a refresh
 * receiver. If the migration notice has not been shown and bond data files are present, it
 * redirects to MigrationMessageActivity. After the intro has finished, onResume loads the stored
 * localized media once, playing a video or a frame animation, and falls back to the bundled
 * animation otherwise. onPause clears the router's view and cancels its pending request.
 * Permission results send analytics and may open settings when a connected device is the active
 * source. initialAnimationFinished survives recreation through the saved state.
 */
package com.apple.vienna.v4.interaction.presentation.screens.welcome;

import kotlin.jvm.internal.Reflection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsContent;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;
import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;
import com.apple.vienna.v4.interaction.presentation.screens.migration.MigrationMessageActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.CoroutineLauncher;

import unnamed.ActivityHolder;
import unnamed.AdapterHelper;
import unnamed.AnalyticsEventBuilder;
import unnamed.AppContainer;
import unnamed.AssetType;
import unnamed.BroadcastHelper;
import unnamed.WelcomeClickListener;
import unnamed.ConnectionManagerHandle;
import unnamed.ImageLoaderUtils;
import unnamed.ImageRefreshReceiver;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.LayoutBinder;
import unnamed.MediaAsset;
import unnamed.OnboardingRouter;
import unnamed.PatternFilter;
import unnamed.PermissionChecker;
import unnamed.RoutingMode;
import unnamed.RoutingState;
import unnamed.ServiceAdapter;
import unnamed.SuspendLambdaDispatcher;
import unnamed.TourEventListener;
import unnamed.ToolbarInsetsListener;
import unnamed.UiActionTask;
import unnamed.UiActionTaskAdapter;
import unnamed.ViewModelActivity;
import unnamed.BuildInfo;
import unnamed.WelcomeLayoutListener;

public class WelcomeActivity extends ViewModelActivity implements TourEventListener {

    public MediaAssetView mediaAssetView;
    public ImageView logoView;
    public Button exploreButton;
    public Button helpConnectButton;
    public WelcomeLayoutListener globalLayoutListener;
    public Guideline topGuideline;
    public Guideline midGuideline;
    /**
     * A permission result or the resume check tries openSettingsIfConnected only while
     * waitingForPermission is true and settingsOpened is false. A permission result sets
     * settingsOpened before it tries, so that path attempts at most once per instance.
     */
    public boolean waitingForPermission;
    public boolean settingsOpened;
    public ConstraintLayout containerLayout;

    /**
     * Saved in onSaveInstanceState and read back in onCreate, so a recreated activity skips the
     * intro and shows its views immediately.
     */
    public boolean initialAnimationFinished = false;
    /**
     * Not saved, so each new instance loads its media again on its first resume after the intro.
     */
    public boolean assetsLoaded = false; // Flag to track if assets have been loaded

    /**
     * Removed before it is replaced and again in onDestroy, so this activity registers at most one
     * back callback at a time.
     */
    public UiActionTask backCallback = null;

    public ServiceAdapter presenter;

    public ImageRefreshReceiver refreshReceiver;

    public final ActivityHolder activityHolder;

    public WelcomeActivity() {
        ViewModelActivity.class.getSimpleName();
        ActivityHolder holder = new ActivityHolder();
        holder.activity = this;
        this.activityHolder = holder;
    }

    @Override
    public final boolean allowsSwipeBack() {
        return false;
    }

    /**
     * Shows the bundled welcome animation as the background media.
     */
    @Override
    public final void setupViews() {
        // Load animation drawable from resources
        AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.welcome_animation_image_list);
        // If the resource resolves to null, no MediaAsset is built and the view keeps whatever it
        // showed before.
        MediaAsset mediaAsset = null;
        if (animation != null) {
            mediaAsset = new MediaAsset();
            mediaAsset.drawable = animation;
        }

        // Show the AnimationDrawable using the showAnimation method from MediaAssetView
        if (mediaAsset != null) {
            mediaAssetView.showAnimation(mediaAsset.drawable);
        }
    }

    /**
     * Set up BG with the given media.
     *
     * @param localizedMedia A list of localized media
     */
    @Override
    public final void showItems(List localizedMedia) {
        // An empty list falls back to the bundled animation.
        if (localizedMedia.isEmpty()) {
            setupViews();
        } else {
            AnimationDrawable animation = new AnimationDrawable();
            Drawable animBlack = this.getDrawable(R.drawable.welcome_animation_black_shape);
            int animDuration = 2000;
            animation.addFrame(animBlack, animDuration);
            for (String location : (List<String>) localizedMedia) {
                File file = ImageLoaderUtils.resolveFile(getFilesDir(), location);
                if (file != null && file.exists()) {
                    try {
                        Drawable drawable = Drawable.createFromPath(file.getPath());
                        animDuration = 4000;
                        animation.addFrame(drawable, animDuration);

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                // Makes the animation play through once and hold its last frame.
                animation.setOneShot(true);
            }
            mediaAssetView.showAnimation(animation);
        }
    }

    /** Shows the bundled background again. */
    @Override
    public final void reload() {
        setupViews();
    }

    @Override
    public final void updateItems(List localizedMedia) {
        // Resolve the first media item in the files directory
        File file = ImageLoaderUtils.resolveFile(getFilesDir(), (String) localizedMedia.get(0));
        AnimationDrawable animationDrawable = null;
        Uri fileUri = null;
        if (file != null && file.exists()) {
            // Uri.parse on a plain file path gives a Uri without a scheme.
            fileUri = Uri.parse(file.getPath());
        }
        if (fileUri != null) {
            animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.welcome_animation_image_list);
            MediaAsset mediaAsset = null;
            if (animationDrawable != null) {
                mediaAsset = new MediaAsset();
                mediaAsset.drawable = animationDrawable;
            }
            mediaAssetView.playVideo(fileUri,mediaAsset);
        } else {
            setupViews();
        }

    }

    /**
     * Opens SettingsActivity and closes the welcome screen only when there is a connected device
     * and it is the active source. Otherwise it does nothing.
     */
    public final void openSettingsIfConnected(){
        final Context appContext = getApplicationContext();
        final ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(appContext);
        final BeatsDeviceApi device = connectionManager.getConnectedDevice();
        if (device != null && device.isActiveSource()) {
            final Intent intent = new Intent(this, SettingsActivity.class);
            this.startActivity(intent);
            finish();
        }
    }

    public final void setupToolbar() {
        // The null-action-bar guard makes this run once, even though every setupLayoutListener
        // call reaches it.
        if (getSupportActionBar() == null) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
            // bringToFront draws the app bar above the full-screen background media.
            appBarLayout.bringToFront();

            // The listener is built with mode 0 on API 35 (Android 15) and later, and with mode 1
            // before that. The mode is the only difference between the two branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ToolbarInsetsListener insetsListener = new ToolbarInsetsListener(0);
                insetsListener.activity = this;
                insetsListener.toolbar = toolbar;
                ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, insetsListener);
            } else {
                ToolbarInsetsListener insetsListener = new ToolbarInsetsListener(1);
                insetsListener.activity = this;
                insetsListener.toolbar = toolbar;
                ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, insetsListener);
            }
        }
    }

    public final void setupLayoutListener() {
        // Removing the previous listener first keeps repeated calls, from resume, tour events and
        // configuration changes, from stacking listeners. The field holds the current listener so
        // onDestroy can remove it.
        if (globalLayoutListener != null) {
            mediaAssetView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        WelcomeLayoutListener layoutListener = new WelcomeLayoutListener(0);
        layoutListener.activity = this;
        globalLayoutListener = layoutListener;
        mediaAssetView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        setupToolbar();
    }

    @Override
    public final void onTourEvent(RoutingState routingEvent) {
        // Only WELCOME route events rebuild the layout listener; events for other routes are
        // ignored.
        if (RoutingMode.WELCOME.equals(routingEvent.route)) {
            setupLayoutListener();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After the intro, a mode-5 layout listener is attached to the container. Before the
        // intro, the logo's running animation is stopped and reset, and the layout listener is set
        // up again from the start.
        if (initialAnimationFinished) {
            ViewTreeObserver observer = containerLayout.getViewTreeObserver();
            WelcomeLayoutListener layoutChangeListener = new WelcomeLayoutListener(5);
            layoutChangeListener.activity = this;
            observer.addOnGlobalLayoutListener(layoutChangeListener);
        } else {
            // The listener is cleared before cancel(), because cancelling a ViewPropertyAnimator
            // notifies its listener, and the old end callbacks must not run.
            logoView.animate().setListener(null).cancel();
            logoView.clearAnimation();
            logoView.setTranslationY(0);

            setupLayoutListener();
        }
    }

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            initialAnimationFinished = savedInstanceState.getBoolean("key_initial_animation_finished", false);
        }

        UiActionTaskAdapter resultCallback = new UiActionTaskAdapter(23);
        resultCallback.activity = this;
        // registerForActivityResult has to be called before the activity is started, which is why
        // it sits in onCreate. The launcher is stored in a static field of
        // LimitedFunctionalityActivity.
        LimitedFunctionalityActivity.sAssociationHelper = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback);

        final AppContainer serviceFactory = AppContainer.getInstance(this);
        final ConnectionManagerHandle connectionManager = ConnectionManager.getInstance(this);
        final OnboardingRouter router = new OnboardingRouter();
        router.settings = serviceFactory;
        router.connectionManager = connectionManager;
        presenter = new ServiceAdapter(24);
        // onResume, onPause and loadAssets cast presenter.target back to OnboardingRouter, so the
        // target must stay a router.
        presenter.target = router;
        router.welcomeActivity = this;
        refreshReceiver = new ImageRefreshReceiver();
        // The receiver reports refreshes to this activity. It is registered in onResume and
        // unregistered in onPause.
        refreshReceiver.refreshListener = this;

        // Created lazily, at most once, while BuildInfo.instance is null.
        if (BuildInfo.instance == null) {
            BuildInfo.instance = new BuildInfo(9);
        }
        // The file scan runs only until the preference key_bond_migration_message_displayed is
        // true. A name such as "bond_1.dat" matches the pattern, while "bond_1.dat.bak" does not.
        // filesDir.list returns null on an I/O error, which counts as no files.
        if (!serviceFactory.preferences.getBoolean("key_bond_migration_message_displayed", false)) {
            // Look for leftover bond data files that need migrating
            File filesDir = getApplicationContext().getFilesDir();
            PatternFilter bondFileFilter = new PatternFilter();
            bondFileFilter.pattern = Pattern.compile("^bond_.*\\.dat$");
            String[] bondFiles = filesDir.list(bondFileFilter);
            if (bondFiles != null && bondFiles.length != 0) {
                startActivity(new Intent(this, MigrationMessageActivity.class));
                finish();
                // Returning here skips setContentView, so the view fields stay null. Calling
                // finish() in onCreate leads straight to onDestroy, without onStart, onResume or
                // onPause.
                return;
            }
        }

        layoutBinder = new LayoutBinder(this);
        setContentView(layoutBinder.inflate(R.layout.activity_welcome));
        layoutBinder.setAnimated(false);

        mediaAssetView = findViewById(R.id.bg_video_or_image_asset_view);
        logoView = findViewById(R.id.beats_logo);
        exploreButton = findViewById(R.id.btn_explore);
        helpConnectButton = findViewById(R.id.btn_help_connect);
        topGuideline = findViewById(R.id.top_guideline);
        midGuideline = findViewById(R.id.mid_guideline);
        containerLayout = findViewById(R.id.container_layout);

        WelcomeClickListener exploreClickListener = new WelcomeClickListener(0);
        exploreClickListener.activity = this;
        exploreButton.setOnClickListener(exploreClickListener);
        WelcomeClickListener helpConnectClickListener = new WelcomeClickListener(1);
        helpConnectClickListener.activity = this;
        helpConnectButton.setOnClickListener(helpConnectClickListener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.btn_container), new WelcomeLayoutListener(21));
        }

        if (backCallback != null) {
            backCallback.remove();
        }
        backCallback = new UiActionTask(this, 21);
        // Because the activity is passed as the lifecycle owner, the dispatcher uses the callback
        // only while the activity is at least started, and drops it on destroy.
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);

        // When the intro has already run, this skips it: it shows the bundled animation, posts a
        // mode-3 task to run after the current message queue, makes the logo and buttons visible
        // and installs the toolbar.
        if (initialAnimationFinished) {
            setupViews();
            WelcomeLayoutListener restoreRunnable = new WelcomeLayoutListener(3);
            restoreRunnable.activity = this;
            mediaAssetView.post(restoreRunnable);
            logoView.setVisibility(View.VISIBLE);
            exploreButton.setVisibility(View.VISIBLE);
            helpConnectButton.setVisibility(View.VISIBLE);
            setupToolbar();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // On the migration path the listener was never set, so this check also keeps the null
        // mediaAssetView from being touched.
        if (globalLayoutListener != null) {
            mediaAssetView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }

        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregister image refresh receiver
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);

        OnboardingRouter router = (OnboardingRouter) presenter.target;
        // With the view cleared, loadAssets and the resume permission check, which both test
        // router.view, do nothing until the next navigate call.
        router.view = null;

        if (router.pendingRequest != null) {
            router.pendingRequest.cancel();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 reports a location grant and code 2 a Bluetooth grant. Only the first result is
        // checked, and any value other than PERMISSION_DENIED counts as granted.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                // Handle permission granted
                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder();
                eventBuilder.category = ViennaAnalytics.Category.ACTION;
                eventBuilder.eventName = ViennaAnalytics.Feature.PERMISSION_ACCEPTED;
                eventBuilder.setValue(ViennaAnalytics.State.LOCATION);
                eventBuilder.build().send();
            }
        } else if (requestCode == 2 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                // Handle permission granted
                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder();
                eventBuilder.category = ViennaAnalytics.Category.ACTION;
                eventBuilder.eventName = ViennaAnalytics.Feature.PERMISSION_ACCEPTED;
                eventBuilder.setValue(ViennaAnalytics.State.BLUETOOTH);
                eventBuilder.build().send();

                // JobIntentService needs the same job id for every enqueue of a given service
                // class, so 3007 has to stay fixed for AutomaticallyAddJobIntentService.
                JobIntentService.enqueueWork(getApplicationContext(), AutomaticallyAddJobIntentService.class, 3007, new Intent());
            }
        }

        // This runs for any request code, including a cancelled request with empty results.
        if (waitingForPermission && !settingsOpened) {
            settingsOpened = true;
            openSettingsIfConnected();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter("com.apple.vienna.REFRESH_IMAGES_AFTER_DOWNLOAD");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, filter);

        OnboardingRouter router = (OnboardingRouter) presenter.target;
        // The router gets this activity on every resume, which comes after onPause has cleared its
        // view.
        router.navigate(this);

        // Until the intro finishes (its end shows the stored media), only the layout listener is
        // set up; asset loading and the permission check wait for a later resume.
        if (!initialAnimationFinished) {
            setupLayoutListener();
            return;
        }

        // Runs once per instance, on the first resume after the intro has finished.
        if (!assetsLoaded) {
            loadAssets();
            assetsLoaded = true;
        }

        OnboardingRouter lambda = (OnboardingRouter) presenter.target;
        // permissionsVerified is static, so this check runs for only one WelcomeActivity while the
        // class stays loaded. It is set only when the router has a view.
        if (!PermissionChecker.permissionsVerified) {
            ViewModelActivity view = lambda.view;
            if (view != null) {
                PermissionChecker.permissionsVerified = true;
                WelcomeActivity activity = (WelcomeActivity) view;
                if (activity.waitingForPermission && !activity.settingsOpened) {
                    activity.openSettingsIfConnected();
                }
            }
        }
    }

    /** Shows the stored localized media of Welcome, else the bundled animation. */
    public final void loadAssets() {
        // Does nothing while the router has no view, for example between onPause and the next
        // navigate. runBlocking holds the calling thread until the cached WELCOME assets are
        // returned.
        OnboardingRouter lambda = (OnboardingRouter) presenter.target;
        if (lambda.view != null) {
            // Load cached assets
            SuspendLambdaDispatcher dispatch = new SuspendLambdaDispatcher(RoutingMode.WELCOME, null, 16);
            List<LocalizedAssetsContent> cachedAssets = (List<LocalizedAssetsContent>) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, dispatch);
            // Each asset is reduced to the last segment of its URL path; for example, a path
            // ending in "/media/intro.mp4" gives "intro.mp4", which is then looked up in the files
            // directory.
            List cachedAssetNames = cachedAssets.stream()
                    .map(content -> Uri.parse(content.getUrl()).getLastPathSegment())
                    .collect(Collectors.toList());

            Context context = ((WelcomeActivity) lambda.view);
            File filesDir = context.getFilesDir();
            // Use the cached assets only when every one of them is on disk
            boolean allAssetsCached = !cachedAssetNames.isEmpty();
            for (Object assetName : cachedAssetNames) {
                File file = ImageLoaderUtils.resolveFile(filesDir, (String) assetName);
                allAssetsCached &= file != null && file.exists();
            }
            if (allAssetsCached) {
                try {
                    // The first asset's type decides for the whole list: VIDEO plays the first
                    // file, and any other type builds the frame animation from all the names.
                    if (cachedAssets.get(0).getType().equals(AssetType.VIDEO.getId())) {
                        lambda.view.updateItems(cachedAssetNames);
                    } else {
                        lambda.view.showItems(cachedAssetNames);
                    }
                } catch (Exception e) {
                    lambda.view.setupViews();
                }
            } else {
                lambda.view.setupViews();
            }
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a recreated activity skips the intro.
        outState.putBoolean("key_initial_animation_finished", initialAnimationFinished);
    }
}
