/*
 * Turns a connected device's live state into display models: a device summary record and a list of
 * feature tiles, each with a title, a pair of icon resources and an on/off flag. The two summary
 * builders read name, product id, battery and update state from the device, pick a product image,
 * and hand the feature list to the plain or themed tile builder. Both tile builders get titles and
 * icons through the shared resources field and ask isFeatureActive for the flag, so resources must
 * be assigned before any call that reaches a drawable or label lookup.
 */
package unnamed;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class DeviceModelMapper {
    /**
     * Holds the drawable provider and string resolver, cast at use to DrawableProvider and
     * BeatsStringResolver; a null value fails with NullPointerException as soon as a summary is
     * built or a non-empty feature list is mapped.
     */
    public BroadcastHelper resources;

    /**
     * Reports whether a feature is currently on by reading the matching device state; features
     * with no case here, such as UNTETHERED, are always reported off. Example: a listening mode of
     * 0 makes ANC off, and any positive mode makes it on.
     */
    public static boolean isFeatureActive(BeatsDeviceApi device, BeatsDevice.Feature feature) {
        switch (feature) {
            case ANC:
                return device.getListeningMode() > 0;
            case CUE_SOUNDS:
                return device.isCueSoundsOn();
            case DJ_MODE:
                return device.getCurrentGroupMode() == BeatsDevice.GroupMode.DJ;
            case AMPLIFY_MODE:
                return device.getCurrentGroupMode() == BeatsDevice.GroupMode.AMPLIFY;
            case STEREO_MODE:
                return device.getCurrentGroupMode() == BeatsDevice.GroupMode.STEREO;
            // Combined sharing modes count for each part they contain, so AMPLIFY_DJ turns on both
            // the DJ and the amplify sharing tiles.
            case SHARING_DJ_MODE:
                return device.getSharingMode() == BeatsDevice.SharingMode.DJ || device.getSharingMode() == BeatsDevice.SharingMode.AMPLIFY_DJ || device.getSharingMode() == BeatsDevice.SharingMode.STEREO_DJ;
            case SHARING_AMPLIFY_MODE:
                return device.getSharingMode() == BeatsDevice.SharingMode.AMPLIFY || device.getSharingMode() == BeatsDevice.SharingMode.AMPLIFY_DJ;
            case SHARING_STEREO_MODE:
                return device.getSharingMode() == BeatsDevice.SharingMode.STEREO || device.getSharingMode() == BeatsDevice.SharingMode.STEREO_DJ;
            // SHARING is on only for the plain AMPLIFY sharing mode.
            case SHARING:
                return device.getSharingMode() == BeatsDevice.SharingMode.AMPLIFY;
            default:
                return false;
        }
    }

    public final DeviceInfo toDeviceInfo(BeatsDeviceApi device, String imageUrl, String statusText, String shortTimeStamp, String statusString) {
        String name = device.getDeviceName();
        int id = device.getProductId();
        BatteryStatusHolder battery = device.getUntetheredInfo();
        // A missing battery record makes the in-case flag and both unknown flags false rather than
        // failing.
        boolean inCase = battery != null && battery.isInCase();
        boolean leftUnknown = battery != null && battery.isLeftUnknown();
        boolean rightUnknown = battery != null && battery.isRightUnknown();
        DrawableProvider drawableProvider = (DrawableProvider) this.resources.drawableProvider;
        int imageResId;
        // Buds in the case get the docked product image, whose resource name is built from the
        // pattern with the product id filling the placeholder; otherwise the regular product image
        // is used.
        if (inCase) {
            imageResId = drawableProvider.resourceHelper.getProductDrawable(id, "img_default_product_docked_id_%d");
        } else {
            imageResId = drawableProvider.getProductImage(id);
        }
        boolean unattended = device.isUnattendedUpdateScheduled();
        // An update counts as required only for devices with the untethered or ear-cushion feature
        // whose update status equals 2 and that have no unattended update scheduled; a scheduled
        // one suppresses the flag even at that status.
        boolean requiresUpdate = (device.containsFeature(BeatsDevice.Feature.UNTETHERED) || device.containsFeature(BeatsDevice.Feature.EAR_CUSHIONS))
                && device.getUpdateStatus() == 2
                && !unattended;
        boolean hasUpdate = device.shouldShowUpdate();
        int sealState = device.getHrsState();
        SealStatus sealStatus = SealStatus.Companion.fromValue(sealState);
        ArrayList featureItems = toFeatureItems(device, device.getMainFeatureList());
        int deviceColor = device.getDeviceColor();
        String firmwareVersion = device.getFirmwareVersion();
        // A null device name stops the build here with NullPointerException instead of reaching
        // the record.
        String productName = Objects.requireNonNull(name);
        boolean budsOutOfEar;
        // Buds count as out of ear unless both report INEAR, so a single bud outside the ear
        // already sets the flag.
        if (device.getBudLocationPrimary() == BudLocation.INEAR && device.getBudLocationSecondary() == BudLocation.INEAR) {
            budsOutOfEar = false;
        } else {
            budsOutOfEar = true;
        }
        return new DeviceInfo(id, productName, "", imageUrl, firmwareVersion, featureItems, deviceColor, statusText, shortTimeStamp, statusString, imageResId, null, inCase, leftUnknown, rightUnknown, requiresUpdate, hasUpdate, null, sealStatus, budsOutOfEar, 131072);
    }
    /**
     * Builds one tile per feature in list order; a null or empty list yields a new empty list.
     * Selected and unselected icons come from identical switches, so both states share one icon
     * here.
     */
    public final ArrayList toFeatureItems(BeatsDeviceApi device, ArrayList featureList) {
        BroadcastHelper broadcastHelper = this.resources;
        ArrayList items = new ArrayList();
        if (featureList == null) {
            return items;
        }
        if (featureList.isEmpty()) {
            return items;
        }
        Iterator iterator = featureList.iterator();
        while (iterator.hasNext()) {
            BeatsDevice.Feature feature = (BeatsDevice.Feature) iterator.next();
            BeatsStringResolver beatsStringResolver = (BeatsStringResolver) broadcastHelper.stringResolver;
            String title = beatsStringResolver.getFeatureLabel(feature);
            // Case numbers come from the feature mapping table, not from the enum ordinals
            int[] featureCases = FeatureSwitchMap.$SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature;
            int selectedIcon;
            int unselectedIcon;
            // The feature's ordinal indexes the mapping table, and any mapped value outside 1 to 7
            // falls through to the update icon.
            switch (featureCases[feature.ordinal()]) {
                case 1:
                    selectedIcon = R.drawable.ic_feature_rename;
                    break;
                case 2:
                    selectedIcon = R.drawable.ic_feature_register;
                    break;
                case 3:
                    selectedIcon = R.drawable.ic_feature_stereo;
                    break;
                case 4:
                    selectedIcon = R.drawable.ic_feature_amplify;
                    break;
                case 5:
                    selectedIcon = R.drawable.ic_feature_dj;
                    break;
                case 6:
                    selectedIcon = R.drawable.ic_feature_sounds_on;
                    break;
                case 7:
                    selectedIcon = R.drawable.ic_feature_anc_on;
                    break;
                default:
                    selectedIcon = R.drawable.ic_feature_update;
                    break;
            }
            switch (featureCases[feature.ordinal()]) {
                case 1:
                    unselectedIcon = R.drawable.ic_feature_rename;
                    break;
                case 2:
                    unselectedIcon = R.drawable.ic_feature_register;
                    break;
                case 3:
                    unselectedIcon = R.drawable.ic_feature_stereo;
                    break;
                case 4:
                    unselectedIcon = R.drawable.ic_feature_amplify;
                    break;
                case 5:
                    unselectedIcon = R.drawable.ic_feature_dj;
                    break;
                case 6:
                    unselectedIcon = R.drawable.ic_feature_sounds_on;
                    break;
                case 7:
                    unselectedIcon = R.drawable.ic_feature_anc_on;
                    break;
                default:
                    unselectedIcon = R.drawable.ic_feature_update;
                    break;
            }
            boolean isActive = isFeatureActive(device, feature);
            items.add(new DeviceFeatureInfo(feature, title, selectedIcon, unselectedIcon, isActive));
        }
        return items;
    }
    /**
     * Same summary as toDeviceInfo but with themed feature tiles and a sharing group name derived
     * from the device name; here the name is passed through as read, ear cushions do not count
     * toward requiresUpdate, and seal status and out-of-ear are passed as null and false.
     */
    public final DeviceInfo toThemedDeviceInfo(BeatsDeviceApi device, String imageUrl, String statusText, String shortTimeStamp, String statusString, boolean lightTheme) {
        String deviceName = device.getDeviceName();
        int productId = device.getProductId();
        String sharingGroupName = ((BeatsStringResolver) this.resources.stringResolver).getSharingGroupName(deviceName);
        BatteryStatusHolder untetheredInfo = device.getUntetheredInfo();
        boolean inCase = untetheredInfo != null && untetheredInfo.isInCase();
        boolean isLeftUnknown = untetheredInfo != null && untetheredInfo.isLeftUnknown();
        boolean isRightUnknown = untetheredInfo != null && untetheredInfo.isRightUnknown();
        DrawableProvider drawableProvider = (DrawableProvider) this.resources.drawableProvider;
        int imageResId = inCase ? drawableProvider.resourceHelper.getProductDrawable(productId, "img_default_product_docked_id_%d") : drawableProvider.getProductImage(productId);
        boolean isUnattendedUpdateScheduled = device.isUnattendedUpdateScheduled();
        boolean requiresUpdate = device.containsFeature(BeatsDevice.Feature.UNTETHERED)
                && device.getUpdateStatus() == 2
                && !isUnattendedUpdateScheduled;
        return new DeviceInfo(productId, deviceName, sharingGroupName, imageUrl, device.getFirmwareVersion(),
                toThemedFeatureItems(device, device.getMainFeatureList(), lightTheme),
                device.getDeviceColor(), statusText, shortTimeStamp, statusString, imageResId,
                null, inCase, isLeftUnknown, isRightUnknown, requiresUpdate,
                device.shouldShowUpdate(), null, null, false, 917504);
    }

    /**
     * Themed tile builder: icons depend on lightTheme, picking light or dark variants for the
     * mapped values 9 to 12, and every other value gets the update icon in both states. A null or
     * empty list returns an empty list.
     */
    public final ArrayList toThemedFeatureItems(BeatsDeviceApi device, ArrayList featureList, boolean lightTheme) {
        BroadcastHelper r = this.resources;
        ArrayList items = new ArrayList();
        if (featureList != null && !featureList.isEmpty()) {
            Iterator iterator = featureList.iterator();
            while (iterator.hasNext()) {
                BeatsDevice.Feature feature = (BeatsDevice.Feature) iterator.next();
                String title = ((BeatsStringResolver) r.stringResolver).getFeatureLabel(feature);
                int[] featureCases = FeatureSwitchMap.$SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature;
                int selectedIcon;
                int unselectedIcon;

                switch (featureCases[feature.ordinal()]) {
                    case 9: selectedIcon = lightTheme ? R.drawable.ic_stereo_on_light : R.drawable.ic_stereo_on_dark; break;
                    case 10: selectedIcon = lightTheme ? R.drawable.ic_amplify_on_light : R.drawable.ic_amplify_on_dark; break;
                    case 11: selectedIcon = lightTheme ? R.drawable.ic_dj_off_light : R.drawable.ic_dj_off_dark; break;
                    case 12: selectedIcon = lightTheme ? R.drawable.ic_add_speaker_light_ui_on : R.drawable.ic_add_speaker_dark_ui_on; break;
                    default: selectedIcon = R.drawable.ic_feature_update; break;
                }

                switch (featureCases[feature.ordinal()]) {
                    case 9: unselectedIcon = lightTheme ? R.drawable.ic_stereo_off_light : R.drawable.ic_stereo_off_dark; break;
                    case 10: unselectedIcon = lightTheme ? R.drawable.ic_amplify_off_light : R.drawable.ic_amplify_off_dark; break;
                    case 11: unselectedIcon = lightTheme ? R.drawable.ic_dj_off_light : R.drawable.ic_dj_off_dark; break;
                    case 12: unselectedIcon = lightTheme ? R.drawable.ic_add_speaker_light_ui_off : R.drawable.ic_add_speaker_dark_ui_off; break;
                    default: unselectedIcon = R.drawable.ic_feature_update; break;
                }

                boolean isActive = isFeatureActive(device, feature);
                items.add(new DeviceFeatureInfo(feature, title, selectedIcon, unselectedIcon, isActive));
            }
        }
        return items;
    }
}
