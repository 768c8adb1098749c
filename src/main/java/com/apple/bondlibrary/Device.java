package com.apple.bondlibrary;

import android.os.Handler;

import com.apple.btpclient.BtpClient;
import com.apple.btpclient.ConnectionStatus;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import internal.BaseDevice;
import internal.DeviceEventListener;
import internal.DeviceListener;
import internal.DeviceMediaState;

/**
 * A device that is controlled through a {@link BtpClient}.
 */
public class Device extends BaseDevice implements Serializable {
    private static final long serialVersionUID = -5374666431894686283L;

    private String mTempoDeviceToken = null;
    private boolean mTempoRegistered = false;
    private boolean mRegistered = false;

    private long mUpgradeStartTime = 0;
    private String mUpgradeFirmwareVersion = null;

    public final static int SLAVE_DEVICE_ID = 1;

    public static final String TAG = Device.class.getSimpleName();

    /**
     * Reads fields in exactly the order writeObject wrote them. Only six strings and three flags
     * are stored, so the token, upgrade state, handler and listeners come back at their defaults.
     * Field initializers do not run here, so mBeatsDeviceListener is null and nothing is
     * registered.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        setName((String) in.readObject());
        setProductId((String) in.readObject());
        setColorId((String) in.readObject());
        setSerialNumber((String) in.readObject());
        setMacAdddress((String) in.readObject());
        setFirmwareVersion((String) in.readObject());

        setTempoRegistered(in.readBoolean());
        setRegistered(in.readBoolean());
        setDeviceSetup(in.readBoolean());
        // The product name is not stored, so it is rebuilt from the restored product ID.
        productNameMapper();
    }

    /**
     * This order defines the stream format, and readObject must mirror it field for field.
     * Reordering makes data written earlier read into the wrong setters.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(getName());
        out.writeObject(getProductId());
        out.writeObject(getColorId());
        out.writeObject(getSerialNumber());
        out.writeObject(getMacAddress());
        out.writeObject(getFirmwareVersion());
        out.writeBoolean(isTempoRegistered());
        out.writeBoolean(isRegistered());
        out.writeBoolean(isDeviceSetup());
    }

    /**
     * Represents the "1" PID condition of Fairchild.
     */
    public static final String PRODUCT_ID_FAIRCHILD_BAD = "1";

    /**
     * Represents Fairchild PID.
     */
    public static final String PRODUCT_ID_FAIRCHILD = "2600";

    /**
     * Represents Magnolia PID.
     */
    public static final String PRODUCT_ID_MAGNOLIA = "2000";

    /**
     * Represents the product ID for Pixie Wireless PID.
     */
    public static final String PRODUCT_ID_PIXIE_WIRELESS = "0200";

    /**
     * Represents the product ID for King James Wireless PID.
     */
    public static final String PRODUCT_ID_KING_JAMES_WIRELESS = "1200";

    /**
     * Represents Han Wireless PID.
     */
    public static final String PRODUCT_ID_HAN_WIRELESS = "0600";

    /**
     * Plain-text names. productNameMapper builds mProductName from encodedStrings instead, so
     * editing these does not change getProductName().
     */
    private static final String PRODUCT_NAME_FAIRCHILD = "Beats Pill+";
    private static final String PRODUCT_NAME_MAGNOLIA = "Beats Pill";
    private static final String PRODUCT_NAME_PIXIE_WIRELESS = "Studio Wireless";
    private static final String PRODUCT_NAME_KJW = "Powerbeats Wireless";
    private static final String PRODUCT_NAME_HAN_WIRELESS = "Solo Wireless";


    private String mProductName;

    private Handler mBatteryStatusHandler;

    /**
     * Created once per instance and registered by the constructor.
     */
    private DeviceListener mBeatsDeviceListener = new DeviceEventListener(this);

    /**
     * All changes to the device media state are reported to this listener.
     */
    public DeviceMediaState.Listener mOnDeviceMediaStateChangeListener;

    /**
     * Constructs a Device.
     *
     * @param btpClient A BTPClient.
     */
    public Device(BtpClient btpClient) {
        // Field initializers run after super returns, so mBeatsDeviceListener exists before it is
        // registered below.
        super(btpClient);

        mTempoRegistered = false;
        mRegistered = false;
        productNameMapper();

        addBeatsDeviceListener(mBeatsDeviceListener);
    }

