/*
 * Decides which informational cards the settings screen shows for a device and in what order.
 * buildCards adds ear-tip, fit and listening-mode cards first, then at most one media-calls card,
 * then product-feature cards, then at most one unattended-update card. The media-calls choice
 * reads and writes per-product flags through the preferences container, so building the list can
 * change what the next build returns. An empty result is returned as null.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductCardBuilder {
    /**
     * The device whose call-control features and product id choose the media-calls card;
     * buildCards reads this field for that card, not its argument.
     */
    public BeatsDeviceApi device;

    public AppContainer preferences;

    public FirmwareUpdateManager deviceInfo;

    public SettingsActivity activity;

    public boolean isVisible;

    public CardCallback cardCallback;

    public CardSettings cardSettings;

    public boolean isAttached;

    /** The screen while it is resumed (SettingsActivity.onResume/onPause). */
    public CardCallback view;

    /** A firmware update just finished: the next resume shows its result. */
    public boolean pendingUpdateResult;

    /** The intent asked for the release notes: the next resume opens them. */
    public boolean launchReleaseNotes;

    /** The device model after each firmware check of the device (ScreenHolder kind 24). */
    public final StateLiveData<BeatsDeviceApi> deviceModelEvent = new StateLiveData<>();

    static {
        "vienna_".concat(ProductCardBuilder.class.getSimpleName());
    }

    /**
     * Adds the card only when the device reports the feature; duplicates are not checked, so each
     * call site adds its card at most once per build.
     */
    public static void addCardIfFeature(List cards, BeatsDeviceApi device, BeatsDevice.Feature feature, CardType card) {
        if (device.containsFeature(feature)) {
            cards.add(card);
        }
    }

    /**
     * Cards keep insertion order, so this method fixes the on-screen order.
     */
    public final List buildCards(BeatsDeviceApi device) {
        AppContainer preferences = this.preferences;
        List cards = CollectionsKt.createListBuilder();
        addCardIfFeature(cards, device, BeatsDevice.Feature.EAR_TIPS, CardType.EAR_TIPS_CARD);
        addCardIfFeature(cards, device, BeatsDevice.Feature.SHOW_GUIDE_ON_FIRST_RUN, CardType.FIT_CARD);
        addCardIfFeature(cards, device, BeatsDevice.Feature.ANC, CardType.LISTENING_MODES_CARD);

        CardType card;
        // No media-calls card is offered when the device field is null or its product id is 8218.
        if (this.device != null && this.device.getProductId() != 8218) {
            boolean hasMuteControlFeature = this.device.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL_V2);
            boolean hasEndCallControlFeature = this.device.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL);
            // Mute control takes precedence: a device reporting both V2 and the older end-call
            // feature only gets mute cards.
            if (hasMuteControlFeature) {
                if (this.shouldShowMutePopup(this.device.getProductId())) {
                    // Marking the card as shown makes the next build take the else branch:
                    // isMediaCallsCardShown is then true, so shouldShowMutePopup is false and the
                    // card becomes null.
                    preferences.setMediaCallsCardShown(this.device.getProductId(), true);
                    card = CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG;
                } else {
                    card = preferences.isMediaCallsCardShown(this.device.getProductId()) ? null : CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_DEFAULT;
                }
            } else if (hasEndCallControlFeature) {
                int productId = this.device.getProductId();
                // The end-call config card appears only while the per-product popup key is unset
                // and the device's end-call mode differs from PRESS_TWICE.
                if (!preferences.preferences.getBoolean("key_end_call_popup_card_" + productId, false) && this.device.getEndCallControl() != EndCallMode.PRESS_TWICE.getValue()) {
                    card = CardType.MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG;
                } else {
                    card = null;
                }
            } else {
                // Devices with neither call feature get the basic card once, until the shown flag
                // is set elsewhere.
                card = preferences.isMediaCallsCardShown(this.device.getProductId()) ? null : CardType.MEDIA_CALLS_CARD_SUBCATEGORY_BASIC_DEFAULT;
            }
        } else {
            card = null;
        }

        if (card != null) {
            cards.add(card);
        }

        addCardIfFeature(cards, device, BeatsDevice.Feature.MAGNETIC_BUDS, CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_MAGNETIC_BUDS);
        addCardIfFeature(cards, device, BeatsDevice.Feature.HEART_RATE_SENSOR, CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_HRM);
        addCardIfFeature(cards, device, BeatsDevice.Feature.VOLUME_CONTROL, CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_VOLUME_CONTROL);
        addCardIfFeature(cards, device, BeatsDevice.Feature.BROADCAST_LE_AUDIO, CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_BROADCAST_LE_AUDIO);

        CardType updateCard;
        if (!device.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE)) {
            updateCard = null;
        } else {
            boolean isConfigured;
            // A single device reports its own scheduled state; any other device counts as
            // configured when the companion registry says it is paired.
            if (device instanceof SingleDevice) {
                isConfigured = ((SingleDevice) device).isUnattendedUpdateScheduled();
            } else {
                CompanionDeviceRegistry registry = CompanionDeviceRegistry.INSTANCE;
                isConfigured = CompanionDeviceRegistry.isPairedWith(device);
            }

            // Configured devices get the informative card, unconfigured ones the card that asks
            // the user to choose.
            if (isConfigured) {
                updateCard = CardType.UNATTENDED_UPDATE_INFORMATIVE_CARD;
            } else {
                updateCard = CardType.UNATTENDED_UPDATE_SELECTIVE_CARD;
            }
        }

        if (updateCard != null) {
            cards.add(updateCard);
        }

        List filtered = CollectionsKt.build(cards);
        // Callers get null instead of an empty list when no card applies.
        return filtered.isEmpty() ? null : filtered;
    }

    /**
     * True only when the media-calls card has not been shown for this product and the firmware
     * flag is set; for product 42 the key read is "key_mute_popup_card_fw42", defaulting to false
     * when absent.
     */
    public final boolean shouldShowMutePopup(int productId) {
        AppContainer preferences = this.preferences;
        return !preferences.isMediaCallsCardShown(productId) && preferences.preferences.getBoolean("key_mute_popup_card_fw" + productId, false);
    }
}
