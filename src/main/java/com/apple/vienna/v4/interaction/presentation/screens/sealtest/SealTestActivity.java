/*
 * Runs the earbud seal test screen. onCreate inflates the layout, requires every view it needs,
 * wires three buttons and four LiveData sources of a ConnectionStatePresenter to small callback
 * objects, and fills the two earbud images from a cached product picture or from bundled
 * drawables. showTestResult draws a result for one side, left or right, and resetResultViews
 * clears both sides. The lifecycle methods share shouldResetTest, currentScreenConfig and
 * blurState: onStop decides from the current TestResult whether the test must restart, and
 * onResume then clears the result views and pushes START_PLAY. notifyTestCompleted reports a
 * finished SUCCESS or FAILURE to the caller as an activity result.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sealtest;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.io.File;
import java.lang.invoke.VarHandle;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AlertDialogBuilder2;
import unnamed.AnimationStyle;
import unnamed.BaseActivity;
import unnamed.AnimatedValueHolder;
import kotlin.jvm.internal.Reflection;
import unnamed.ConnectionStatePresenter;
import unnamed.ContextDrawables;
import unnamed.ControlViewHolder;
import unnamed.CoroutineLauncher;
import unnamed.ProductSupport;
import unnamed.ImageLoaderUtils;
import org.koin.core.scope.Scope;
import unnamed.ChangeCounter;
import unnamed.TabIndicatorHelper;
import unnamed.ConnectionManagerHandle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.MutableLiveData;
import unnamed.Logger3;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStore;
import unnamed.ObserverWrapper;
import unnamed.PairingWorker;
import unnamed.ResourceHelper;
import unnamed.ResultContract;
import unnamed.SealTestCallback;
import unnamed.SealTestClickListener;
import unnamed.SealTestCollector;
import unnamed.StateAction;
import unnamed.SwitchableHandler;
import unnamed.TestResult;
import unnamed.UiActionTask;
import unnamed.ViewActionDispatcher;
import unnamed.ViewFinder;
import unnamed.Coroutines;
import androidx.lifecycle.ViewModelKt;

/**
 * Each read of binding, viewModel, assetsManager or currentScreenConfig is guarded by a null check
 * that calls Intrinsics.throwUninitializedPropertyAccessException, which throws
 * UninitializedPropertyAccessException. These fields are therefore late-set: apart from the
 * constructor and onSaveInstanceState, every method expects onCreate to have finished, and
 * currentScreenConfig must also have been set from outside these methods.
 */
public final class SealTestActivity extends BaseActivity {

    public static final int DEFAULT_INT_VALUE = 0;
    public static final int stability = 0;

    public ConnectionStatePresenter viewModel;
    public ResourceHelper assetsManager;
    /**
     * Starts true, so a new screen resets on its first onResume. onCreate restores it from the
     * saved bundle with the same default, onStop recomputes it from currentScreenConfig, and
     * onResume reads it to decide whether to clear the results and restart.
     */
    public boolean shouldResetTest = true;
    /**
     * Taken from the launching intent in onCreate and false when the extra is absent. When it is
     * true, showTestResult keeps the get help button hidden even after a failed result.
     */
    public boolean isFromCardSecondaryLink;
    /**
     * Saved in onSaveInstanceState and restored in onCreate, with false as the default. onPause
     * reads it to decide whether to run the blurState animation on the root layout.
     */
    public boolean isShowingGetHelpCards;
    /**
     * Shared by onPause, onResume and onDestroy. It holds the running ValueAnimator and the
     * current blurRadius. onResume animates only while blurRadius is above zero, and onDestroy
     * cancels the animator and resets the radius to zero.
     */
    public final AnimatedValueHolder blurState = new AnimatedValueHolder();
    /**
     * onStop dismisses it if it is showing and always sets it to null, so no dialog reference
     * outlives a stop.
     */
    public AlertDialogBuilder2 dialog;
    /**
     * Set once in onCreate, and only after every required view was found; until then it is null.
     * Its field names do not describe the views they hold; onCreate gives the mapping where the
     * holder is filled.
     */
    public ControlViewHolder binding;
    /**
     * onStop and notifyTestCompleted read this and report it through Intrinsics.throwUninitializedPropertyAccessException if
     * it is still null. It must be set before the first onStop.
     */
    public TestResult currentScreenConfig;

