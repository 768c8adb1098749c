/*
 * Fragment that shows the connected device's settings as a RecyclerView list and links a
 * ProductSettingsPresenter to that device. J builds the list: one FeatureListAdapter whose binder
 * map holds keys 2 to 12, a vertical layout, a divider decoration, and an inset decoration fed by
 * a window-insets callback. F points the presenter at the device connected at that moment and
 * registers the connection receiver. E undoes this by clearing the presenter's links, cancelling
 * its interactor, removing device listeners and unregistering the receiver, while B drops the
 * insets listener. Every use of presenter is null-checked, so the fragment still runs without one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Color;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

public class SettingsFragment extends LifecycleHookFragment
{
    /**
     * Assigned only in J and only when a device is connected; otherwise it stays null and the list
     * gets no adapter.
     */
    public FeatureListAdapter adapter;
    public RecyclerView recyclerView;
    public ProductSettingsPresenter presenter;
    public PreDrawListener settingsListener;
    /**
     * Built once in the constructor so that F registers and E unregisters the very same receiver
     * instance; LocalBroadcastManager matches receivers by instance.
     */
    public final DeviceRefreshReceiver connectionObserver;
    /**
     * Handed to the adapter as its host in J.
     */
    public final ServiceAdapter adapterListener;

    public SettingsFragment()
    {
        "vienna_".concat(SettingsFragment.class.getSimpleName());
        // Both callbacks are created with an int argument and then pointed back at this fragment
        // before use.
        ConnectionEventCallback connectionCallback = new ConnectionEventCallback(9);
        connectionCallback.owner = this;
        connectionObserver = new DeviceRefreshReceiver(connectionCallback);
        ServiceAdapter actionCallback = new ServiceAdapter(5);
        actionCallback.target = this;
        adapterListener = actionCallback;
    }

    @Override
    public final void B()
    {
        super.B();

        final RecyclerView recyclerView = this.recyclerView;

        if(recyclerView != null)
        {
            WeakHashMap viewMap = ViewCompatViewMap.a;
            // Removing the listener means the view no longer holds the InsetsCallback, which
            // itself references this fragment.
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView, null);
        }
    }

    @Override
    public final void E()
    {
        super.E();

        final ProductSettingsPresenter presenter = this.presenter;

        if(presenter != null)
        {
            // Clearing both back-references first stops the presenter from reaching this fragment
            // or its controller once E has run.
            presenter.settingsController = null;
            presenter.fragment = null;

            final SettingsInteractor task = presenter.interactor;

            if(task != null)
            {
                // Cancel then null, so a later F does not find a stale interactor.
                task.cancel();
                presenter.interactor = null;
            }

            final BeatsDeviceApi device = presenter.device;

            if(device != null)
            {
                device.unsetStateUpdateListener(presenter.viewActionDispatcher);
            }

            final BeatsDeviceApi currentDevice = presenter.device;

            if(currentDevice != null)
            {
                // Removes the volume and source listeners that F and z install; the presenter
                // keeps its device field.
                currentDevice.unsetVolumeListener();
                presenter.device.removeSourceListener(presenter.productSettingsListener);
            }
        }

        final Context context = h();

        final DeviceRefreshReceiver observer = this.connectionObserver;

        // Pairs with the register call at the end of F, using the same receiver instance.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(observer);
    }

    @Override
    public final void F()
    {
        super.F();

        final ProductSettingsPresenter presenter = this.presenter;

        if(presenter != null)
        {
            // The device is looked up again on every F, so the presenter follows whichever device
            // is connected now; it may be null.
            final BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(h())).getConnectedDevice();

            presenter.fragment = this;
            presenter.device = device;
            Objects.toString(device);
            // loadSettings runs even when device is null; the listener wiring below happens only
            // for a non-null device.
            presenter.loadSettings();

            final ProductSettingsPresenter currentPresenter = this.presenter;
            final BeatsDeviceApi currentDevice = currentPresenter.device;

            if(currentDevice != null)
            {
                currentPresenter.djModeController.attach(currentDevice);
                currentDevice.setVolumeListener(currentPresenter.router);
                currentDevice.setSourceListener(currentPresenter.productSettingsListener);
            }
        }

        // Registered on every F, balanced by the unregister in E.
        this.connectionObserver.register(h());
    }

    @Override
    public final void J(final View view, final Bundle savedInstanceState)
    {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.settingsRecyclerView);

        final BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(h())).getConnectedDevice();

        // With no connected device none of the list setup runs, leaving adapter null and the list
        // without adapter or decorations.
        if(device != null)
        {
            final DeviceCatalog deviceCatalog = DeviceCatalog.getInstance(h());

            final int productId = device.getProductId();
            final int deviceColor = device.getDeviceColor();
            final Color color = deviceCatalog.colors.findColor(productId, deviceColor);

            // Alternate colour applies only when the catalog knows this product and colour pair
            // and its mobile style equals 1; an unknown colour counts as false.
            final boolean usesAlternateColor = color != null && color.getColorStyleMobile() == 1;

            final FeatureListAdapter adapter = new FeatureListAdapter();
            adapter.items = new ArrayList<>();
            final SparseArray binders = adapter.binders = new SparseArray<>();

            // Map keys and binder constructor ints differ: binder 0 is stored under key 2, 6 under
            // 5, 1 under 6, 5 under 7 and 2 under 10, while 3 and 4 share their key numbers.
            final ViewTypeBinder binder0 = new ViewTypeBinder(0);
            binder0.adapter = adapter;
            binders.put(2, binder0);

            final ViewTypeBinder binder3 = new ViewTypeBinder(3);
            binder3.adapter = adapter;
            adapter.binders.put(3, binder3);

            final ViewTypeBinder binder4 = new ViewTypeBinder(4);
            binder4.adapter = adapter;
            adapter.binders.put(4, binder4);

            final ViewTypeBinder binder6 = new ViewTypeBinder(6);
            binder6.adapter = adapter;
            adapter.binders.put(5, binder6);

            final ViewTypeBinder binder1 = new ViewTypeBinder(1);
            binder1.adapter = adapter;
            adapter.binders.put(6, binder1);

            final ViewTypeBinder binder5 = new ViewTypeBinder(5);
            binder5.adapter = adapter;
            adapter.binders.put(7, binder5);

            adapter.binders.put(8, new StaticItemBinder());

            final SliderItemBinder sliderBinder = new SliderItemBinder();
            sliderBinder.adapter = adapter;
            // Slider and range binders both get 80 to 100 in steps of 5, which gives five values:
            // 80, 85, 90, 95, 100.
            sliderBinder.minValue = 80;
            sliderBinder.maxValue = 100;
            sliderBinder.step = 5;
            adapter.binders.put(9, sliderBinder);

            final ViewTypeBinder binder2 = new ViewTypeBinder(2);
            binder2.adapter = adapter;
            adapter.binders.put(10, binder2);

            final ColorItemBinder colorBinder = new ColorItemBinder();
            colorBinder.alternateColor = usesAlternateColor;
            adapter.binders.put(11, colorBinder);

            final RangeItemBinder rangeBinder = new RangeItemBinder();
            rangeBinder.adapter = adapter;
            rangeBinder.minValue = 80;
            rangeBinder.maxValue = 100;
            rangeBinder.step = 5;
            adapter.binders.put(12, rangeBinder);

            this.adapter = adapter;

            adapter.host = this.adapterListener;
            this.recyclerView.setAdapter(adapter);

            // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(h(), 1, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);

            final SettingsDividerDecoration itemDecoration = new SettingsDividerDecoration(h(), linearLayoutManager.getOrientation());
            itemDecoration.divider = this.h().getDrawable(R.drawable.settings_item_divider);
            final ProductSupport liveCallSettingsCompat = new ProductSupport();

            final boolean liveCallSupported = liveCallSettingsCompat.isSupported(device.getProductId());

            // Products without support get skipMode 2, supported ones get 0.
            if(!liveCallSupported)
            {
                itemDecoration.skipMode = 2;
            }
            else
            {
                itemDecoration.skipMode = 0;
            }

            this.recyclerView.addItemDecoration(itemDecoration);
            this.recyclerView.setHasFixedSize(false);
            // With no item animator and nested scrolling off, item changes redraw at once and the
            // list scrolls as part of its parent.
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setNestedScrollingEnabled(false);
            final InsetItemDecoration insetDecoration = new InsetItemDecoration();
            // The inset starts at 0; the callback built below holds this same decoration together
            // with the fragment.
            insetDecoration.inset = 0;
            this.recyclerView.addItemDecoration(insetDecoration);
            final RecyclerView recyclerView = this.recyclerView;
            final InsetsCallback insetsCallback = new InsetsCallback(8);
            insetsCallback.owner = this;
            insetsCallback.decoration = insetDecoration;

            WeakHashMap viewMap = ViewCompatViewMap.a;
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView, insetsCallback);
        }
    }

    public final void updateItem(final FeatureItem item, final int position)
    {
        // Item updates are posted to the UI thread; when the activity is null the update is
        // dropped with no error.
        final ItemUpdateTask task = new ItemUpdateTask(11);
        task.owner = this;
        task.item = item;
        task.position = position;

        final Activity activity = this.d();

        if(activity != null)
        {
            activity.runOnUiThread(task);
        }
    }

    @Override
    public final View z(final LayoutInflater layoutInflater, final ViewGroup viewGroup)
    {
        // Installs the volume and source listeners again when the presenter already holds a
        // device, before the view exists.
        final ProductSettingsPresenter productSettingsPresenter = this.presenter;

        if(productSettingsPresenter != null)
        {
            final BeatsDeviceApi dev = productSettingsPresenter.device;

            if(dev != null)
            {
                dev.setVolumeListener(productSettingsPresenter.router);
                productSettingsPresenter.device.setSourceListener(productSettingsPresenter.productSettingsListener);
            }
        }

        // attachToRoot false leaves adding the inflated view to the container to the caller.
        return layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
    }
}
