package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;

/**
 * Each instance serves one role, chosen by kind, and every method casts target to the type that
 * role needs. A method meant for another role fails with ClassCastException, so callers must pair
 * each method with the right kind.
 */
public final class ScreenHolder extends FirmwareCheckCallback implements RootViewProvider {
    // Selects the role this holder plays; target is cast according to it.
    public int kind;
    public Object target;

    /**
     * Wraps a platform CollectionItemInfo in a kind 3 holder; the arguments pass through
     * unchanged.
     */
    public static ScreenHolder obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        AccessibilityNodeInfo.CollectionItemInfo info = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan,
                heading, selected);
        ScreenHolder holder = new ScreenHolder(3);
        holder.target = info;
        VarHandle.storeStoreFence();
        return holder;
    }

    private void noOp() {
    }

    /**
     * The broadcast goes out only when a card callback is set, but the device model is emitted
     * every time.
     */
    @Override
    public void refreshDevice() {
        ProductCardBuilder productCardBuilder = (ProductCardBuilder) this.target;
        productCardBuilder.getClass();
        BeatsDeviceApi beatsDeviceApi = productCardBuilder.device;
        CardCallback cardCallback = productCardBuilder.cardCallback;
        if (cardCallback != null) {
            ((SettingsActivity) cardCallback).sendRefreshDeviceBroadcast(beatsDeviceApi);
        }
        productCardBuilder.deviceModelEvent.emit(SharedUtils.toDeviceModel(beatsDeviceApi));
    }

    /**
     * A false request does nothing, and unlike refreshDevice no device model is emitted.
     */
    @Override
    public void onRefreshRequested(boolean requested) {
        if (requested) {
            ProductCardBuilder productCardBuilder = (ProductCardBuilder) this.target;
            productCardBuilder.getClass();
            CardCallback cardCallback = productCardBuilder.cardCallback;
            if (cardCallback != null) {
                BeatsDeviceApi beatsDeviceApi = productCardBuilder.device;
                ((SettingsActivity) cardCallback).sendRefreshDeviceBroadcast(beatsDeviceApi);
            }
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Kind 5 has a ConstraintLayout root. Every other kind has a FrameLayout root.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 5:
                return (ConstraintLayout) this.target;
            default:
                return (FrameLayout) this.target;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    /**
     * target starts null, and callers set it to match the kind.
     */
    public ScreenHolder(int kind) {
        this.kind = kind;
    }
}
