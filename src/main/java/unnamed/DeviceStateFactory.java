/*
 * Builds WidgetState snapshots for a device widget. fromDevice queries the device API, resource
 * helper, device catalog and firmware update manager, and packs their answers into a new state
 * with both override flags false. copyWithOverrides derives later states from an existing one,
 * replacing only the listening mode and the two override flags. Both return new WidgetState
 * objects and leave the source unchanged.
 */
package unnamed;

import android.content.Context;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.coreutil.model.data.Color;

public final class DeviceStateFactory {

    /**
     * Copies {@code source}. A set bit in {@code mask} keeps the source's value for the
     * matching argument instead of the given one.
     */
    public static WidgetState copyWithOverrides(
      WidgetState source,
      Integer listeningMode,
      Boolean overrideOneValue,
      int mask
    ) {
      // overrideTwo defaults to TRUE, so a copy without bit 0x400000 sets it true. Example: mask
      // 0x80 with listeningMode 2 keeps the source mode, takes overrideOneValue if it is non-null,
      // and sets overrideTwo true.
      Boolean overrideTwoValue = Boolean.TRUE;
      if ((mask & 0x80) != 0) {
        listeningMode = null;
      }
      if ((mask & 0x200000) != 0) {
        overrideOneValue = null;
      }
      if ((mask & 0x400000) != 0) {
        overrideTwoValue = null;
      }
      return new WidgetState(
          source.productId,
          source.serialNumber,
          source.color,
          source.colorName,
          source.imageResId,
          source.deviceName,
          listeningMode != null ? listeningMode : source.listeningMode,
          source.batteryLevel,
          source.untetheredInfo,
          source.fileDownloaded,
          source.hasAnc,
          source.hasUntethered,
          source.canChangeAnc,
          source.canChangeTransparency,
          source.ancWarning,
          source.transparencyWarning,
          source.hasTransparency,
          source.canTransferNow,
          source.hasHeartRate,
          source.sealStatus,
          overrideOneValue != null ? overrideOneValue : source.overrideOne,
          overrideTwoValue != null ? overrideTwoValue : source.overrideTwo,
          source.isSupported
      );
    }

