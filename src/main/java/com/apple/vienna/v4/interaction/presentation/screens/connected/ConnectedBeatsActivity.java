/*
 * Shows the connected device's card screen, with a partner-mode panel fragment inside it and a
 * theme taken from the device's catalog colour. onCreate builds the presenter and sets this
 * activity as its navigator. The presenter gets this activity as its view only between onResume
 * and onPause, and the screen observer, registered in the same window, asks it to refresh. Leaving
 * by back or by a hide request runs the card's exit animation. Group-mode choices open
 * CreatePartnerModeActivity with the chosen mode as an extra.
 */
package com.apple.vienna.v4.interaction.presentation.screens.connected;

import unnamed.ScreenObserver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;

import unnamed.DeviceCatalog;
import unnamed.CamConstants;
import unnamed.ProductCatalog;
import unnamed.DeviceModelMapper;
import unnamed.BaseActivity;
import unnamed.GroupModeNavigator;
import unnamed.PartnerModeFragment;
import unnamed.PartnerModePresenter;
import unnamed.ConnectionManagerHandle;
import unnamed.ContextDrawables;
import unnamed.BroadcastHelper;
import unnamed.CardClickListener;
import unnamed.CardEnterListener;
import unnamed.CardExitListener;
import unnamed.ConnectedBeatsNavigator;
import unnamed.ConnectedBeatsPresenter;
import unnamed.ConnectedBeatsView;
import unnamed.TouchOutsideListener;
import unnamed.ResourceHelper;

public class ConnectedBeatsActivity extends BaseActivity implements ConnectedBeatsView, ConnectedBeatsNavigator, GroupModeNavigator
{
  public static final int defaultIndex = 0;
  public static final int DEFAULT_MODE = 0;

  public CardLayout cardLayout;

