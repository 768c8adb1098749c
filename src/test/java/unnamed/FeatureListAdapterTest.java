/*
 * Drives the settings list one row at a time. showRow wraps a single feature item and device in a
 * SettingsFragment and ProductSettingsPresenter, installs a FeatureListAdapter with one binder for
 * the given view type, and returns the first child of a RecyclerView shown in a plain activity.
 * The tests click the row's switch or move its seek bar, then check the device along with the
 * item's enabled and status fields. The device's controller is either a BeatsControllerImpl or a
 * proxy that captures the reply, so the test can see what was sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsController;
import com.apple.beats.BeatsListener;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FeatureListAdapterTest {

    @Test
    public void flippingAFeatureSwitchSetsItOnTheDeviceAndShowsItsNewState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeatsDevice device = connectedFakeDevice();
        ToggleFeatureItem item = new ToggleFeatureItem(FeatureKind.FEATURES_CUE_SOUNDS, "Sounds", "Plays a sound", "Off", false);

        View row = showRow(activity, device, item, 2, 0);
        assertEquals("Sounds", ((TextView) row.findViewById(R.id.settings_item_title)).getText().toString());
        CompoundButton toggle = row.findViewById(R.id.settings_item_switch);
        assertFalse(toggle.isChecked());

        toggle.performClick();

        // After the click, the device, the item's enabled flag and its status all show the on
        // state. The status now comes from a string resource, not the "Off" passed in.
        assertTrue(device.isCueSoundsOn());
        assertTrue(item.enabled);
        assertEquals(activity.getString(R.string.product_settings_sounds_on_option), item.status);
    }

    @Test
    public void flippingTheInCaseTonesSwitchSetsItOnTheDeviceAndShowsItsNewState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeatsDevice device = connectedFakeDevice();
        ToneFeatureItem item = new ToneFeatureItem(FeatureKind.IN_CASE_TONE);
        item.hasTones = true;
        item.title = "Case tones";
        item.status = "Off";

        CompoundButton toggle = showRow(activity, device, item, 5, 6).findViewById(R.id.settings_item_switch);
        assertFalse(toggle.isChecked());

        toggle.performClick();

        assertTrue(device.getInCaseTones());
        assertTrue(item.enabled);
        assertEquals(activity.getString(R.string.product_settings_in_case_tones_enabled), item.status);
    }

    @Test
    public void inCaseTonesAnswerAfterTheDeviceWentLeavesTheRowAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        // The device answers the switch later.
        Completion[] answer = new Completion[1];
        // The proxy never replies by itself: it only keeps the second argument as a Completion, so
        // the test decides when the device answers.
        device.controller = (BeatsController) Proxy.newProxyInstance(BeatsController.class.getClassLoader(),
                new Class[]{BeatsController.class}, (proxy, method, args) -> answer[0] = (Completion) args[1]);
        ToneFeatureItem item = new ToneFeatureItem(FeatureKind.IN_CASE_TONE);
        item.hasTones = true;
        item.status = "Off";
        View row = showRow(activity, device, item, 5, 6);
        row.findViewById(R.id.settings_item_switch).performClick();

        // The device disconnects (the screen no longer has one), then its answer arrives.
        FeatureListAdapter adapter = (FeatureListAdapter) ((RecyclerView) row.getParent()).getAdapter();
        ((SettingsFragment) adapter.host.target).presenter.device = null;
        answer[0].onSuccess();

        // The status keeps its old "Off" text, whereas in the connected case a success sets the
        // enabled string.
        assertEquals("Off", item.status);
    }

    @Test
    public void movingTheInCaseToneLevelKeepsItOnTheDevice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeatsDevice device = connectedFakeDevice();
        ToneFeatureItem item = new ToneFeatureItem(FeatureKind.IN_CASE_TONE);
        item.hasVolume = true;
        item.minVolume = 15;
        item.maxVolume = 100;
        item.step = 1;

        SeekBar bar = showRow(activity, device, item, 5, 6).findViewById(R.id.settings_item_seekbar);
        // Progress counts steps up from the minimum, so 15 + 50 × 1 = 65 is the volume the device
        // is expected to hold.
        bar.setProgress(50);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener by
        // hand to finish the move.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        assertEquals(65, device.getInCaseToneVolume());
    }

    private static BeatsDevice connectedFakeDevice() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        // The controller is a BeatsControllerImpl for the same BCD adapter type, so switch and
        // slider changes go to that implementation and not to a proxy.
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        return device;
    }

    @Test
    public void movingTheAmplifyGroupsVolumesSendsThemToTheDeviceWhichKeepsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeatsDevice device = connectedFakeDevice();
        // What the fake device reports it was sent.
        HashMap<String, Object> sent = new HashMap<>();
        ((BeatsControllerImpl) device.controller).setEventHandler((BeatsListener) Proxy.newProxyInstance(BeatsListener.class.getClassLoader(),
                new Class[]{BeatsListener.class}, (proxy, method, args) -> sent.put(method.getName(), args[0])));
        SliderItemBinder binder = new SliderItemBinder();
        binder.adapter = new FeatureListAdapter();
        binder.minValue = 80;
        binder.maxValue = 100;
        binder.step = 5;

        // With minimum 80 and step 5, progress 2 on the primary bar gives 80 + 2 × 5 = 90, and
        // progress 3 on the partner bar gives 95.
        View row = showRow(activity, device, new AmplifyControlItem(FeatureKind.AMPLIFY_CONTROL), 9, binder, binder.adapter);
        for (int id : new int[]{R.id.settings_item_seekbar, R.id.settings_item_partner_seekbar}) {
            SeekBar bar = row.findViewById(id);
            bar.setProgress(id == R.id.settings_item_seekbar ? 2 : 3);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        }

        // Each listener callback stored its first argument under the callback's name, so the map
        // holds the last value sent through each one.
        assertEquals(90, sent.get("onVolumeChanged"));
        assertEquals(95, sent.get("onSecondaryVolumeChanged"));
        assertEquals(90, device.getPrimaryVolume());
        assertEquals(95, device.getSecondaryVolume());
    }

    /** The settings list with this one row (view type, binder kind as SettingsFragment pairs them), as the shown settings screen has it. */
    private static View showRow(Activity activity, BeatsDevice device, FeatureItem item, int viewType, int binderKind) {
        // The binder keeps the adapter it renders for, and the same adapter is passed on to the
        // overload below.
        ViewTypeBinder binder = new ViewTypeBinder(binderKind);
        binder.adapter = new FeatureListAdapter();
        return showRow(activity, device, item, viewType, binder, binder.adapter);
    }

    private static View showRow(Activity activity, BeatsDevice device, FeatureItem item, int viewType, ViewHolderFactory binder, FeatureListAdapter adapter) {
        SettingsFragment fragment = new SettingsFragment();
        ProductSettingsPresenter presenter = new ProductSettingsPresenter();
        presenter.fragment = fragment;
        presenter.device = device;
        presenter.items = new ArrayList<>();
        presenter.items.add(item);
        presenter.broadcastHelper = new BroadcastHelper(activity, 0);
        fragment.presenter = presenter;

        // The adapter gets its own list that holds the same item object, so any change a click
        // makes to the item is visible to the test.
        adapter.items = new ArrayList<>(presenter.items);
        adapter.binders = new SparseArray();
        adapter.binders.put(viewType, binder);
        // The host is the fragment's adapterListener, and the late-reply test reaches the
        // presenter back through host.target.
        adapter.host = fragment.adapterListener;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out and bind its one child before
        // getChildAt(0) reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }
}
