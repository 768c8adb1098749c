/*
 * Builds a Gson-serializable firmware request that adds device security fields to FirmwareInfo's
 * serial number, product id and firmware version. One constructor takes those three values from a
 * SingleDevice and sets only the ECID. The other copies every security field from a SecurityData,
 * converting its nonce and ECID with SecurityData.asString. When Gson is set to honor @Expose,
 * each marked field is written under its @SerializedName key, and equality extends the
 * FirmwareInfo comparison with all nine security fields.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.SingleDevice;
import android.text.TextUtils;

import com.apple.vienna.v4.coreutil.model.network.request.FirmwareInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApSecurityInfo extends FirmwareInfo {
    @SerializedName("ap_ecid")
    @Expose
    private String ecid;

    @SerializedName("security_mode")
    @Expose
    private int securityMode;

    @SerializedName("security_epoch")
    @Expose
    private int securityEpoch;

    @SerializedName("security_domain")
    @Expose
    private int securityDomain;

    @SerializedName("production_status")
    @Expose
    private int productionStatus;

    @SerializedName("nonce")
    @Expose
    private String nonce;

    @SerializedName("board_id")
    @Expose
    private int boardId;

    @SerializedName("chip_id")
    @Expose
    private int chipId;

    @SerializedName("ap_chip_rev")
    @Expose
    private int chipRevision;

    /**
     * Every other security field keeps its default here: zero for the ints and null for the nonce.
     */
    public ApSecurityInfo(SingleDevice singleDevice, String ecid) {
        super(singleDevice.getSerialNumber(), singleDevice.getProductId(), singleDevice.getFirmwareVersion());
        this.ecid = ecid;
    }

    public ApSecurityInfo(String serialNumber, int productId, String firmwareVersion, SecurityData mbtcData) {
        super(serialNumber, productId, firmwareVersion);
        // A null mbtcData leaves all security fields at 0 or null, so the object still carries the
        // three FirmwareInfo values.
        if (mbtcData != null) {
            this.securityMode = mbtcData.securityMode;
            this.securityEpoch = mbtcData.securityEpoch;
            this.securityDomain = mbtcData.securityDomain;
            this.productionStatus = mbtcData.productionStatus;
            this.nonce = SecurityData.asString(mbtcData.nonce);
            this.ecid = SecurityData.asString(mbtcData.ecid);
            this.boardId = mbtcData.boardId;
            this.chipId = mbtcData.chipId;
            this.chipRevision = mbtcData.chipRevision;
        }
    }

    public final String getEcid() {
        return this.ecid;
    }

    @Override // com.apple.vienna.v4.coreutil.model.network.request.FirmwareInfo
    public final boolean equals(Object x) {
        if (x instanceof ApSecurityInfo) {
            // Null or any argument that is not an ApSecurityInfo gives false. Strings
            // compare via TextUtils.equals, so two nulls count as equal.
            ApSecurityInfo secInfo = (ApSecurityInfo) x;
            // The FirmwareInfo part is checked first, then all nine security fields must match, so
            // two objects that differ only in nonce are unequal.
            if (super.equals((FirmwareInfo) secInfo) && this.chipId == secInfo.chipId && this.boardId == secInfo.boardId && this.securityEpoch == secInfo.securityEpoch && this.productionStatus == secInfo.productionStatus && this.securityMode == secInfo.securityMode && this.securityDomain == secInfo.securityDomain && TextUtils.equals(this.ecid, secInfo.ecid) && TextUtils.equals(this.nonce, secInfo.nonce) && this.chipRevision == secInfo.chipRevision) {
                return true;
            }
            return false;
        }
        return false;
    }

}
