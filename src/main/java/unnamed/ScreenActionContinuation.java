/*
 * Carries out one of several small screen and device actions as a coroutine body, picked by
 * caseIndex and fed by receiver and argument. invoke asks create for a fresh instance of the same
 * case, bound to the given completion, and runs that instance's invokeSuspend with Unit at once.
 * create casts receiver and argument to the pair of types each case expects, and invokeSuspend
 * casts them again, so the objects given to the constructor must match the case. The bodies
 * rethrow a failed result before acting. They then update views, adapters or map markers, or hand
 * further work to CoroutineLauncher.launch on a lifecycle, view model or handler scope.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.exoplayer.ExoPlayer;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;
import android.widget.TextView;


import com.apple.bnd.R;
import com.apple.vienna.mapkit.Address;
import com.apple.vienna.mapkit.LatLng;
import com.apple.vienna.mapkit.MapKit;
import com.apple.vienna.mapkit.MarkerOptions;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/** Suspend lambda shared by several screens; {@link #caseIndex} selects the block that runs. */
public final class ScreenActionContinuation extends SuspendLambda2 implements Function2 {
  /**
   * Chooses the branch in invoke, create and invokeSuspend. Values 0, 1, 4 to 11 and 15 have their
   * own bodies. A value with no case of its own, such as the 16 that create's default branch
   * assigns, runs the default body, which expects a notification handler as argument.
   */
  public final int caseIndex;

  /**
   * Left non-final because create's default branch stores the coroutine scope here after building
   * the copy; the other cases receive it through the first constructor.
   */
  public Object receiver;

  /**
   * Second input of the action, whose type depends on caseIndex: for example a Bluetooth address
   * string in cases 6 and 9, or a product list in case 7.
   */
  public final Object argument;

  /**
   * The 2 given to the superclass matches the two parameters that invoke takes: scope and
   * completion.
   */
  public ScreenActionContinuation(Object receiver, Object argument, Continuation completion,
      int caseIndex) {
    super(2, completion);
    this.caseIndex = caseIndex;
    this.receiver = receiver;
    this.argument = argument;
  }

  /**
   * create's default branch uses this form and fills receiver right afterwards, so receiver is
   * null until then.
   */
  public ScreenActionContinuation(Object argument, Continuation completion, int caseIndex) {
    super(2, completion);
    this.caseIndex = caseIndex;
    this.argument = argument;
  }