  /**
   * The miniWidget flag picks both the color-name source and the image size variant. Many other
   * fields are read straight from the device.
   */
  public static WidgetState fromDevice(Context context, BeatsDeviceApi device, boolean miniWidget) {
    ResourceHelper resourceHelper = ResourceHelper.getInstance(context);
    BroadcastHelper broadcastHelper = new BroadcastHelper(context, 12);

    String colorName;
    // The mini variant asks ResourceHelper for text by product id and color, while the full
    // variant reads the color's name from the catalog. Either way a missing name becomes an empty
    // string.
    if (miniWidget) {
      colorName = resourceHelper.getText(device.getProductId(), device.getDeviceColor());
      if (colorName == null) colorName = "";
    } else {
      int productId = device.getProductId();
      int deviceColor = device.getDeviceColor();
      Color color = DeviceCatalog.create(resourceHelper.context).colorStore.getDeviceColor(productId, deviceColor);
      colorName = color != null ? color.getName() : null;
      if (colorName == null) colorName = "";
    }

    // The BroadcastHelper built above is used only for its drawable provider's resources.
    DrawableProvider drawableProvider =
        (DrawableProvider) broadcastHelper.drawableProvider;
    int productId = device.getProductId();
    ResourceHelper drawableResources = drawableProvider.resourceHelper;
    int productImageResId;
    // For a supported product, the drawable is looked up by name from a pattern and the product
    // id, with one pattern per widget size. A 0 id means no such resource and falls back to the
    // generic drawable for that size. Unsupported products go straight to the generic drawable.
    if (new ProductSupport().isSupported(productId)) {
      if (miniWidget) {
        productImageResId = drawableResources.getResourceId("drawable", "img_default_product_id_%d", productId);
        if (productImageResId == 0) {
          productImageResId = ResourceHelper.getProductWidgetDrawable(true, false);
        }
      } else {
        productImageResId = drawableResources.getResourceId("drawable", "img_default_product_widget_1_4_id_%d", productId);
        if (productImageResId == 0) {
          productImageResId = ResourceHelper.getProductWidgetDrawable(false, false);
        }
      }
    } else {
      productImageResId = ResourceHelper.getProductWidgetDrawable(miniWidget, false);
    }

    boolean hasAnc = device.containsFeature(BeatsDevice.Feature.ANC);
    boolean hasUntethered = device.containsFeature(BeatsDevice.Feature.UNTETHERED);

    // Catalog query
    DeviceCatalog catalog = DeviceCatalog.create(context);
    boolean canTransferNow =
        FirmwareUpdateManager.getInstance(context).canTransferNow();

    boolean hasHeartRate = device.containsFeature(BeatsDevice.Feature.HEART_RATE_SENSOR);

    ListeningModeCondition lmc = device.getListeningModeCondition();
    // One-bud ANC needs both the feature and the device flag.
    boolean oneBudAnc =
        device.containsFeature(BeatsDevice.Feature.ONE_BUD_ANC) && device.getOneBudAnc();

    // Warning precedence: a detached ear cushion wins over one-bud ANC, and the both-buds text is
    // the default.
    int ancWarning;
    if (lmc == ListeningModeCondition.EAR_CUSHION_DETACHED) {
      ancWarning = R.string.listening_mode_warning_anc_ear_cushions;
    } else if (oneBudAnc) {
      ancWarning = R.string.listening_mode_warning_anc_one_bud_in_ear;
    } else {
      ancWarning = R.string.listening_mode_warning_anc_both_buds_in_ear;
    }

    // A null condition maps to -1. Only the condition at switch index 1 picks the ear-cushion
    // text; every other value, null included, picks the one-bud text.
    int transparencyWarning = (lmc == null ? -1 : ListeningModeSwitchMap.listeningModeIndexes[lmc.ordinal()]) == 1
        ? R.string.listening_mode_warning_transparency_ear_cushions
        : R.string.listening_mode_warning_transparency_one_bud_in_ear;

    // Override flags start false. isSupported repeats the ProductSupport check made for the image.
    return new WidgetState(
        /* productId          */ device.getProductId(),
        /* serialNumber       */ device.getSerialNumber(),
        /* color              */ catalog.colorStore.getDeviceColor(device.getProductId(), device.getDeviceColor()),
        /* colorName          */ colorName,
        /* imageResId         */ productImageResId,
        /* deviceName         */ device.getDeviceName(),
        /* listeningMode      */ device.getListeningMode(),
        /* batteryLevel       */ device.getBatteryLevel(),
        /* untetheredInfo     */ untetheredInfoOrDefault(device.getUntetheredInfo()),
        /* fileDownloaded     */ resourceHelper.isFileDownloaded(
                                       device.getProductId(), device.getDeviceColor()),
        /* hasAnc             */ hasAnc,
        /* hasUntethered      */ hasUntethered,
        /* canChangeAnc       */ device.canChangeAncMode(),
        /* canChangeTransparency */ device.canChangeTransparencyMode(),
        /* ancWarning         */ ancWarning,
        /* transparencyWarning */ transparencyWarning,
        /* hasTransparency    */ device.containsFeature(BeatsDevice.Feature.TRANSPARENCY),
        /* canTransferNow     */ canTransferNow,
        /* hasHeartRate       */ hasHeartRate,
        /* sealStatus         */ SealStatusCompanion.fromValue(device.getHrsState()),
        /* overrideOneValue   */ false,
        /* overrideTwoValue   */ false,
        /* isSupported        */ new ProductSupport().isSupported(device.getProductId())
    );
  }

  /**
   * Replaces a null untethered info with a holder around a freshly built default info, so
   * WidgetState gets a non-null value from this path.
   */
  private static BatteryStatusHolder untetheredInfoOrDefault(BatteryStatusHolder untetheredInfo) {
    if (untetheredInfo == null) {
      untetheredInfo = new BatteryStatusHolder(new BeatsInfo());
    }
    return untetheredInfo;
  }
}
