/*
 * Binds feature rows through per-view-type factories and forwards row actions to the settings
 * presenter it reaches through host. A toggle first records an analytics event with ON or OFF. It
 * then calls the matching device setter with a callback that carries the presenter, the item, the
 * requested state and the row position. A volume change records its own event and calls the tone
 * or in-case-tone volume setter with a callback that carries the presenter and the seek-bar cell.
 * When host is null, both action methods do nothing.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/**
 * Adapter whose rows each pick their view type from the item, with one factory per view type in
 * binders. Every entry in items must be a FeatureItem, or the casts below throw.
 */
public final class FeatureListAdapter extends RecyclerView.Adapter<ViewHolder2> {
    /**
     * Maps each view type to a ViewHolderFactory; a type with no factory gets no holder and no
     * binding.
     */
    public SparseArray binders;
    public ArrayList items;
    /**
     * Its target must be a SettingsFragment, or both action methods throw on the cast.
     */
    public ServiceAdapter host;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The item decides its own view type, which also keys binders.
        return ((FeatureItem) this.items.get(i)).getViewType();
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int i) {
        FeatureItem featureItem = (FeatureItem) this.items.get(i);
        // The factory is looked up by the same view type that onCreateViewHolder used, so the
        // holder passed in came from this factory.
        ViewHolderFactory viewHolderFactory = (ViewHolderFactory) this.binders.get(getItemViewType(i));
        if (viewHolderFactory != null) {
            viewHolderFactory.bind(holder, featureItem);
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int i) {
        ViewHolderFactory viewHolderFactory = (ViewHolderFactory) this.binders.get(i);
        if (viewHolderFactory != null) {
            return viewHolderFactory.create(parent);
        }
        // A view type with no registered factory yields a null holder.
        return null;
    }

    public final void setFeatureEnabled(int position, boolean enabled) {
        ServiceAdapter serviceAdapter = this.host;
        if (serviceAdapter != null) {
            // The presenter is re-read from the host's fragment on each call, so a replaced
            // presenter is used on the next toggle.
            ProductSettingsPresenter productSettingsPresenter = ((SettingsFragment) serviceAdapter.target).presenter;
            ArrayList arrayList = productSettingsPresenter.items;
            int size = arrayList.size();
            // The bounds check runs against the presenter's list, not this adapter's items; an
            // out-of-range position reports nothing and changes nothing.
            if (position >= 0 && position < size) {
                FeatureItem featureItem = (FeatureItem) arrayList.get(position);
                // The kind, not the item's view type, decides both the analytics event and the
                // device call.
                FeatureKind kind = featureItem.kind;
                int[] switchMap = FeatureKindSwitchMap.$SwitchMap$unnamed$FeatureKind;
                ViennaAnalytics.Feature eventName;
                // The generated switch map turns the kind's ordinal into cases 1 to 6; any other
                // kind leaves eventName null, so no event is reported and the second switch does
                // nothing either.
                switch (switchMap[kind.ordinal()]) {
                    case 1:
                        eventName = ViennaAnalytics.Feature.CUE_SOUNDS;
                        break;
                    case 2:
                        eventName = ViennaAnalytics.Feature.IN_EAR_DETECTION;
                        break;
                    case 3:
                        eventName = ViennaAnalytics.Feature.AUTO_ANSWER;
                        break;
                    case 4:
                        eventName = ViennaAnalytics.Feature.AUTO_PLAY;
                        break;
                    case 5:
                        eventName = ViennaAnalytics.Feature.ONE_BUD_ANC;
                        break;
                    case 6:
                        eventName = ViennaAnalytics.Feature.IN_CASE_TONE;
                        break;
                    default:
                        kind.toString();
                        eventName = null;
                        break;
                }
                // Enabling reports ON and disabling reports OFF for the chosen feature event.
                ViennaAnalytics.State toggleState = enabled ? ViennaAnalytics.State.ON : ViennaAnalytics.State.OFF;
                if (eventName != null) {
                    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
                    analyticsEventBuilder.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                    analyticsEventBuilder.eventName = eventName;
                    AnalyticsReporter.report(analyticsEventBuilder, toggleState);
                }
                // Cases 1 to 5 need the item to be a ToggleFeatureItem and case 6 needs a
                // ToneFeatureItem, or the cast throws. The callback constructor argument selects
                // each callback's variant and does not follow the case numbers; auto answer uses 3
                // and auto play uses 2.
                switch (switchMap[featureItem.kind.ordinal()]) {
                    case 1: {
                        ToggleFeatureItem toggleFeatureItem = (ToggleFeatureItem) featureItem;
                        BeatsDeviceApi device = productSettingsPresenter.device;
                        FeatureToggleCallback callback = new FeatureToggleCallback(0);
                        callback.presenter = productSettingsPresenter;
                        callback.item = toggleFeatureItem;
                        callback.enabled = enabled;
                        callback.position = position;
                        device.setCueSounds(enabled, callback);
                        // Cue sounds break instead of returning; nothing follows the switch, so
                        // the effect is the same.
                        break;
                    }
                    case 2: {
                        ToggleFeatureItem toggleFeatureItem = (ToggleFeatureItem) featureItem;
                        BeatsDeviceApi device = productSettingsPresenter.device;
                        FeatureToggleCallback callback = new FeatureToggleCallback(1);
                        callback.presenter = productSettingsPresenter;
                        callback.item = toggleFeatureItem;
                        callback.enabled = enabled;
                        callback.position = position;
                        device.setInEarDetection(enabled, callback);
                        return;
                    }
                    case 3: {
                        ToggleFeatureItem toggleFeatureItem = (ToggleFeatureItem) featureItem;
                        BeatsDeviceApi device = productSettingsPresenter.device;
                        FeatureToggleCallback callback = new FeatureToggleCallback(3);
                        callback.presenter = productSettingsPresenter;
                        callback.item = toggleFeatureItem;
                        callback.enabled = enabled;
                        callback.position = position;
                        device.setAutoAnswer(enabled, callback);
                        return;
                    }
                    case 4: {
                        ToggleFeatureItem toggleFeatureItem = (ToggleFeatureItem) featureItem;
                        BeatsDeviceApi device = productSettingsPresenter.device;
                        FeatureToggleCallback callback = new FeatureToggleCallback(2);
                        callback.presenter = productSettingsPresenter;
                        callback.item = toggleFeatureItem;
                        callback.enabled = enabled;
                        callback.position = position;
                        device.setAutoPlay(enabled, callback);
                        return;
                    }
                    case 5: {
                        ToggleFeatureItem toggleFeatureItem = (ToggleFeatureItem) featureItem;
                        BeatsDeviceApi device = productSettingsPresenter.device;
                        FeatureToggleCallback callback = new FeatureToggleCallback(4);
                        callback.presenter = productSettingsPresenter;
                        callback.item = toggleFeatureItem;
                        callback.enabled = enabled;
                        callback.position = position;
                        device.setOneBudAnc(enabled, callback);
                        return;
                    }
                    case 6: {
                        ToneFeatureItem toneFeatureItem = (ToneFeatureItem) featureItem;
                        BeatsDeviceApi device = productSettingsPresenter.device;
                        // In-case tones use a StateCallback rather than a FeatureToggleCallback,
                        // with the same four fields.
                        StateCallback stateCallback = new StateCallback(2);
                        stateCallback.presenter = productSettingsPresenter;
                        stateCallback.item = toneFeatureItem;
                        stateCallback.enabled = enabled;
                        stateCallback.position = position;
                        device.setInCaseTones(enabled, stateCallback);
                        return;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Records a volume event for the kind, then sends the new volume to the device; a null kind
     * skips the event and, since it matches neither kind below, the device call too.
     */
    public final void updateToneVolume(int volume, FeatureKind featureKind, Function1 seekBarCell) {
        ServiceAdapter serviceAdapter = this.host;
        if (serviceAdapter != null) {
            // The presenter is read before the kind check, so a host whose target is not a
            // SettingsFragment throws even when the kind is null.
            ProductSettingsPresenter productSettingsPresenter = ((SettingsFragment) serviceAdapter.target).presenter;
            if (featureKind != null) {
                ViennaAnalytics.Feature eventName;
                switch (featureKind) {
                    case IN_CASE_TONE:
                        eventName = ViennaAnalytics.Feature.IN_CASE_TONE_VOLUME;
                        break;
                    case TONE_VOLUME:
                        eventName = ViennaAnalytics.Feature.TONE_VOLUME;
                        break;
                    default:
                        featureKind.toString();
                        eventName = null;
                        break;
                }
                if (eventName != null) {
                    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
                    analyticsEventBuilder.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                    analyticsEventBuilder.eventName = eventName;
                    // Unlike in setFeatureEnabled, this event is built and sent directly, with no
                    // ON or OFF state.
                    analyticsEventBuilder.build().send();
                }
            }
            // Only TONE_VOLUME and IN_CASE_TONE reach the device; each passes the seek-bar cell to
            // its callback, variant 1 for tone volume and variant 0 for in-case tone volume.
            if (featureKind == FeatureKind.TONE_VOLUME) {
                BeatsDeviceApi device = productSettingsPresenter.device;
                VolumeChangeCallback callback = new VolumeChangeCallback(1);
                callback.presenter = productSettingsPresenter;
                callback.seekBarCell = seekBarCell;
                device.setToneVolume(volume, callback);
                return;
            }
            if (featureKind == FeatureKind.IN_CASE_TONE) {
                BeatsDeviceApi device = productSettingsPresenter.device;
                VolumeChangeCallback callback = new VolumeChangeCallback(0);
                callback.presenter = productSettingsPresenter;
                callback.seekBarCell = seekBarCell;
                device.setInCaseToneVolume(volume, callback);
            }
        }
    }
}