  public ConnectedBeatsPresenter presenter;
  /**
   * The observer only fires while registered, from onResume to onPause, so presenter is already
   * assigned by onCreate when this runs.
   */
  public ScreenObserver observer = new ScreenObserver(new ScreenObserver.Listener() {
    @Override
    public final void onTriggered() {
      presenter.refresh();
    }
  });

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_connected_beats);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    cardLayout = (CardLayout) findViewById(R.id.cardLayout);

    // Set up touch outside listener
    View touchOutside = findViewById(R.id.touch_outside);
    touchOutside.setClickable(true);
    touchOutside.setOnClickListener(new TouchOutsideListener(this, touchOutside));

    // Set up card click listener
    cardLayout.setOnClickListener(new CardClickListener(this));

    // Card enter animation listener
    cardLayout.setVisibility(View.INVISIBLE);
    Animation cardEnterAnimation = CamConstants.enterAnimation();
    cardEnterAnimation.setAnimationListener(new CardEnterListener(this));
    cardLayout.startAnimation(cardEnterAnimation);

    ConnectionManagerHandle connectionManager = ConnectionManager.getInstance(this);
    this.presenter = new ConnectedBeatsPresenter(connectionManager.getConnectedDevice());
    // The navigator is set here once, but the view is left unset until onResume, so the presenter
    // can navigate before it can draw.
    this.presenter.navigator = this;

    showBeatsFragment();

    applyTheme();
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Pairs with onResume: the presenter only holds this activity as its view while it is resumed.
    this.presenter.view = null;

    observer.unregister(this);
  }

  @Override
  public final void onResume() {
    super.onResume();

    this.presenter.view = this;
    // Refreshing at once fills the view without waiting for the observer.
    this.presenter.refresh();

    observer.register(this);
  }

  @Override
  public final void onReady() {

  }

  @Override
  public final void onHideRequested() {
    // The request may come off the main thread, and the exit animation is started on the UI
    // thread.
    runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        startCardAnimation(ConnectedBeatsActivity.this);
      }
    });
  }

  public final void showBeatsFragment() {
    Context view = this;
    BeatsDeviceApi beatsDevice = ConnectionManager.getInstance(view).getConnectedDevice();

    ResourceHelper preferencesHelper = ResourceHelper.getInstance(view);
    BroadcastHelper notificationChannelManager = new BroadcastHelper(this, 12);
    DeviceModelMapper stateProvider = new DeviceModelMapper();
    // The same BroadcastHelper instance is shared by the mapper and the presenter built below.
    stateProvider.resources = notificationChannelManager;
    PartnerModePresenter presenter = new PartnerModePresenter(beatsDevice, preferencesHelper, notificationChannelManager, stateProvider);

    PartnerModeFragment fragment = new PartnerModeFragment();
    fragment.presenter = presenter;
    // The fragment's presenter reports mode choices back to this activity through the
    // GroupModeNavigator methods.
    presenter.modeController = this;

    replaceFragment(R.id.connectedBeatsContainer, fragment);
  }

  public final void launchSettings(boolean automaticallyLaunchReleaseNotes)
  {
    android.os.Bundle options;

    Fragment fragment = getSupportFragmentManager().findFragmentByTag(PartnerModeFragment.class.getName());

    // When a PartnerModeFragment is found under its class-name tag, only the card is a shared
    // element. Otherwise the fragment root view is shared as well.
    if (fragment != null) {
      options = ActivityOptionsCompat.makeSceneTransitionAnimation(
              this,
              new Pair<>(findViewById(R.id.cardLayout), ViewCompat.getTransitionName(findViewById(R.id.cardLayout)))
      ).toBundle();
    }
    else {
      options = ActivityOptionsCompat.makeSceneTransitionAnimation(
              this,
              new Pair<>(findViewById(R.id.cardLayout), ViewCompat.getTransitionName(findViewById(R.id.cardLayout))),
              new Pair<>(findViewById(R.id.fragmentRootView), ViewCompat.getTransitionName(findViewById(R.id.fragmentRootView)))
      ).toBundle();
    }

    Intent intent = new Intent(this, SettingsActivity.class);
    // NEW_TASK with CLEAR_TASK starts settings in a fresh task, and the finish call below also
    // closes this screen with the fade set in finish.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("automatically_launch_release_notes", automaticallyLaunchReleaseNotes);
    startActivity(intent, options);

    finish();
  }

  @Override
  public final void onSoloRequested() {
    openGroupMode(BeatsDevice.GroupMode.NONE);
  }

  public final void applyTheme()
  {
    Context context = getApplicationContext();
    ProductCatalog colorRepository = DeviceCatalog.create(context).cache;

    Context activity = this;
    BeatsDeviceApi beatsDevice = ConnectionManager.getInstance(activity).getConnectedDevice();
    ResourceHelper preferences = ResourceHelper.getInstance(activity);

    if (beatsDevice != null) {
      Color color = colorRepository.getColor(beatsDevice.getProductId(), beatsDevice.getDeviceColor());

      // Colour and theme change only when the catalog has a colour and its file is downloaded;
      // otherwise the current theme stays.
      if (color != null && preferences.isFileDownloaded(beatsDevice.getProductId(), beatsDevice.getDeviceColor())) {
        setTheme(color.getColorStyleMobile() == 1 ? R.style.ConnectedBeatsDark : R.style.ConnectedBeatsLight);
        // The noise index wraps with modulo. With three CardNoise values, for example, a colour
        // noise of 4 picks index 1. The background is centred at half the card's width and height.
        cardLayout.applyBackground(ContextDrawables.validateColor(color), CardLayout.CardNoise.values()[color.getColorNoise() % CardLayout.CardNoise.values().length], false, cardLayout.getWidth() / 2, cardLayout.getHeight() / 2);
      }
    }
  }

  @Override
  public final void onThemeChanged() {
    this.runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        // The fragment is rebuilt and the card theme reapplied before the product-settings theme
        // is chosen below.
        showBeatsFragment();
        applyTheme();

        Context view = ConnectedBeatsActivity.this;
        BeatsDeviceApi beatsDevice = ConnectionManager.getInstance(view).getConnectedDevice();
        if (beatsDevice != null) {
          Color color = DeviceCatalog.getInstance(ConnectedBeatsActivity.this).cache.getColor(beatsDevice.getProductId(), beatsDevice.getDeviceColor());

          // The dark product-settings theme needs a background drawable, a non-null colour and
          // mobile style 1; with no connected device neither theme is set.
          if (ContextDrawables.createBackground(ConnectedBeatsActivity.this, color) != null && color != null && color.getColorStyleMobile() == 1) {
            setTheme(R.style.AppTheme_Dark_ProductSettings);
          } else {
            setTheme(R.style.AppTheme_Light_ProductSettings);
          }
        }
      }
    });
  }

  /** The card's exit, as ClickListener3 kind 3 and UiActionTask kind 4 start it. */
  public final void startCardAnimation() {
    startCardAnimation(this);
  }

  /**
   * Static, so the instance overload and the Runnable in onHideRequested share one path onto the
   * activity's card.
   */
  public static void startCardAnimation(ConnectedBeatsActivity activity) {
    Animation cardExitAnimation = CamConstants.exitAnimation();
    cardExitAnimation.setAnimationListener(new CardExitListener(activity));
    activity.cardLayout.startAnimation(cardExitAnimation);
  }

  @Override
  public final void finish() {
    super.finish();
    // Set after super.finish so the closing transition is a fade; launchSettings also ends through
    // here.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public final void onBackPressed() {
    // super is not called, so back does not finish here directly; it runs the same exit animation
    // with a CardExitListener.
    Animation cardExitAnimation = CamConstants.exitAnimation();
    cardExitAnimation.setAnimationListener(new CardExitListener(this));
    cardLayout.startAnimation(cardExitAnimation);
  }

  @Override
  public final void onGroupModeDetected() {
    // Posted to the card, so it runs once the card is laid out: the reveal below draws a bitmap of
    // the card's size, which needs a width and height.
    this.cardLayout.post(new Runnable() {
      @Override
      public final void run() {

        Context context = ConnectedBeatsActivity.this;
        ConnectionManagerHandle connectionManager = ConnectionManager.getInstance(context);
        BeatsDeviceApi beatsDevice = connectionManager.getConnectedDevice();

        ResourceHelper preferencesHelper = ResourceHelper.getInstance(context);
        BroadcastHelper notificationChannelManager = new BroadcastHelper(context, 12);
        DeviceModelMapper stateProvider = new DeviceModelMapper();
        stateProvider.resources = notificationChannelManager;
        PartnerModePresenter presenter = new PartnerModePresenter(beatsDevice, preferencesHelper, notificationChannelManager, stateProvider);
        presenter.modeController = ConnectedBeatsActivity.this;
        // Unlike the panel built in showBeatsFragment, this presenter is created with enabled set
        // to true.
        presenter.enabled = true;

        PartnerModeFragment fragment = new PartnerModeFragment();
        fragment.presenter = presenter;

        replaceFragment(R.id.connectedBeatsContainer, fragment);

        // Outside of DJ mode, fade the card to white
        if (beatsDevice.getCurrentGroupMode() != BeatsDevice.GroupMode.DJ)
        {
          // Passing true forces the light style's attributes over those already in the theme.
          getTheme().applyStyle(R.style.AppTheme_Light_ProductSettings, true);
          cardLayout.applyBackground(-1, null, true, cardLayout.getWidth() / 2, cardLayout.getHeight() / 2);
        }
      }
    });
  }

  @Override
  public final void openGroupMode(BeatsDevice.GroupMode groupMode)
  {
    Intent intent = new Intent(this, CreatePartnerModeActivity.class);
    // The enum is passed as a Serializable extra under "extra_group_mode".
    intent.putExtra("extra_group_mode", groupMode);
    startActivity(intent);
  }

  /** A mode chosen on the partner-mode panel opens its set-up screen. */
  @Override
  public final void selectMode(BeatsDevice.GroupMode mode)
  {
    openGroupMode(mode);
  }

  /**
   * The panel's button of the mode already in use opens the screen's break-group page, which
   * CreatePartnerModeActivity shows for the third GroupMode (DJ).
   */
  @Override
  public final void showCurrentMode()
  {
    openGroupMode(BeatsDevice.GroupMode.DJ);
  }
}
