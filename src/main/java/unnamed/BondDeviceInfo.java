package unnamed;

import com.apple.vienna.v4.coreutil.model.network.request.ProductFirmwareInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the v2 device-connected call for BTP devices: the product firmware info plus the UBID.
 */
public final class BondDeviceInfo extends ProductFirmwareInfo {
    @SerializedName("ubid")
    private final String mUbid;

    public BondDeviceInfo(String serialNumber, int productId, int colorId, String firmwareVersion, String ubid, String deviceFuse) {
        super(productId, colorId, serialNumber, firmwareVersion, deviceFuse);
        mUbid = ubid;
    }
}
