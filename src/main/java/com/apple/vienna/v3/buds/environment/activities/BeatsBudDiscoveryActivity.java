/*
 * Shows a slide-in card for one discovered device and acts as the view side of a discovery
 * presenter, turning its callbacks into card states: discovered, connecting, connected, failed or
 * nothing found. onCreate builds the views and the presenter, reads the device from the launch
 * intent, registers a local lid-closed receiver and schedules a 30-second timeout. onResume
 * attaches this view and hands the device to the presenter, and onPause detaches it again. Each UI
 * change is posted with runOnUiThread, so the view methods can be called from a non-UI thread. A
 * successful connection plays a colour reveal, then opens SettingsActivity after a two-second
 * delay, but only if the activity is still resumed.
 */
package com.apple.vienna.v3.buds.environment.activities;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.widget.Button;

import com.apple.bnd.R;
import com.apple.vienna.v3.buds.contract.DiscoveryContract;
import com.apple.vienna.v3.buds.environment.helpers.DiscoveryTimeoutHandler;
import com.apple.vienna.v3.buds.environment.services.BeatsBudService;
import com.apple.vienna.v3.buds.model.BeatsDevice;
import com.apple.vienna.v3.buds.presenter.BudDiscoveryPresenter;
import com.apple.vienna.v3.device.BluetoothHelper;
import com.apple.vienna.v3.device.DeviceManager;
import com.apple.vienna.v3.device.DeviceSessionFactory;
import com.apple.vienna.v3.entities.BatteryInfo;
import com.apple.vienna.v3.entities.DeviceInfo;
import com.apple.vienna.v3.preferences.AppContainer;
import com.apple.vienna.v3.presentation.settings.SettingsActivity;
import com.apple.vienna.v3.repository.local.ProductRepository;
import com.apple.vienna.v3.repository.network.model.product.ProductColorInfo;
import com.apple.vienna.v3.tracking.UsageTracker;
import com.apple.vienna.v3.ui.base.BaseActivity;
import com.apple.vienna.v3.ui.components.BatteryLayout;
import com.apple.vienna.v3.ui.components.BeatsImageView;
import com.apple.vienna.v3.ui.components.DeviceCardView;
import com.apple.vienna.v3.util.AnimationUtil;
import com.apple.vienna.v3.util.DrawableUtil;

import java.util.ArrayList;

public class BeatsBudDiscoveryActivity extends BaseActivity implements DiscoveryContract.DiscoveryView {
    /**
     * Extra keys are prefixed with this class's full name so they cannot clash with extras that
     * use the same short names.
     */
    public static final String BEATS_DEVICE_EXTRA = BeatsBudDiscoveryActivity.class.getName() + ".EXTRA_BEATS_DEVICE";
    public static final String IS_ON_FOREGROUND_EXTRA = BeatsBudDiscoveryActivity.class.getName() + ".EXTRA_IS_ON_FOREGROUND";
    public static final String BLUETOOTH_ADDRESS_EXTRA = BeatsBudDiscoveryActivity.class.getName() + ".EXTRA_BLUETOOTH_ADDRESS";
    /**
     * Local broadcast action. The receiver only reacts when the intent's BLUETOOTH_ADDRESS_EXTRA
     * equals the address of the device shown on this card.
     */
    public static final String ACTION_LID_CLOSED = BeatsBudDiscoveryActivity.class.getName() + ".ACTION_LID_CLOSED";
    /**
     * Created in onCreate before loadIntent runs, because loadIntent calls setOnForeground on it.
     */
    DiscoveryContract.DiscoveryPresenter presenter;
    private View touchOutsideView;
    View beatsBackground;
    DeviceCardView deviceCard;
    View cardLayout;

