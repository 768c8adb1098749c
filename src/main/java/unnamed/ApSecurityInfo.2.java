package unnamed;

import com.apple.vienna.v4.application.managers.SingleDevice;

// Piece of ApSecurityInfo: this constructor moves back into ApSecurityInfo.java once SingleDevice builds.
class ApSecurityInfo {
    /**
     * Only ecid is set here. The other security fields stay at 0 and nonce stays null, which
     * affects equals.
     */
    public ApSecurityInfo(SingleDevice singleDevice, String ecid) {
        super(singleDevice.getSerialNumber(), singleDevice.getProductId(), singleDevice.getFirmwareVersion());
        this.ecid = ecid;
    }
}