  /**
   * Each case does the same work: create builds a fresh copy, and that copy's body runs straight
   * away with Unit. Case 14 returns whatever invokeSuspend returns; the other cases return Unit.
   */
  @Override
  public final Object invoke(Object scope, Object completion) {
    int caseIndex = this.caseIndex;
    Unit unit = Unit.INSTANCE;
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    Continuation continuation = (Continuation) completion;
    switch (caseIndex) {
      case 0:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 1:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 2:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 3:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 4:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 5:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 6:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 7:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 8:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 9:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 10:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 11:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 12:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 13:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      case 14:
        return ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
      case 15:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
      default:
      {
        ((ScreenActionContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
      }
    }
  }

  /**
   * Copies receiver and argument into a new instance of the same case, casting both to that case's
   * types, so a non-null object of another type fails here with ClassCastException. value is read
   * only in the default branch, where it becomes the new receiver and the case becomes 16. invoke
   * passes its coroutine scope as value.
   */
  @Override
  public final Continuation create(Continuation continuation, Object value) {
    int caseIndex = this.caseIndex;
    Object arg = argument;
    switch (caseIndex) {
      case 4:
      {
        return new ScreenActionContinuation((MutableTransitionState) receiver, (EducationCardsCarouselActivity) arg, continuation, 4);
      }
      case 5:
      {
        return new ScreenActionContinuation((Function0) receiver, (EducationCardsCarouselActivity) arg, continuation, 5);
      }
      case 0:
      {
        return new ScreenActionContinuation((BeatsDeviceBridge) receiver, (BatteryInfoSharingMode) arg, continuation, 0);
      }
      case 1:
      {
        return new ScreenActionContinuation((BatteryStateList) receiver, (SharingModeFragment) arg, continuation, 1);
      }
      case 6:
      {
        return new ScreenActionContinuation((FindMyBeatsActivity) receiver, (String) arg, continuation, 6);
      }
      case 7:
      {
        return new ScreenActionContinuation((FindMyBeatsActivity) receiver, (List) arg, continuation, 7);
      }
      case 8:
      {
        return new ScreenActionContinuation((ProductFind) receiver, (FindMyBeatsActivity) arg, continuation, 8);
      }
      case 9:
      {
        return new ScreenActionContinuation((DeviceMapperViewModel) receiver, (String) arg, continuation, 9);
      }
      case 10:
      {
        return new ScreenActionContinuation((AddressLookup) receiver, (ProductFind) arg, continuation, 10);
      }
      case 11:
      {
        return new ScreenActionContinuation((AddressLookup) receiver, (Address) arg, continuation, 11);
      }
      case 15:
      {
        return new ScreenActionContinuation((SettingsActivity) receiver, (com.apple.vienna.v4.application.managers.BeatsDeviceApi) arg, continuation, 15);
      }
      default:
      {
        ScreenActionContinuation continuation2 = new ScreenActionContinuation((BeatsNotificationHandler2) arg, continuation, 16);
        continuation2.receiver = value;
        return continuation2;
      }
      case 2: case 3: case 12: case 13: case 14: throw new IllegalStateException("kind " + caseIndex + " is parked in ScreenActionContinuation.2.java");
    }
  }

  /**
   * No branch returns COROUTINE_SUSPENDED: each body either ends with Unit or throws, so a call
   * completes within that one call.
   */
  @Override
  public final Object invokeSuspend(Object result) {
    int caseIndex = this.caseIndex;
    // Holds the result of the search loops in cases 9 and 8, and stays null when nothing matches.
    Object found = null;
    Unit unit = Unit.INSTANCE;
    Object arg = argument;
    switch (caseIndex) {
      // Calls the stored callback first and starts the carousel loader on the activity's lifecycle
      // scope only after it returns, so the callback's direct effects come before loading begins.
      case 5:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Function0 taskRunnable = (Function0) receiver;
        taskRunnable.invoke();
        EducationCardsCarouselActivity activity = (EducationCardsCarouselActivity) arg;
        int defaultValue = EducationCardsCarouselActivity.DEFAULT_VALUE;
        LifecycleCoroutineScope lifecycleScope = ContextDrawables.lifecycleScope(activity);
        EducationCardsCarouselLoader loader = new EducationCardsCarouselLoader(activity, null, 3);
        CoroutineLauncher.launch(lifecycleScope, null, null, loader, 3);
        return unit;
      }
      case 4:
      {
        EducationCardsCarouselActivity activity = (EducationCardsCarouselActivity) arg;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The bar's visibility target must hold a non-null Boolean, because unboxing null throws.
        Boolean paused = (Boolean) ((MutableTransitionState) receiver).getTargetState();
        // While the bar is going away (target false), every playing player is paused. A shown bar
        // leaves the players as they are.
        if (!paused) {
          for (ExoPlayer exoPlayer : (List<ExoPlayer>) activity.players) {
            ExoPlayer player = exoPlayer;
            boolean active = player.getPlayWhenReady();
            if (active) {
              player.setPlayWhenReady(false);
            }
          }
        }
        return unit;
      }
      // Writes the formatted address for the current product into the address view. The view,
      // formatter and product fields throw UninitializedPropertyAccessException when unset. The
      // argument is null when this body comes from case 10 after the attempt limit is reached.
      case 11:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AddressLookup addressLookup = (AddressLookup) receiver;
        TextView textView = addressLookup.addressView;
        if (textView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("textView");
          throw null;
        }
        Function4 valueType = addressLookup.formatter;
        if (valueType == null) {
          Intrinsics.throwUninitializedPropertyAccessException("formatter");
          throw null;
        }
        Resources resources = addressLookup.resources;
        if (textView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("textView");
          throw null;
        }
        Address address = (Address) arg;
        ProductFind productFind = addressLookup.product;
        if (productFind == null) {
          Intrinsics.throwUninitializedPropertyAccessException("currentProductFind");
          throw null;
        }
        // The formatter receives resources, view, address and product in that order, and must
        // return a CharSequence or the cast fails.
        CharSequence charSequence = (CharSequence) valueType.invoke(resources, textView, address, productFind);
        textView.setText(charSequence);
        return unit;
      }
      // Shows the updating-location text at once, then asks the map kit for an address at the
      // product's coordinates, in the language of the first configured locale.
      case 10:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AddressLookup addressLookup = (AddressLookup) receiver;
        Resources resources = addressLookup.resources;
        TextView textView = addressLookup.addressView;
        if (textView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("textView");
          throw null;
        }
        int string = R.string.findmy_updating_location;
        String string2 = resources.getString(string);
        textView.setText(string2);
        LatLng coordinates = ((ProductFind) arg).productLocal;
        Configuration configuration = resources.getConfiguration();
        LocaleList locales = configuration.getLocales();
        // The first entry of the configuration's locale list supplies the language tag, for
        // example en-US, that goes with the request.
        Locale locale = locales.get(0);
        String tag = locale.toLanguageTag();
        // Without coordinates nothing is requested, and the updating text stays on screen.
        if (coordinates != null) {
          double latitude = coordinates.getLatitude();
          double longitude = coordinates.getLongitude();
          // getClass() here only forces a NullPointerException if the tag is null.
          tag.getClass();
          int attempts = addressLookup.attempts;
          // attempts counts the requests sent so far. Example with maxAttempts 3: calls that find
          // attempts at 0, 1 and 2 each send a request and raise it to 1, 2 and 3. The fourth call
          // finds 3, which is not below 3, and takes the else branch.
          if (attempts < addressLookup.maxAttempts) {
            int attempts2 = attempts + 1;
            addressLookup.attempts = attempts2;
            addressLookup.mapKit.requestAddressForCoordinates(latitude, longitude, tag, addressLookup.handler);
          } else {
            CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
            // The null argument makes case 11 pass a null address to the formatter. It runs on the
            // main dispatcher because it sets a view's text.
            ScreenActionContinuation continuation2 = new ScreenActionContinuation(addressLookup, null, null, 11);
            CoroutineLauncher.launch(addressLookup, Dispatchers.getMain(), null, continuation2, 2);
          }
        }
        return unit;
      }
      // Looks for the paired device whose Bluetooth address equals the argument, taking the first
      // match. A match is mapped to a product, marked as no longer loading and published through
      // shapeLive. With no match, nothing changes.
      case 9:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DeviceMapperViewModel deviceMapperViewModel = (DeviceMapperViewModel) receiver;
        try {
          Iterable devices = deviceMapperViewModel.deviceMapper.loadPairedDevices();
          String target = (String) arg;
          for (Object next : devices) {
            com.apple.vienna.v4.application.managers.BeatsDeviceApi newDevice = (com.apple.vienna.v4.application.managers.BeatsDeviceApi) next;
            if (Intrinsics.areEqual(newDevice.getBluetoothAddress(), target)) {
              found = next;
              break;
            }
          }
          com.apple.vienna.v4.application.managers.BeatsDeviceApi newDevice2 = (com.apple.vienna.v4.application.managers.BeatsDeviceApi) found;
          if (newDevice2 != null) {
            ProductFind productFind = deviceMapperViewModel.mapManagedDevice(newDevice2);
            boolean loadingLocation = false;
            productFind.loadingLocation = loadingLocation;
            deviceMapperViewModel.shapeLive.setValue(productFind);
          }
          return unit;
        } catch (Exception e) {
          String deviceAddress = deviceMapperViewModel.deviceAddress;
          String message = e.getMessage();
          Log.e(deviceMapperViewModel.tag, "Failed to load paired device " + arg + ": " + message, e);
        }
        return unit;
      }
      // Applies a fresh location to one product on the product-finding screen; a product without a
      // location is ignored.
      case 8:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ProductFind productFind = (ProductFind) receiver;
        LatLng productLocal = productFind.productLocal;
        String bluetoothAddress = productFind.bluetoothAddress;
        if (productLocal == null) {
          return unit;
        }
        FindMyBeatsActivity activity = (FindMyBeatsActivity) arg;
        int state = activity.state;
        // State 0 loads the product with 100 and true. State 1 loads it with 200 and false, but
        // only when it is the selected product. With nothing selected the selected address is
        // null, so only a product whose own address is null gets through. Any other state stops
        // here.
        if (state == 0) {
          activity.loadProducts(100, CollectionsKt.listOf(new ProductFind[] {productFind}), true);
        } else if (state == 1) {
          ProductFind productFind2 = activity.selectedProduct;
          String selectedBtAddress = productFind2 != null ? productFind2.bluetoothAddress : null;
          boolean equal = Intrinsics.areEqual(bluetoothAddress, selectedBtAddress);
          if (!equal) {
            return unit;
          }
          boolean equal2 = false;
          activity.loadProducts(200, CollectionsKt.listOf(new ProductFind[] {productFind}), equal2);
        } else {
          return unit;
        }
        // Next, the marker whose id equals the product's Bluetooth address moves to the new
        // coordinates and is pushed to the map kit when one exists. Without such a marker the map
        // is left alone.
        for (Object next2 : activity.markers) {
          MarkerOptions options2 = (MarkerOptions) next2;
          if (Intrinsics.areEqual(options2.getId(), bluetoothAddress)) {
            found = next2;
            break;
          }
        }
        MarkerOptions existingMarker = (MarkerOptions) found;
        if (existingMarker == null) {
          return unit;
        }
        double latitude2 = productLocal.getLatitude();
        existingMarker.setLatitude(latitude2);
        double longitude2 = productLocal.getLongitude();
        existingMarker.setLongitude(longitude2);
        MapKit mapKit = activity.mapKit;
        if (mapKit != null) {
          mapKit.updateMarker(existingMarker);
        }
        return unit;
      }
      // Applies a new product list to the product-finding screen in three steps: the adapter
      // first, then the map and detail view according to state and list size, then a location
      // refresh for any connected device.
      case 7:
      {
        List products = (List) arg;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        FindMyBeatsActivity activity = (FindMyBeatsActivity) receiver;
        FindMyAdapter adapter = activity.productFindListAdapter;
        if (adapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("productFindListAdapter");
          throw null;
        }
        // Copying into a new ArrayList means later changes to the passed list do not reach the
        // adapter.
        adapter.items = new ArrayList(products);
        adapter.notifyDataSetChanged();
        View productList = activity.getProductList();
        PostRunnable runnable = new PostRunnable(2);
        runnable.activity = activity;
        // The fence keeps the write to runnable.activity ordered before post hands the runnable
        // over.
        VarHandle.storeStoreFence();
        productList.post(runnable);
        Vector markers = activity.markers;
        // An empty list shows the sheet's empty view (on the main thread, as it changes views) and
        // skips the map branches. The connected-device refresh at the end still runs.
        if (products.isEmpty()) {
          LifecycleCoroutineScope lifecycleScope = ContextDrawables.lifecycleScope(activity);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          StateCoroutine loader = new StateCoroutine(activity, null, 1);
          CoroutineLauncher.launch(lifecycleScope, Dispatchers.getMain(), null, loader, 2);
        } else if (activity.state == 2) {
          MapKit mapKit = activity.mapKit;
          if (mapKit != null) {
            mapKit.clearMap();
          }
          markers.clear();
          if (products.size() == 1) {
            ProductFind first = (ProductFind) StringUtils.first(products);
            activity.showProductDetail(first);
          } else {
            activity.setState(0);
            boolean visible = true;
            activity.animateContentVisibility(visible);
            activity.reloadProducts();
          }
        } else if (!products.isEmpty() && activity.state == 1) {
          ArrayList filtered = new ArrayList();
          Iterator iterator = products.iterator();
          while (iterator.hasNext()) {
            Object next3 = iterator.next();
            ProductFind currentProduct = (ProductFind) next3;
            String btAddress = currentProduct.bluetoothAddress;
            ProductFind selectedProduct = activity.selectedProduct;
            String selectedBtAddress = selectedProduct != null ? selectedProduct.bluetoothAddress : null;
            boolean equal = Intrinsics.areEqual(btAddress, selectedBtAddress);
            if (equal) {
              filtered.add(next3);
            }
          }
          ProductFind first2 = (ProductFind) StringUtils.first((List) filtered);
          MapKit mapKit = activity.mapKit;
          if (mapKit != null) {
            mapKit.clearMap();
          }
          markers.clear();
          activity.showProductDetail((ProductFind) StringUtils.first((List) filtered));
          if (first2.productStatus == ConnectionState.CONNECTED) {
            int updating_location = R.string.findmy_updating_location;
            ((TextView) activity.locationText.getValue())
                .setText(activity.getResources().getString(updating_location));
          }
        } else {
          MapKit mapKit = activity.mapKit;
          if (mapKit != null) {
            mapKit.clearMap();
          }
          markers.clear();
          activity.reloadProducts();
        }
        // Every branch above ends up here. With no connected device the body stops. Otherwise a
        // location refresh for the device's address starts on the view model's scope with the IO
        // dispatcher, and a local broadcast carries that address in the address extra.
        com.apple.vienna.v4.application.managers.BeatsDeviceApi connectedDevice = ((com.apple.vienna.v4.application.managers.ConnectionManager2) ConnectionManager.getInstance(activity)).getConnectedDevice();
        if (connectedDevice == null) {
          return unit;
        }
        DeviceMapperViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
        String btAddress2 = connectedDevice.getBluetoothAddress();
        btAddress2.getClass();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        LocationRefresher refresher = new LocationRefresher(btAddress2, null, 1);
        CoroutineLauncher.launch(viewModelScope, Dispatchers.getIO(), null, refresher, 2);
        CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
        int kindNone = TypedBroadcastReceiver.DEFAULT_KIND;
        String btAddress3 = connectedDevice.getBluetoothAddress();
        btAddress3.getClass();
        String locationUpdatedAction = "com.apple.vienna.RefreshFindMyBeats.ACTION_LOCATION_UPDATED";
        Intent locationBroadcast = new Intent(locationUpdatedAction);
        String btAddressKey = "com.apple.vienna.RefreshFindMyBeats.EXTRA_BT_ADDRESS";
        locationBroadcast.putExtra(btAddressKey, btAddress3);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(locationBroadcast);
        return unit;
      }
      // Forwards the changed battery info sharing mode to the bridge's delegate manager. With no
      // manager set, the change is dropped.
      case 0:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BeatsDeviceBridge beatsDeviceBridge = (BeatsDeviceBridge) receiver;
        com.apple.vienna.v4.application.managers.DeviceEventHandler deviceEventHandler = beatsDeviceBridge.delegate.manager;
        if (deviceEventHandler != null) {
          deviceEventHandler.onBatteryInfoSharingModeChanged((BatteryInfoSharingMode) arg);
        }
        return unit;
      }
      case 1:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BatteryStateList batteryStatus = (BatteryStateList) receiver;
        boolean isEmpty = batteryStatus.batteries.isEmpty();
        SharingModeFragment sharingFragment = (SharingModeFragment) arg;
        GuidelineHolder guidelineHolder = sharingFragment.viewHolder;
        // The battery view is shown and given the list only when there is at least one item.
        if (!isEmpty) {
          // getClass() only checks the holder for null; the holder is read again from the fragment
          // before the list is set.
          guidelineHolder.getClass();
          guidelineHolder.batteryView.setVisibility(View.VISIBLE);
          GuidelineHolder viewHolder2 = sharingFragment.viewHolder;
          viewHolder2.getClass();
          viewHolder2.batteryView.setBatteryList(batteryStatus.toBatteryList());
        } else {
          guidelineHolder.getClass();
          guidelineHolder.batteryView.setVisibility(View.GONE);
        }
        return unit;
      }
      // Runs only in state 0. It walks the adapter's items and calls selectProduct for each item
      // whose Bluetooth address equals the argument, so duplicates are each selected in list
      // order. A null items list counts as empty.
      case 6:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        FindMyBeatsActivity activity = (FindMyBeatsActivity) receiver;
        int state = activity.state;
        if (state != 0) {
          return unit;
        }
        FindMyAdapter adapter = activity.productFindListAdapter;
        if (adapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("productFindListAdapter");
          throw null;
        }
        String address = (String) arg;
        ArrayList items = adapter.items;
        if (items == null) {
          items = new ArrayList();
        }
        int productIndex = 0;
        int size = items.size();
        while (productIndex < size) {
          Object next4 = items.get(productIndex);
          productIndex++;
          ProductFind adapterProduct = (ProductFind) next4;
          boolean equal3 = Intrinsics.areEqual(adapterProduct.bluetoothAddress, address);
          if (equal3) {
            activity.selectProduct(adapterProduct);
          }
        }
        return unit;
      }
      // Reached by caseIndex values without a case here, such as the 16 that create's default
      // branch sets; receiver then holds the scope that invoke received. Four RepositoryRefresher
      // jobs, kinds 0 to 3, start on that scope. A fifth job, of kind 7, starts on the handler's
      // own scope instead.
      default:
      {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BeatsNotificationHandler2 handler = (BeatsNotificationHandler2) arg;
        CoroutineLauncher.launch(coroutineScope, null, null, new RepositoryRefresher(handler, null, 0), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new RepositoryRefresher(handler, null, 1), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new RepositoryRefresher(handler, null, 2), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new RepositoryRefresher(handler, null, 3), 3);
        CoroutineLauncher.launch(handler.scope, null, null, new SuspendLambdaDispatcher(handler, null, 7), 3);
        return unit;
      }
      // Asks the presenter for education cards for the device, and a null list ends the body.
      // Otherwise the carousel activity starts through unassociateLauncher with the cards, the
      // onboarding flag set to true and the dark-background flag set to false.
      case 15:
        {
          CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(result);
          SettingsActivity activity = (SettingsActivity) receiver;
          ProductCardBuilder presenter = activity.presenter;
          if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
          }
          com.apple.vienna.v4.application.managers.BeatsDeviceApi device = (com.apple.vienna.v4.application.managers.BeatsDeviceApi) arg;
          List cardList = presenter.buildCards(device);
          if (cardList == null) {
            return unit;
          }
          int initialFlag = SettingsActivity.initialFlagValue;
          String listString = cardList.toString();
          int defaultValue = EducationCardsCarouselActivity.DEFAULT_VALUE;
          Intent intent = new Intent(activity, EducationCardsCarouselActivity.class);
          String cardListExtra = "EXTRA_EDUCATION_CARD_TYPES_LIST";
          // putParcelableArrayListExtra takes an ArrayList of Parcelable values, so the cards are
          // copied into one, and each card must be Parcelable.
          intent.putParcelableArrayListExtra(cardListExtra, new ArrayList<>(cardList));
          String appArgumentsExtra2 = "EXTRA_IS_FROM_ONBOARDING";
          intent.putExtra(appArgumentsExtra2, true);
          String appArgumentsExtra3 = "EXTRA_FORCE_DARK_BACKGROUND";
          intent.putExtra(appArgumentsExtra3, false);
          // SINGLE_TOP reuses a carousel already at the top of the task. REORDER_TO_FRONT brings
          // an existing carousel forward instead of starting another copy.
          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          activity.launch(activity.unassociateLauncher, intent);
          return unit;
        }
      case 2: case 3: case 12: case 13: case 14: throw new IllegalStateException("kind " + caseIndex + " is parked in ScreenActionContinuation.2.java");
    }
  }

}