    private final String logTag = "connectivity_" + getClass().getSimpleName();
    /**
     * Set by showConnecting and cleared by hideConnecting. While it is true, the timeout runnable
     * does nothing, and because that runnable is posted only once, the card then stays open until
     * it is closed another way.
     */
    private boolean tryingToConnect = false;
    private BeatsDevice beatsDevice = null;
    private Handler transitionHandler;
    private Handler timeoutHandler;
    private View connectionFailedCard;
    private View noBeatsFoundCard;
    /**
     * Read from IS_ON_FOREGROUND_EXTRA with a default of false. When it is false, onStop closes
     * the whole task with finishAffinity.
     */
    private boolean isOnForeground;
    /**
     * True after showConnecting or showConnected, and false after disconnect, idle, failure or
     * no-device states. While it is true, back presses and taps outside the card do not dismiss
     * it.
     */
    boolean connecting;

    /**
     * Posted once from onCreate with a 30000 ms delay and removed in onDestroy, so it can only
     * fire while the activity is alive.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!tryingToConnect) {
                // The timeout helper is told first, then the card slides out and the activity
                // closes when that animation ends.
                DiscoveryTimeoutHandler.onTimeout(BeatsBudDiscoveryActivity.this);
                Animation exitAnimation = AnimationUtil.createSlideOutAnimation();
                exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The window background is made transparent before finishing, and the
                        // default exit transition is replaced with a fade.
                        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                cardLayout.startAnimation(exitAnimation);
            }
        }
    };
    /**
     * True only between onResume and onPause. openSettings checks it, so the settings screen is
     * never launched from a paused activity.
     */
    private boolean resumed = false;