    /**
     * Returns true if Tempo registered with this device.
     *
     * @return Returns true if Tempo registered with this device.
     */
    public boolean isTempoRegistered() {
        return mTempoRegistered;
    }

    /**
     * Returns true if device is registered.
     *
     * @return Returns true if device is registered.
     */
    public boolean isRegistered() {
        return mRegistered;
    }

    /**
     * If true, this device is registered with Tempo.
     *
     * @param tempoRegistered {@code True} if this device has been registered with Tempo.
     */
    public void setTempoRegistered(boolean tempoRegistered) {
        this.mTempoRegistered = tempoRegistered;
    }

    /**
     * If true, this device is registered.
     *
     * @param registered {@code True} if this device has been registered.
     */
    public void setRegistered(boolean registered) {
        this.mRegistered = registered;
    }

    /**
     * Sets mProductName from getProductId(), which must not be null or equals throws
     * NullPointerException. Any ID not matched here, including PRODUCT_ID_FAIRCHILD_BAD, gives
     * "UNKNOWN". Each branch passes decodeString an offset, a start and a length base taken from
     * fixed table positions. Any change to the table or these indexes changes the names.
     */
    private void productNameMapper() {
        if (getProductId().equals(PRODUCT_ID_MAGNOLIA)) {
            mProductName = decodeString((byte) -encodedStrings[22], (byte) encodedStrings[11], (byte) (encodedStrings[5] - 1));
        } else if (getProductId().equals(PRODUCT_ID_PIXIE_WIRELESS)) {
            mProductName = decodeString((byte) encodedStrings[12], (byte) (encodedStrings[36] - 1), (byte) -encodedStrings[25]);
        } else if (getProductId().equals(PRODUCT_ID_FAIRCHILD)) {
            byte offset = (byte) encodedStrings[55];
            byte start = (byte) encodedStrings[11];
            mProductName = decodeString(offset, start, (byte) (start >>> 1));
        } else if (getProductId().equals(PRODUCT_ID_KING_JAMES_WIRELESS)) {
            byte offset = (byte) encodedStrings[34];
            byte start = (byte) -encodedStrings[43];
            mProductName = decodeString(offset, start, (byte) (start - 3));
        } else if (getProductId().equals(PRODUCT_ID_HAN_WIRELESS)) {
            byte offset = (byte) (encodedStrings[36] - 1);
            byte start = (byte) offset;
            mProductName = decodeString(offset, start, (byte) (start | 6));
        } else {
            mProductName = "UNKNOWN";
        }
    }

    /**
     * Returns true if the connection status is {@link ConnectionStatus#CONNECTED}.
     *
     * @return Returns true if the device is connected.
     */
    public boolean isAvailable() {
        return (getConnectionStatus() == ConnectionStatus.CONNECTED ? true : false);
    }

    /**
     * Returns name of the product, eg "Studio Wireless".
     *
     * @return Returns name of the product, eg "Studio Wireless".
     */
    public String getProductName() {
        // Null only if productNameMapper has not run. This keeps the same fallback it uses.
        if (mProductName == null) return "UNKNOWN";
        return mProductName;
    }

    /**
     * Assigns the Tempo token for use.
     *
     * @param tempoDeviceToken The Tempo device token.
     */
    public void setTempoDeviceToken(String tempoDeviceToken) {
        this.mTempoDeviceToken = tempoDeviceToken;
    }

    /**
     * Gets the Tempo device token.
     *
     * @return Returns the assigned Tempo token.
     */
    public String getTempoDeviceToken() {
        return mTempoDeviceToken;
    }