    /**
     * Registered during construction, so it exists before onCreate or any other lifecycle call.
     * The dispatcher built in the constructor, pointing back at this activity, is its callback.
     */
    public final ActivityResultLauncher resultLauncher;

    public SealTestActivity() {
        // ResultContract is built with 1 and ViewActionDispatcher with 10. These are passed
        // through unchanged; their meaning lives in those classes.
        ResultContract contract = new ResultContract(1);
        ViewActionDispatcher dispatcher = new ViewActionDispatcher(10);
        dispatcher.target = this;
        // A store-store fence keeps the write of dispatcher.target ordered before any later store
        // that publishes the dispatcher. Code that obtains the dispatcher therefore also sees its
        // target. The same fence follows each such field assignment further down.
        VarHandle.storeStoreFence();
        resultLauncher = registerForResult(contract, dispatcher);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is resolved from this activity's ViewModelStore, its default creation
        // extras and the Koin scope from ChangeCounter.scopeOf. It must be assigned before the
        // observers at the end of onCreate, which read viewModel again before each registration.
        ViewModelStore modelStore = getViewModelStore();
        CreationExtras modelExtras = getDefaultViewModelCreationExtras();
        Scope scope = ChangeCounter.scopeOf(this);
        this.viewModel = (ConnectionStatePresenter) Coroutines.resolveViewModel(
                Reflection.getOrCreateKotlinClass(ConnectionStatePresenter.class), modelStore, modelExtras, scope);
        // Inflated with no parent and without attaching. The root is cast to FrameLayout further
        // down and passed to setContentView only after every lookup has succeeded.
        View inflated = getLayoutInflater().inflate(com.apple.bnd.R.layout.activity_seal_test, null, false);
        // id always holds the resource id of the view being looked up next. If any lookup returns
        // null, the nested ifs fall through to the last statement of onCreate, where id names the
        // missing view. For example, if getHelpButton is absent, id was last set to
        // R.id.getHelpButton, and the failure message shows that resource's name.
        int id = com.apple.bnd.R.id.backgroundContainerSealTest;
        ConstraintLayout _layout = (ConstraintLayout) ViewFinder.find(inflated, com.apple.bnd.R.id.backgroundContainerSealTest);
        if (_layout != null) {
            id = com.apple.bnd.R.id.closeButton;
            ImageButton _closeButton = (ImageButton) ViewFinder.find(inflated, com.apple.bnd.R.id.closeButton);
            if (_closeButton != null) {
                id = com.apple.bnd.R.id.getHelpButton;
                Button _getHelpButton = (Button) ViewFinder.find(inflated, com.apple.bnd.R.id.getHelpButton);
                if (_getHelpButton != null) {
                    id = com.apple.bnd.R.id.leftEarBudImage;
                    ImageView _leftImage = (ImageView) ViewFinder.find(inflated, com.apple.bnd.R.id.leftEarBudImage);
                    if (_leftImage != null) {
                        id = com.apple.bnd.R.id.left_guide;
                        // left_guide, right_guide, rightGuideline and topGuideline must exist, but
                        // none of the four guidelines is stored in the binding. Removing one from
                        // the layout still ends onCreate at the missing-view failure.
                        Guideline _leftGuide = (Guideline) ViewFinder.find(inflated, com.apple.bnd.R.id.left_guide);
                        if (_leftGuide != null) {
                            id = com.apple.bnd.R.id.leftIndicatorLayout;
                            ImageView _leftInd = (ImageView) ViewFinder.find(inflated, com.apple.bnd.R.id.leftIndicatorLayout);
                            if (_leftInd != null) {
                                id = com.apple.bnd.R.id.leftResultTest;
                                TextView _leftResult = (TextView) ViewFinder.find(inflated, com.apple.bnd.R.id.leftResultTest);
                                if (_leftResult != null) {
                                    id = com.apple.bnd.R.id.playingText;
                                    TextView _playingText = (TextView) ViewFinder.find(inflated, com.apple.bnd.R.id.playingText);
                                    if (_playingText != null) {
                                        id = com.apple.bnd.R.id.rightEarBudImage;
                                        ImageView _rightImage = (ImageView) ViewFinder.find(inflated, com.apple.bnd.R.id.rightEarBudImage);
                                        if (_rightImage != null) {
                                            id = com.apple.bnd.R.id.right_guide;
                                            Guideline _rightGuide0 = (Guideline) ViewFinder.find(inflated, com.apple.bnd.R.id.right_guide);
                                            if (_rightGuide0 != null) {
                                                id = com.apple.bnd.R.id.rightGuideline;

                                                // From here on, the lookup passes id instead of
                                                // repeating the constant. Since id was assigned just
                                                // before, both forms find the same view, and id
                                                // still names it if the lookup fails.
                                                Guideline _rightGuide1 = (Guideline) ViewFinder.find(inflated, id);
                                                if (_rightGuide1 != null) {
                                                    id = com.apple.bnd.R.id.rightIndicatorLayout;
                                                    ImageView _rightInd = (ImageView) ViewFinder.find(inflated, id);
                                                    if (_rightInd != null) {
                                                        id = com.apple.bnd.R.id.rightResultTest;
                                                        TextView _rightResult = (TextView) ViewFinder.find(inflated, id);
                                                        if (_rightResult != null) {
                                                            id = com.apple.bnd.R.id.sealTestPlayButton;
                                                            Button _playButton = (Button) ViewFinder.find(inflated, id);
                                                            if (_playButton != null) {
                                                                id = com.apple.bnd.R.id.sealTestSubtitle;
                                                                TextView _subtitle = (TextView) ViewFinder.find(inflated, id);
                                                                if (_subtitle != null) {
                                                                    id = com.apple.bnd.R.id.sealTestTitle;
                                                                    TextView _title = (TextView) ViewFinder.find(inflated, id);
                                                                    if (_title != null) {
                                                                        id = com.apple.bnd.R.id.topGuideline;
                                                                        Guideline _topGuide = (Guideline) ViewFinder.find(inflated, id);
                                                                        if (_topGuide != null) {
                                                                            // Reached only when all seventeen lookups found a
                                                                            // view. The background container and the four
                                                                            // guidelines count toward that check but are not
                                                                            // kept.
                                                                            FrameLayout rootLayout = (FrameLayout) inflated;
                                                                            ControlViewHolder viewHolder = new ControlViewHolder();
                                                                            // The holder's field names do not match the views.
                                                                            // menuButton is the close button and actionButton
                                                                            // the get help button. coverImage and thumbImage are
                                                                            // the left earbud image and left indicator, and
                                                                            // titleText the left result. subtitleText is the
                                                                            // playing text. iconLeft and iconRight are the right
                                                                            // earbud image and right indicator, and durationText
                                                                            // the right result. retryButton is the play button,
                                                                            // statusText the subtitle and counterText the title.
                                                                            viewHolder.rootLayout = rootLayout;
                                                                            viewHolder.menuButton = _closeButton;
                                                                            viewHolder.actionButton = _getHelpButton;
                                                                            viewHolder.coverImage = _leftImage;
                                                                            viewHolder.thumbImage = _leftInd;
                                                                            viewHolder.titleText = _leftResult;
                                                                            viewHolder.subtitleText = _playingText;
                                                                            viewHolder.iconLeft = _rightImage;
                                                                            viewHolder.iconRight = _rightInd;
                                                                            viewHolder.durationText = _rightResult;
                                                                            viewHolder.retryButton = _playButton;
                                                                            viewHolder.statusText = _subtitle;
                                                                            viewHolder.counterText = _title;
                                                                            // Orders all of the holder's field writes before the
                                                                            // holder is published through this.binding.
                                                                            VarHandle.storeStoreFence();
                                                                            this.binding = viewHolder;
                                                                            setContentView(rootLayout);
                                                                            // Read once here and never changed afterwards; an
                                                                            // intent without the extra gives false.
                                                                            this.isFromCardSecondaryLink =
                                                                                    getIntent().getBooleanExtra("EXTRA_IS_FROM_CARD_SECONDARY_LINK", false);

                                                                            // Only on recreation. Both keys are read with the
                                                                            // same defaults as the field initialisers, true and
                                                                            // false, so a bundle missing a key behaves like a
                                                                            // fresh start for that flag.
                                                                            if (savedInstanceState != null) {
                                                                                this.shouldResetTest = savedInstanceState.getBoolean("KEY_SHOULD_RESET_TEST", true);
                                                                                this.isShowingGetHelpCards = savedInstanceState.getBoolean("KEY_IS_SHOWING_GET_HELP_CARDS", false);
                                                                            }

                                                                            ControlViewHolder viewHolder2 = this.binding;
                                                                            if (viewHolder2 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            } else {
                                                                                TabIndicatorHelper.applyEdgeToEdgeDefaults(viewHolder2.rootLayout, false, false, 14);
                                                                                // The connected device may be null. The whole earbud
                                                                                // image block then is skipped and the image views
                                                                                // keep what the layout gives them. The button
                                                                                // listeners and observers below are set up either
                                                                                // way.
                                                                                ConnectionManagerHandle _connManager = ConnectionManager.getInstance(this);
                                                                                BeatsDeviceApi _connectedDevice = ((ConnectionManager2) _connManager).getConnectedDevice();
                                                                                this.assetsManager = ResourceHelper.getInstance(this);
                                                                                ControlViewHolder viewHolder3 = this.binding;
                                                                                if (viewHolder3 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                } else {
                                                                                    View closeButton = viewHolder3.menuButton;
                                                                                    // Each SealTestClickListener gets a distinct int and
                                                                                    // this activity as host: 0 for the close button, 1
                                                                                    // for the play button and 2 for the get help button.
                                                                                    // The fence publishes host before the listener is
                                                                                    // attached.
                                                                                    SealTestClickListener listener = new SealTestClickListener(0);
                                                                                    listener.host = (this);
                                                                                    VarHandle.storeStoreFence();
                                                                                    closeButton.setOnClickListener(listener);
                                                                                    ControlViewHolder viewHolder4 = this.binding;
                                                                                    if (viewHolder4 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    } else {
                                                                                        View playButton = viewHolder4.retryButton;
                                                                                        SealTestClickListener listener2 = new SealTestClickListener(1);
                                                                                        listener2.host = (this);
                                                                                        VarHandle.storeStoreFence();
                                                                                        playButton.setOnClickListener(listener2);
                                                                                        ControlViewHolder viewHolder5 = this.binding;
                                                                                        if (viewHolder5 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        } else {
                                                                                            View actionButton = viewHolder5.actionButton;
                                                                                            SealTestClickListener listener3 = new SealTestClickListener(2);
                                                                                            listener3.host = (this);
                                                                                            VarHandle.storeStoreFence();
                                                                                            actionButton.setOnClickListener(listener3);
                                                                                            if (_connectedDevice != null) {
                                                                                                int productId = _connectedDevice.getProductId();
                                                                                                // Images are replaced only for product ids that
                                                                                                // ProductSupport accepts; for any other id the
                                                                                                // layout's images stay.
                                                                                                if ((new ProductSupport()).isSupported(productId)) {

                                                                                                    int colorId = _connectedDevice.getDeviceColor();
                                                                                                    int deviceColor = colorId;
                                                                                                    // The cached picture's name depends on both product
                                                                                                    // id and device color, so each color of a product
                                                                                                    // resolves to its own file under getFilesDir.
                                                                                                    String resName = ResourceHelper.getInstance(this).getColorName(productId, deviceColor);
                                                                                                    AnimationStyle backend = ImageLoaderUtils.DEFAULT_BACKEND;
                                                                                                    File filesDir = this.getFilesDir();
                                                                                                    // Calling getClass on a null reference throws
                                                                                                    // NullPointerException. This line, and the similar
                                                                                                    // calls after createBitmap, in onResume and in
                                                                                                    // onSaveInstanceState, therefore act as null checks.
                                                                                                    filesDir.getClass();
                                                                                                    File cacheFile = ImageLoaderUtils.resolveCacheFile(filesDir, resName);
                                                                                                    // If the cache file is null or absent, the else
                                                                                                    // branch loads bundled drawables. If the file exists
                                                                                                    // but BitmapFactory returns null, neither branch
                                                                                                    // sets an image.
                                                                                                    if (cacheFile != null && cacheFile.exists()) {
                                                                                                        Bitmap runnable = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                                                                                                        if (runnable != null) {
                                                                                                            // The cached product image holds both earbuds side by side
                                                                                                            Bitmap bitmap1 = Bitmap.createBitmap(runnable, 0, 0, runnable.getWidth() / 2, runnable.getHeight());
                                                                                                            bitmap1.getClass();
                                                                                                            // Both crops use width / 2 with integer division. A
                                                                                                            // 401 by 200 picture gives a left crop at x 0 and a
                                                                                                            // right crop at x 200, each 200 wide, so the last
                                                                                                            // column is not shown. The left half goes to
                                                                                                            // coverImage, the left earbud view, and the right
                                                                                                            // half to iconLeft, the right earbud view.
                                                                                                            Bitmap bitmap2 = Bitmap.createBitmap(runnable, runnable.getWidth() / 2, 0, runnable.getWidth() / 2, runnable.getHeight());
                                                                                                            bitmap2.getClass();
                                                                                                            ControlViewHolder viewHolder6 = this.binding;
                                                                                                            if (viewHolder6 == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                            } else {
                                                                                                                viewHolder6.coverImage.setImageBitmap(bitmap1);
                                                                                                                ControlViewHolder viewHolder7 = this.binding;
                                                                                                                if (viewHolder7 == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                } else {
                                                                                                                    viewHolder7.iconLeft.setImageBitmap(bitmap2);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    } else {
                                                                                                        ControlViewHolder viewHolder8 = this.binding;
                                                                                                        if (viewHolder8 == null) {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        } else {
                                                                                                            ImageView leftImage = viewHolder8.coverImage;
                                                                                                            ResourceHelper assets = this.assetsManager;
                                                                                                            if (assets == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("assetsManager");
                                                                                                            } else {
                                                                                                                // With no cached picture, the left and right
                                                                                                                // drawables are looked up by type "drawable", a name
                                                                                                                // pattern holding %d, and the product id. Both
                                                                                                                // lookups go through assetsManager, which was set a
                                                                                                                // few statements earlier in onCreate.
                                                                                                                leftImage.setImageResource(assets.getResourceId("drawable", "img_earbud_left_product_id_%d", productId));
                                                                                                                ControlViewHolder viewHolder9 = this.binding;
                                                                                                                if (viewHolder9 == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                } else {
                                                                                                                    // Despite the local name, iconLeft is the right
                                                                                                                    // earbud image, not the right indicator.
                                                                                                                    ImageView rightInd = viewHolder9.iconLeft;
                                                                                                                    ResourceHelper assets2 = this.assetsManager;
                                                                                                                    if (assets2 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("assetsManager");
                                                                                                                    } else {
                                                                                                                        rightInd.setImageResource(assets2.getResourceId("drawable", "img_earbud_right_product_id_%d", productId));
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }

                                                                                            // Four observers follow one pattern: a
                                                                                            // SealTestCallback numbered 1 to 4 that holds this
                                                                                            // activity, wrapped in an ObserverWrapper built with
                                                                                            // 6, and observed with this activity as lifecycle
                                                                                            // owner. LiveData delivers to such an observer only
                                                                                            // while the owner is at least STARTED and removes it
                                                                                            // on destroy. None of them therefore fires during
                                                                                            // onCreate, and all see a fully built binding.
                                                                                            ConnectionStatePresenter presenter = this.viewModel;
                                                                                            if (presenter == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                return;
                                                                                            }
                                                                                            MutableLiveData source = presenter.statusSource;
                                                                                            SealTestCallback callback1 = new SealTestCallback(1);
                                                                                            callback1.activity = (this);
                                                                                            VarHandle.storeStoreFence();
                                                                                            ObserverWrapper wrapper = new ObserverWrapper(6);
                                                                                            wrapper.delegate = (callback1);
                                                                                            VarHandle.storeStoreFence();
                                                                                            source.observe(this, wrapper);
                                                                                            presenter = this.viewModel;
                                                                                            if (presenter == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                return;
                                                                                            }
                                                                                            // The second observer, with callback 2, watches
                                                                                            // batterySource; viewModel is re-read and
                                                                                            // null-checked before each registration.
                                                                                            source = presenter.batterySource;
                                                                                            SealTestCallback callback2 = new SealTestCallback(2);
                                                                                            callback2.activity = (this);
                                                                                            VarHandle.storeStoreFence();
                                                                                            ObserverWrapper wrapper2 = new ObserverWrapper(6);
                                                                                            wrapper2.delegate = (callback2);
                                                                                            VarHandle.storeStoreFence();
                                                                                            source.observe(this, wrapper2);
                                                                                            presenter = this.viewModel;
                                                                                            if (presenter == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                return;
                                                                                            }
                                                                                            // The third observer, with callback 3, watches
                                                                                            // modeSource.
                                                                                            source = presenter.modeSource;
                                                                                            SealTestCallback callback3 = new SealTestCallback(3);
                                                                                            callback3.activity = (this);
                                                                                            VarHandle.storeStoreFence();
                                                                                            ObserverWrapper wrapper3 = new ObserverWrapper(6);
                                                                                            wrapper3.delegate = (callback3);
                                                                                            VarHandle.storeStoreFence();
                                                                                            source.observe(this, wrapper3);
                                                                                            presenter = this.viewModel;
                                                                                            if (presenter == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                return;
                                                                                            }
                                                                                            // The fourth observer, with callback 4, watches
                                                                                            // settingsSource.
                                                                                            source = presenter.settingsSource;
                                                                                            SealTestCallback callback4 = new SealTestCallback(4);
                                                                                            callback4.activity = (this);
                                                                                            VarHandle.storeStoreFence();
                                                                                            ObserverWrapper wrapper4 = new ObserverWrapper(6);
                                                                                            wrapper4.delegate = (callback4);
                                                                                            VarHandle.storeStoreFence();
                                                                                            source.observe(this, wrapper4);
                                                                                            // Launched only after binding, viewModel,
                                                                                            // assetsManager and all observers are in place,
                                                                                            // since the SealTestCollector receives this
                                                                                            // activity.
                                                                                            CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SealTestCollector(this, null, 1), 3);
                                                                                            // The back callback is registered with this activity
                                                                                            // as owner and is given the activity and 16.
                                                                                            getBackDispatcher().addCallback(this, new UiActionTask(this, 16));

                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing. getResourceName turns id into the full
        // resource name of the view that failed.
        Logger3.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    @Override
    public final void onStop() {
        // Runs on each stop, including when another activity covers this one. It records whether
        // the test restarts, starts a PairingWorker, detaches the device's seal test listener,
        // dispatches StateAction(28) and drops any dialog.
        super.onStop();

        ConnectionStatePresenter viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return;
        }
        // Example: with currentScreenConfig at START_PLAY, shouldResetTest becomes true, and the
        // next onResume clears the results and pushes START_PLAY again. With TEST_RESULTS_FAILURE
        // it becomes false, and the failure stays on screen after returning.
        TestResult screenConfig = this.currentScreenConfig;
        if (screenConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentScreenConfig");
            return;
        }
        // The test restarts on return unless it has a result or stopped on high noise
        this.shouldResetTest = screenConfig != TestResult.TEST_RESULTS_SUCCESS
                && screenConfig != TestResult.TEST_RESULTS_FAILURE
                && screenConfig != TestResult.NOISE_LEVEL_HIGH;

        // Launched in the presenter's viewModelScope rather than this activity's lifecycle scope.
        // It is therefore cancelled only when the presenter is cleared, not when this activity
        // stops or is destroyed.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new PairingWorker(viewModel, null, 0), 3);

        ConnectionManagerHandle _connManager = ConnectionManager.getInstance(this);
        BeatsDeviceApi _connectedDevice = ((ConnectionManager2) _connManager).getConnectedDevice();
        // The listener is cleared only if a device is still connected; with no device there is
        // nothing to detach.
        if (_connectedDevice != null) {
            _connectedDevice.setSealTestListener(null);
        }

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return;
        }
        // notifyTestCompleted dispatches the same StateAction(28). A stop after a completed test
        // therefore sends it a second time.
        StateAction action = new StateAction(28);
        viewModel.dispatch(action);
        AlertDialogBuilder2 dialog = this.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.isShowing();
                dialog.dismiss();
            }

            // Runs whether or not the dialog was showing, so a later dialog has to be built anew
            // and assigned to this field.
            this.dialog = null;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish. Type 1 is the close transition: fade_in animates the screen
        // that comes back and slide_to_bottom animates this one leaving.
        this.overrideActivityTransition(1, com.apple.bnd.R.anim.fade_in, com.apple.bnd.R.anim.slide_to_bottom);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Only when get help cards are showing does pausing start the blurState animation on the
        // root layout, with true and 600 as arguments.
        if (this.isShowingGetHelpCards) {
            ControlViewHolder viewHolder = this.binding;
            if (viewHolder != null) {
                SwitchableHandler.animateViewValueDefaults(viewHolder.rootLayout, this.blurState, true, 600, null, 20);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checks blurRadius, not isShowingGetHelpCards, so it runs whenever an earlier animation
        // left a positive radius. It calls the same helper as onPause with false instead of true.
        if (blurState.blurRadius > 0.0f) {
            ControlViewHolder viewHolder = this.binding;
            if (viewHolder != null) {
                SwitchableHandler.animateViewValueDefaults(viewHolder.rootLayout, this.blurState, false, 600, null, 20);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
        }

        // Runs on the first resume, because the flag starts true, and after any stop that left no
        // final result. The result views are hidden first; then START_PLAY is set directly on
        // statusLiveData from the main thread, as setValue requires.
        if (this.shouldResetTest) {
            this.resetResultViews();
            ConnectionStatePresenter viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                return;
            }
            TestResult screenConfig = TestResult.START_PLAY;
            screenConfig.getClass();
            viewModel.statusLiveData.setValue(screenConfig);
        }
    }

    @Override
    public final void onDestroy() {
        // Tears down blurState. Update listeners are removed before cancel so no further update
        // reaches the layout, and the animator reference is dropped. The render effect is cleared
        // and blurRadius is reset to 0, so nothing stays blurred or marked as blurred.
        super.onDestroy();
        ControlViewHolder viewHolder = this.binding;
        if (viewHolder != null) {
            FrameLayout layoutContainerSealTest = viewHolder.rootLayout;
            layoutContainerSealTest.getClass();
            AnimatedValueHolder blurState = this.blurState;
            blurState.getClass();
            ValueAnimator animator = blurState.animator;
            if (animator != null) {
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
            blurState.animator = null;
            // View.setRenderEffect exists from API level 31; passing null removes any effect from
            // the layout.
            layoutContainerSealTest.setRenderEffect(null);
            blurState.blurRadius = 0.0F;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        // Keys and defaults match those read in onCreate. Only these two flags survive recreation:
        // currentScreenConfig and the shown results are not saved, so with shouldResetTest true
        // they are rebuilt on resume.
        outState.putBoolean("KEY_SHOULD_RESET_TEST", this.shouldResetTest);
        outState.putBoolean("KEY_IS_SHOWING_GET_HELP_CARDS", this.isShowingGetHelpCards);
    }

    /**
     * isRetry picks the success text and color when true and the failure ones when false.
     * isTestInFilo picks the right side (durationText and iconRight) when true and the left side
     * (titleText and thumbImage) otherwise. Example: (false, true) shows seal_test_result_failed
     * in sealTestFailed color under the right earbud and tints the right indicator the same color.
     * It then shows get help unless the screen came from a card secondary link.
     */
    public final void showTestResult(boolean isRetry, boolean isTestInFilo) {
        ControlViewHolder binding = this.binding;
        if (isTestInFilo) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                // Only the chosen side is changed. The other side's text, visibility and tint stay
                // as they were, so clearing both sides is left to resetResultViews.
                binding.durationText.setVisibility(View.VISIBLE);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding.durationText.setText(isRetry ? this.getString(com.apple.bnd.R.string.seal_test_result_success) : this.getString(com.apple.bnd.R.string.seal_test_result_failed));
                    binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding.durationText.setTextColor(isRetry ? this.getColor(com.apple.bnd.R.color.sealTestSuccess) : this.getColor(com.apple.bnd.R.color.sealTestFailed));
                        binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding.iconRight.setImageTintList(ColorStateList.valueOf(isRetry ? this.getColor(com.apple.bnd.R.color.sealTestSuccess) : this.getColor(com.apple.bnd.R.color.sealTestFailed)));
                        }
                    }
                }
            }
        } else if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding.titleText.setText(isRetry ? this.getString(com.apple.bnd.R.string.seal_test_result_success) : this.getString(com.apple.bnd.R.string.seal_test_result_failed));
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding.titleText.setTextColor(isRetry ? this.getColor(com.apple.bnd.R.color.sealTestSuccess) : this.getColor(com.apple.bnd.R.color.sealTestFailed));
                    binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding.thumbImage.setImageTintList(ColorStateList.valueOf(isRetry ? this.getColor(com.apple.bnd.R.color.sealTestSuccess) : this.getColor(com.apple.bnd.R.color.sealTestFailed)));
                    }
                }
            }
        }

        // The get help button is only ever made visible here, on a failure, and only when the
        // screen was not opened from a card secondary link. A success leaves its visibility
        // unchanged.
        if (!isRetry && !isFromCardSecondaryLink) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends StateAction(28) first, whatever the state. It then sets a result only when
     * currentScreenConfig is TEST_RESULTS_SUCCESS or TEST_RESULTS_FAILURE. Any other state returns
     * with no new result, so the caller gets the result set earlier, which is RESULT_CANCELED by
     * default.
     */
    public final void notifyTestCompleted() {
        ConnectionStatePresenter viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return;
        }
        StateAction action = new StateAction(28);
        viewModel.dispatch(action);
        if (this.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return;
        }
        TestResult screenConfig = this.currentScreenConfig;
        if (screenConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentScreenConfig");
            return;
        }
        // Reaching setResult takes one of exactly two states. NOISE_LEVEL_HIGH, which onStop also
        // treats as final, returns here without a result.
        if (screenConfig != TestResult.TEST_RESULTS_SUCCESS) {
            if (screenConfig != TestResult.TEST_RESULTS_FAILURE) {
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("EXTRA_IS_SEAL_TEST_COMPLETED", true);
        // -1 is Activity.RESULT_OK. The caller receives it, with EXTRA_IS_SEAL_TEST_COMPLETED set
        // to true, once this activity finishes.
        this.setResult(-1, intent);
    }

    /**
     * Clears what showTestResult sets, for both sides at once. It hides the get help button and
     * both result texts with GONE, so they take no layout space, and tints both indicators back to
     * light_primary_color. onResume calls it when shouldResetTest is set, before START_PLAY is
     * pushed.
     */
    public final void resetResultViews() {
        ControlViewHolder binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding.actionButton.setVisibility(View.GONE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding.durationText.setVisibility(View.GONE);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    binding.titleText.setVisibility(View.GONE);
                    binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding.iconRight.setImageTintList(ColorStateList.valueOf(this.getColor(com.apple.bnd.R.color.light_primary_color)));
                        binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding.thumbImage.setImageTintList(ColorStateList.valueOf(this.getColor(com.apple.bnd.R.color.light_primary_color)));
                        }
                    }
                }
            }
        }
    }

}
