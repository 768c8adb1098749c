/*
 * One holder class that plays several roles, with each method treating target as the object its
 * role needs. That object can be a wrapped accessibility collection item, a view root, a product
 * card builder, a card fragment or a command fragment. Only getRoot and toString look at kind; the
 * other methods cast target directly. Each holder must therefore be created with the target its
 * callers expect, or a ClassCastException follows. The card methods forward refresh requests and
 * menu clicks to the settings screen, and record analytics for most sharing choices.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.io.File;
import java.lang.invoke.VarHandle;

public final class ScreenHolder extends FirmwareCheckCallback implements RootViewProvider, FeatureClickListener {
    // Selects the role this holder plays; target is cast according to it.
    public int kind;
    /**
     * Assigned after construction by factories or callers; its runtime type must match the role
     * the holder is used in.
     */
    public Object target;

    /**
     * Wraps a platform CollectionItemInfo, built from the given rows, columns, spans and flags, in
     * a kind 3 holder.
     */
    public static ScreenHolder obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        AccessibilityNodeInfo.CollectionItemInfo info = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan,
                heading, selected);
        ScreenHolder holder = new ScreenHolder(3);
        holder.target = info;
        // Makes the target write visible before the holder is returned and shared.
        VarHandle.storeStoreFence();
        return holder;
    }

    private void noOp() {
    }

    @Override
    public void refreshDevice() {
        // Target must be a ProductCardBuilder; getClass() throws when it is null.
        ProductCardBuilder productCardBuilder = (ProductCardBuilder) this.target;
        productCardBuilder.getClass();
        BeatsDeviceApi beatsDeviceApi = productCardBuilder.device;
        CardCallback cardCallback = productCardBuilder.cardCallback;
        // The broadcast goes out only when a card callback is set, and that callback must be a
        // SettingsActivity; the device model event is emitted either way.
        if (cardCallback != null) {
            ((SettingsActivity) cardCallback).sendRefreshDeviceBroadcast(beatsDeviceApi);
        }
        productCardBuilder.deviceModelEvent.emit(SharedUtils.toDeviceModel(beatsDeviceApi));
    }

    @Override
    public void onRefreshRequested(boolean requested) {
        // A false request does nothing, and unlike refreshDevice, no device model event is
        // emitted.
        if (requested) {
            ProductCardBuilder productCardBuilder = (ProductCardBuilder) this.target;
            productCardBuilder.getClass();
            CardCallback cardCallback = productCardBuilder.cardCallback;
            if (cardCallback != null) {
                ((SettingsActivity) cardCallback).sendRefreshDeviceBroadcast(productCardBuilder.device);
            }
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onMenuItemClicked(DeviceFeatureInfo beatsInAppMenuItem) {
        BeatsDeviceCardPresenter beatsDeviceCardPresenter = ((BeatsCardFragment) this.target).presenter;
        beatsDeviceCardPresenter.getClass();
        // Every sharing case except DJ first reports an ACTION/CLICK analytics event tagged with
        // its own state. Each case opens a sharing mode only when the presenter has an event sink
        // and a settings screen. Other item types are ignored.
        switch (beatsInAppMenuItem.type) {
            case SHARING:
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
                ViennaAnalytics.Category eventCategory = ViennaAnalytics.Category.ACTION;
                eventCategory.getClass();
                analyticsEventBuilder.category = eventCategory;
                ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.CLICK;
                eventName.getClass();
                analyticsEventBuilder.eventName = eventName;
                // SHARING reports the add-speaker state and then opens amplify mode.
                AnalyticsReporter.report(analyticsEventBuilder, ViennaAnalytics.State.ADD_SPEAKER);
                if (beatsDeviceCardPresenter.eventSink != null) {
                    SettingsActivity settingsActivity = beatsDeviceCardPresenter.settingsScreen;
                    if (settingsActivity != null) {
                        settingsActivity.openSharingMode(BeatsDevice.SharingMode.AMPLIFY);
                    }
                }
                break;
            case SHARING_AMPLIFY_MODE:
                AnalyticsEventBuilder analyticsEventBuilder2 = new AnalyticsEventBuilder();
                ViennaAnalytics.Category eventCategory2 = ViennaAnalytics.Category.ACTION;
                eventCategory2.getClass();
                analyticsEventBuilder2.category = eventCategory2;
                ViennaAnalytics.Feature eventName2 = ViennaAnalytics.Feature.CLICK;
                eventName2.getClass();
                analyticsEventBuilder2.eventName = eventName2;
                AnalyticsReporter.report(analyticsEventBuilder2, ViennaAnalytics.State.AMPLIFY);
                if (beatsDeviceCardPresenter.eventSink != null) {
                    SettingsActivity settingsActivity2 = beatsDeviceCardPresenter.settingsScreen;
                    if (settingsActivity2 != null) {
                        settingsActivity2.openSharingMode(BeatsDevice.SharingMode.AMPLIFY);
                        return;
                    }
                }
                break;
            case SHARING_STEREO_MODE:
                AnalyticsEventBuilder analyticsEventBuilder3 = new AnalyticsEventBuilder();
                ViennaAnalytics.Category eventCategory3 = ViennaAnalytics.Category.ACTION;
                eventCategory3.getClass();
                analyticsEventBuilder3.category = eventCategory3;
                ViennaAnalytics.Feature eventName3 = ViennaAnalytics.Feature.CLICK;
                eventName3.getClass();
                analyticsEventBuilder3.eventName = eventName3;
                AnalyticsReporter.report(analyticsEventBuilder3, ViennaAnalytics.State.STEREO);
                if (beatsDeviceCardPresenter.eventSink != null) {
                    SettingsActivity settingsActivity3 = beatsDeviceCardPresenter.settingsScreen;
                    if (settingsActivity3 != null) {
                        settingsActivity3.openSharingMode(BeatsDevice.SharingMode.STEREO);
                        return;
                    }
                }
                break;
            case SHARING_DJ_MODE:
                if (beatsDeviceCardPresenter.eventSink != null) {
                    SettingsActivity settingsActivity4 = beatsDeviceCardPresenter.settingsScreen;
                    if (settingsActivity4 != null) {
                        settingsActivity4.openSharingMode(BeatsDevice.SharingMode.DJ);
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View getRoot() {
        // Kind 5 holds a ConstraintLayout; every other kind is cast to FrameLayout, which throws
        // if target is of another type.
        switch (this.kind) {
            case 5:
                return (ConstraintLayout) this.target;
            default:
                return (FrameLayout) this.target;
        }
    }

    @Override
    public String toString() {
        // Kind 1 returns a fixed label instead of the default object string.
        switch (this.kind) {
            case 1:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    public void showFile(File file) {
        // A null file is ignored and leaves the screen unchanged.
        if (file != null) {
            CommandFragment commandFragment = (CommandFragment) this.target;
            // Stores the path on the fragment, shows it, hides the empty view and reveals the
            // transfer container; each binding read is null-checked with getClass().
            commandFragment.filePath = file.getPath();
            CallScreenBinding callScreenBinding = commandFragment.binding;
            callScreenBinding.getClass();
            callScreenBinding.filePathValue.setText(commandFragment.filePath);
            CallScreenBinding callScreenBinding2 = commandFragment.binding;
            callScreenBinding2.getClass();
            callScreenBinding2.emptyView.setVisibility(View.GONE);
            CallScreenBinding callScreenBinding3 = commandFragment.binding;
            callScreenBinding3.getClass();
            callScreenBinding3.transferContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kind fixes the role; target is assigned separately afterwards.
     */
    public ScreenHolder(int kind) {
        this.kind = kind;
    }
}