    /**
     * The card's add button starts a connection through the presenter. The same presenter instance
     * is also used by the retry and Bluetooth-settings buttons.
     */
    private DeviceCardView.DeviceCardListener deviceCardListener = new DeviceCardView.DeviceCardListener() {
        @Override
        public void onAddDeviceClicked() {
            presenter.connect();
        }
    };

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_LID_CLOSED is registered in onCreate, but the action is still checked
            // before any extras are read.
            if (intent != null && intent.getAction().equals(ACTION_LID_CLOSED)) {
                String bluetoothAddress = intent.getStringExtra(BLUETOOTH_ADDRESS_EXTRA);
                // A lid-closed broadcast for another device's address is ignored. For a match, the
                // card plays the same slide-out and transparent-window finish as the timeout.
                if (beatsDevice.bluetoothAddress.equals(bluetoothAddress)) {
                    Animation exitAnimation = AnimationUtil.createSlideOutAnimation();
                    exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    cardLayout.startAnimation(exitAnimation);
                }
            }
        }
    };

    /**
     * Called from onCreate and from onNewIntent. An intent without extras leaves beatsDevice and
     * isOnForeground unchanged, so a re-delivered intent only replaces them when it carries
     * extras.
     */
    private void loadIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            beatsDevice = ((BeatsDevice) intent.getExtras().get(BEATS_DEVICE_EXTRA));
            isOnForeground = intent.getBooleanExtra(IS_ON_FOREGROUND_EXTRA, false);
            presenter.setOnForeground(isOnForeground);
        }
    }

    /**
     * The card is hidden as soon as the slide-out starts, and the activity finishes when it ends.
     * Starting the animation is posted to the UI thread because close() routes here too.
     */
    @Override
    public final void dismissCard() {
        BeatsBudDiscoveryActivity.class.getSimpleName();
        Animation animation = AnimationUtil.createSlideOutAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardLayout.startAnimation(animation);
            }
        });

    }


    /**
     * Fills the card with the device's image, name and product id, sets the discovered status text
     * and hides the action button.
     */
    @Override
    public final void showDiscoveredDevice(DeviceInfo device) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imageName = device.imageName;
                int animationFramesId = device.animationFramesId;
                BeatsImageView beatsImageView = ((BeatsImageView) findViewById(R.id.deviceImageView));
                beatsImageView.loadImage(imageName, animationFramesId);
                deviceCard.setDeviceName(device.name);
                deviceCard.setProductId(device.productId);
                deviceCard.statusTextView.setText(deviceCard.getContext().getString(R.string.product_cards_discovered_status));
                deviceCard.hideActionButton();
            }
        });
    }

    /**
     * The battery layout gets mode 1 when the device is in the ear and 0 otherwise, and its
     * product id is set before the list so the entries are shown for that product.
     */
    @Override
    public final void showBatteryStatus(ArrayList<BatteryInfo> batteryList, boolean inEar, int productId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceCardView deviceCard = BeatsBudDiscoveryActivity.this.deviceCard;
                deviceCard.batteryLayout.setProductId(productId);
                deviceCard.batteryLayout.setBatteryMode(inEar ? 1 : 0);
                deviceCard.batteryLayout.setBatteryList(batteryList);
            }
        });
    }

    /**
     * Discovery is stopped, and connecting is set so the card cannot be dismissed during the
     * transition. Without colour info, or when connected is false, the reveal is skipped and
     * openSettings is called directly.
     */
    @Override
    public final void showConnected(boolean connected, ProductColorInfo info) {
        BeatsBudService.stopDiscovery(this);

        connecting = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.hideStatusText();
                deviceCard.hideConnectingViews();
                deviceCard.connectedTextView.setVisibility(View.VISIBLE);
                if (info != null && connected) {
                    BeatsBudDiscoveryActivity activity = BeatsBudDiscoveryActivity.this;
                    if (info != null) {
                        LayerDrawable backgroundDrawable = DrawableUtil.createBackground(activity, info);
                        // The dark theme is used only when a background drawable was built and
                        // colorMode is 1. A null drawable or any other mode falls back to the
                        // light theme.
                        if (backgroundDrawable == null || info.colorMode != 1) {
                            activity.setTheme(R.style.ConnectedBeatsLight);
                        } else {
                            activity.setTheme(R.style.ConnectedBeatsDark);
                        }
                        int fontColor;
                        DeviceCardView cardView = activity.deviceCard;
                        Integer.valueOf(-1);
                        // colorMode 1 selects the font colour meant for a dark background, and any
                        // other mode selects the light-background colour. The same rule is used
                        // for the battery layout below.
                        if (info.colorMode == 1) {
                            fontColor = cardView.getContext().getColor(R.color.dark_background_font_color);
                        } else {
                            fontColor = cardView.getContext().getColor(R.color.light_background_font_color);
                        }
                        // ArgbEvaluator blends each colour channel from the name's current colour
                        // to fontColor. With a 100 ms delay plus 400 ms duration, it ends at 500
                        // ms.
                        ValueAnimator textColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{
                                Integer.valueOf(cardView.deviceNameView.getCurrentTextColor()),
                                Integer.valueOf(fontColor)
                        });
                        textColorAnimator.setDuration(400);
                        textColorAnimator.setStartDelay(100);
                        textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                cardView.deviceNameView.setTextColor((Integer) animation.getAnimatedValue());
                            }
                        });

                        // A 200 ms delay plus 300 ms duration also ends at 500 ms, so both text
                        // fades finish together with the 500 ms reveal.
                        ValueAnimator statusColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{
                                Integer.valueOf(cardView.connectedTextView.getCurrentTextColor()),
                                Integer.valueOf(fontColor)
                        });
                        statusColorAnimator.setDuration(300);
                        statusColorAnimator.setStartDelay(200);
                        statusColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                cardView.connectedTextView.setTextColor((Integer) animation.getAnimatedValue());
                            }
                        });
                        // The battery text colour is switched at once rather than animated.
                        BatteryLayout batteryLayout = cardView.batteryLayout;
                        if (info.colorMode == 1) {
                            batteryLayout.fontColor = batteryLayout.getContext().getColor(R.color.dark_background_font_color);
                        } else {
                            batteryLayout.fontColor = batteryLayout.getContext().getColor(R.color.light_background_font_color);
                        }
                        batteryLayout.applyFontColor();
                        textColorAnimator.start();
                        statusColorAnimator.start();
                        // The background is replaced only when a drawable was built. Otherwise the
                        // reveal uncovers the existing background of beatsBackground.
                        if (backgroundDrawable != null) {
                            activity.beatsBackground.setBackground(backgroundDrawable);
                        }

                        // The reveal starts at the horizontal centre and half the device image's
                        // height. The final radius, hypot(cx, height), covers the bottom corners
                        // from any centre with cy at least 0. For a 1080x1920 view, cx is 540 and
                        // the radius is about 1994.5.
                        int cx = activity.beatsBackground.getWidth() / 2;
                        int cy = activity.deviceCard.getDeviceImageView().getHeight() / 2;
                        int viewHeight = activity.beatsBackground.getHeight();
                        float finalRadius = (float) Math.hypot(cx, viewHeight);
                        Animator animator = ViewAnimationUtils.createCircularReveal(activity.beatsBackground, cx, cy, 0.0f, finalRadius);
                        animator.setDuration(500);
                        activity.beatsBackground.setVisibility(View.VISIBLE);
                        // A circular reveal cannot be started on a view that is not attached to a
                        // window, so a detached background skips the animation and goes straight
                        // to openSettings.
                        if (activity.beatsBackground.isAttachedToWindow()) {
                            animator.start();
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Settings opens only after the reveal has finished, and
                                    // openSettings then waits a further two seconds.
                                    activity.openSettings();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                        } else {
                            activity.openSettings();
                        }
                    } else {
                        activity.openSettings();
                    }
                } else {
                    openSettings();
                }
            }
        });
    }

    /**
     * Brings back the status text and add button and removes the connected and connecting views,
     * so the user can try again from the same card.
     */
    @Override
    public final void showDisconnected() {
        connecting = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.statusTextView.setVisibility(View.VISIBLE);
                deviceCard.addDeviceButton.setVisibility(View.VISIBLE);
                deviceCard.hideConnectedText();
                deviceCard.hideConnectingViews();
            }
        });

    }

    @Override
    public final void showIdle() {
        connecting = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.hideActionButton();
            }
        });
    }

    @Override
    public final void hideConnectedStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.hideConnectedText();
            }
        });
    }

    /**
     * The device card and the two error cards are shown one at a time. This state shows only the
     * failure card, whose try-again button calls presenter.retry.
     */
    @Override
    public final void showConnectionFailed() {
        connecting = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.setVisibility(View.GONE);
                beatsBackground.setVisibility(View.INVISIBLE);
                connectionFailedCard.setVisibility(View.VISIBLE);
                noBeatsFoundCard.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows only the no-device card, whose button goes to the system Bluetooth settings through
     * the presenter.
     */
    @Override
    public final void showNoBeatsFound() {
        connecting = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.setVisibility(View.GONE);
                beatsBackground.setVisibility(View.INVISIBLE);
                connectionFailedCard.setVisibility(View.GONE);
                noBeatsFoundCard.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Every finish, including the one after dismissCard, uses the fade transition instead of the
     * default one.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Brings the device card back and hides both error cards, for example after a retry from the
     * failure card.
     */
    @Override
    public final void showDeviceCard() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.setVisibility(View.VISIBLE);
                connectionFailedCard.setVisibility(View.GONE);
                noBeatsFoundCard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets both connecting and tryingToConnect, so user dismissal is blocked and the 30-second
     * timeout cannot close the card mid-attempt.
     */
    @Override
    public final void showConnecting() {
        connecting = true;
        tryingToConnect = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.hideStatusText();
                DeviceCardView cardView = BeatsBudDiscoveryActivity.this.deviceCard;
                cardView.connectingProgressView.setVisibility(View.VISIBLE);
                cardView.connectingTextView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Clears only tryingToConnect. connecting stays as it was until a disconnect, idle, failure or
     * connected state changes it.
     */
    @Override
    public final void hideConnecting() {
        tryingToConnect = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.hideConnectingViews();
            }
        });

    }

    @Override
    public final void showBattery() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.batteryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void hideBattery() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceCard.batteryLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public final void showConnectedStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceCardView cardView = BeatsBudDiscoveryActivity.this.deviceCard;
                cardView.statusTextView.setText(cardView.getContext().getString(R.string.connected));
            }
        });

    }

    /**
     * Opens the system Bluetooth settings through the platform action string, then finishes every
     * activity in this task below and including this one.
     */
    @Override
    public final void showBluetoothSettings() {
        startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
        finishAffinity();
    }

    @Override
    public final void close() {
        dismissCard();
    }

    /**
     * Waits 2000 ms before moving on. Both shared views use the same transition name, so the card
     * appears to morph into the settings screen. CLEAR_TOP reuses an existing SettingsActivity in
     * the task and closes the activities above it. If the activity is not resumed when the delay
     * ends, nothing happens.
     */
    final void openSettings() {
        transitionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resumed) {
                    Pair<View, String> sharedViewPair0 = new Pair<>(findViewById(R.id.cardLayout), getString(R.string.card_settings_transition_name));
                    Pair<View, String> sharedViewPair1 = new Pair<>(findViewById(R.id.card_device), getString(R.string.card_settings_transition_name));
                    Bundle transition = ActivityOptionsCompat.makeSceneTransitionAnimation(BeatsBudDiscoveryActivity.this, sharedViewPair0, sharedViewPair1).toBundle();
                    Intent intent = new Intent(BeatsBudDiscoveryActivity.this, SettingsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    BeatsBudDiscoveryActivity.this.startActivity(intent, transition);
                    BeatsBudDiscoveryActivity.this.finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        }, 2000L);
    }

    /**
     * While connecting, the back press is swallowed entirely, so super is never called and the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (!connecting) {
            dismissCard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beats_bud_discovery);
        // The entry uses the same fade as finish, so the card appears over whatever was on screen
        // before.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        transitionHandler = new Handler();
        timeoutHandler = new Handler();
        touchOutsideView = findViewById(R.id.touch_outside);
        // The full-screen touch area behind the card dismisses it, but only when no connection is
        // in progress.
        touchOutsideView.setClickable(true);
        touchOutsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connecting) {
                    dismissCard();
                }
            }
        });

        beatsBackground = findViewById(R.id.beatsBudBackground);
        cardLayout = findViewById(R.id.cardLayout);
        cardLayout.setVisibility(View.VISIBLE);

        deviceCard = (DeviceCardView) findViewById(R.id.device_card_view);
        deviceCard.setClickable(true);
        deviceCard.setDeviceCardListener(deviceCardListener);
        deviceCard.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtil.createSlideInAnimation();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The card slides in on creation, and the listener keeps it visible from the first frame
        // of that animation.
        cardLayout.startAnimation(anim);

        connectionFailedCard = findViewById(R.id.connection_failed_card_view);
        connectionFailedCard.setClickable(true);
        connectionFailedCard.setVisibility(View.GONE);

        Button tryAgainButton = (Button) findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.retry();
            }
        });

        noBeatsFoundCard = findViewById(R.id.no_beats_found_card_view);
        noBeatsFoundCard.setClickable(true);
        noBeatsFoundCard.setVisibility(View.GONE);

        Button bluetoothSettingsButton = (Button) findViewById(R.id.bluetoothSettingsButton);
        bluetoothSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openBluetoothSettings();
            }
        });

        AppContainer preferencesHelper = new AppContainer(getApplicationContext());
        // The presenter must exist before loadIntent, which calls setOnForeground on it. It is
        // attached to this view only later, in onResume.
        presenter = new BudDiscoveryPresenter(new BluetoothHelper(getApplicationContext()), ProductRepository.getInstance(this), preferencesHelper, DeviceManager.getInstance(this), DeviceSessionFactory.getInstance(this), new UsageTracker(preferencesHelper));
        connecting = false;
        loadIntent(getIntent());

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LID_CLOSED);
        // Registered for the activity's whole lifetime and unregistered in onDestroy, so
        // lid-closed broadcasts are handled even while the activity is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, filter);

        // After 30 seconds with no connection attempt under way, timeoutRunnable closes the card.
        timeoutHandler.postDelayed(timeoutRunnable, 30000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can switch the card to another device. That device reaches the presenter in
        // the following onResume, through setDevice.
        loadIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Pairs with attachView in onResume, and resumed is cleared first so a pending
        // openSettings will not launch.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        presenter.attachView(this);
        // beatsDevice may still be null if the activity was started without extras.
        presenter.setDevice(beatsDevice);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When launched with isOnForeground false, leaving the screen closes the whole task
        // instead of only this activity.
        if (!isOnForeground) {
            finishAffinity();
        }
    }
}