    /**
     * Stops any future battery status updates.
     */
    public void stopBatteryStatusUpdates() {
        // With no mBatteryStatusHandler set, nothing is pending, so there is nothing to remove.
        // The null token removes every pending callback and message, not just one.
        if (mBatteryStatusHandler == null) return;
        mBatteryStatusHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the listener for on device media state event for this device.
     *
     * @param listener The {@link DeviceMediaState.Listener} listener to be called.
     */
    public void setOnDeviceMediaStateChangeListener(DeviceMediaState.Listener listener) {
        mOnDeviceMediaStateChangeListener = listener;
    }

    /**
     * Checks whether the device is in a TWS group.
     *
     * @return true if the device has a TWS group with at least one partner.
     */
    public boolean isTwsGroup() {
        // False when there is no group, no partner list, or an empty one.
        return getTwsGroup() != null && getTwsGroup().getPartners() != null && getTwsGroup().getPartners().size() != 0;
    }

    /**
     * Check if the device connected supports reverse charging
     */
    public boolean isReverseChargeCapable() {
        // Only the exact PRODUCT_ID_FAIRCHILD string qualifies; PRODUCT_ID_FAIRCHILD_BAD does not.
        return getProductId().equals(PRODUCT_ID_FAIRCHILD);
    }

    /**
     * Method to be called when the Product ID of a device is set.
     * <p>
     * Also updates the product name.
     *
     * @param productId The Product ID to be set.
     */
    @Override
    protected void setProductId(String productId) {
        // Overridden so every product ID change, including the one in readObject, keeps
        // mProductName in step.
        super.setProductId(productId);

        productNameMapper();
    }

    /**
     * Records wall-clock milliseconds. Calling it again restarts the timer and replaces the
     * version.
     */
    public void setUpgradeStarted(String upgradeFirmwareVersion) {
        mUpgradeStartTime = new Date().getTime();
        mUpgradeFirmwareVersion = upgradeFirmwareVersion;
    }

    public String getUpgradeFirmwareVersion() {
        return mUpgradeFirmwareVersion;
    }

    /**
     * @return Seconds since the upgrade started, or -1 if no upgrade was started.
     */
    public long getTimeSinceUpgradeStarted(){
        // Zero means not started. The start time is not serialized, so a deserialized device
        // reports -1.
        if(mUpgradeStartTime == 0) return -1;

        // Whole seconds, truncated: 90,500 ms elapsed gives 90.
        return (new Date().getTime()- mUpgradeStartTime) / 1000;
    }


    /**
     * Only decodeString reads this table. productNameMapper picks arguments from fixed positions,
     * so inserting or removing entries shifts every decoded name.
     */
    private static final byte[] encodedStrings =

            new byte[]{0x68, 0x02, 0x19, (byte) -83, 0x31, 0x0A, 0x21, 0x0D, (byte) -69, 0x3E, 0x27, 0x11, 0x0E, 0x31, 0x0A,
                    0x21, 0x0D, (byte) -69, 0x3E, 0x27, 0x11, 0x0E, (byte) -51, 0x2D, 0x16, (byte) -4, 0x1B,
                    (byte) -2, 0x11, 0x0A, 0x21, 0x0D, (byte) -69, 0x45, 0x20, 0x17, 0x01, 0x15, 0x07,
                    0x1C, 0x0E, 0x2F, 0x0F, (byte) -3, 0x13, 0x14, (byte) -65, 0x45, 0x20, 0x17, 0x01, 0x15,
                     0x07, 0x1C, 0x0E, 0x2A, 0x0B, 0x11, (byte) -65, 0x45, 0x20, 0x17, 0x01, 0x15, 0x07,
                    0x1C, 0x0E};
    private static int decodeOffset = 0x34;

    /**
     * Decodes a string from the encoded table.
     */
    private static String decodeString(byte offset, short start, short lengthBase) {
        // Builds 19 - lengthBase bytes, so lengthBase must be at most 18. At 19 the write to
        // result[0] fails, and above 19 the array size is negative. For example, lengthBase 4
        // gives 15 bytes.
        int length = 19 - lengthBase;
        int index = 0;
        byte[] data = encodedStrings;
        // The first table entry read is at 55 - offset. Each later byte adds the next entry minus
        // 14 to the previous byte, so offset and length must keep the reads inside the table.
        int position = 54 - offset;
        int value = 83 - start;
        byte[] result = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = last + position - 14;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                // Each byte becomes one char with a zero high byte, so no charset is involved.
                // intern returns the shared canonical instance.
                return new String(result, 0).intern();
            }
            index++;
            value = value + data[position] - 14;
        }
    }
}
