package com.apple.bondlibrary;

import com.apple.btpclient.BtpClient;
import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;

import internal.BtpUtils;
import internal.DeviceListener;

/**
 * A Device emulation object for UI development and testing. This Device starts off in a disconnected state with default mock values. You can then update the Device properties and check the behavior of your app in response.
 *
 */
public class MockDevice extends Device {
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = "MockBeatsBondDevice";

    private static final long serialVersionUID = 75159366156117348L;

    /**
     * Kept here because getConnectionStatus is overridden to return it. isAvailable therefore
     * follows connect and disconnect with no real link.
     */
    private ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;

    /**
     * Constructs a new instance of {@code MockDevice} with the desired property values.
     *
     * @param name         The name of the assigned device.
     * @param productId    Should be one of            {@link Device#PRODUCT_ID_FAIRCHILD},
     *                     {@link Device#PRODUCT_ID_FAIRCHILD_BAD},
     *                     {@link Device#PRODUCT_ID_MAGNOLIA}, {@link Device#PRODUCT_ID_PIXIE_WIRELESS},
     *                     {@link Device#PRODUCT_ID_KING_JAMES_WIRELESS}, {@link Device#PRODUCT_ID_HAN_WIRELESS}
     * @param colorId      The color id of the assigned device.
     * @param deviceSetup  True if this is the device is setup.
     */
    public MockDevice(String name, String productId, String colorId, boolean deviceSetup) {
        // MockBtpClient discards writes, so nothing is sent anywhere.
        super(new MockBtpClient());
        super.setName(name);
        // Dispatches to the Device override, so the product name is recomputed. productId must not
        // be null.
        super.setProductId(productId);
        super.setColorId(colorId);
        // A random value gives each mock a distinct serial number, which is not stable across
        // instances.
        super.setSerialNumber(String.valueOf(Math.random()));
        super.setDeviceSetup(deviceSetup);
        super.setFirmwareVersion("0.0.0");
    }

    @Override
    public void connect() {
        // The status is set before notifying, so listeners that call getConnectionStatus see the
        // new value.
        mConnectionStatus = ConnectionStatus.CONNECTED;

        for(DeviceListener listener : getBeatsDeviceListeners()){
            ConnectionStatus connectionStatus = mConnectionStatus;
            ConnectionError error = ConnectionError.NONE;
            listener.onConnectionStatusChanged(this, connectionStatus);
        }
    }

    @Override
    public void disconnect(boolean partial) {
        // partial selects DISCONNECTED_SILENTLY, otherwise DISCONNECTED. Listeners get the same
        // callback either way.
        mConnectionStatus = partial ? ConnectionStatus.DISCONNECTED_SILENTLY : ConnectionStatus.DISCONNECTED;

        for(DeviceListener listener : getBeatsDeviceListeners()){
            ConnectionStatus connectionStatus = mConnectionStatus;
            ConnectionError error = ConnectionError.NONE;
            listener.onConnectionStatusChanged(this, connectionStatus);
        }
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        return mConnectionStatus;
    }

    @Override
    public void assignName(String name) {
        super.setName(name);
        for(DeviceListener listener : getBeatsDeviceListeners()){
            // Echoes command code 74 as if the device had answered. The name is encoded with the
            // platform default charset, and a null name throws after setName has already stored
            // it.
            listener.onDeviceCommand(this, (short) 74, null, name.getBytes(), (byte) 0);
        }
        byte offset = (byte) (encodedStrings[11] + 1);
        byte start = (byte) offset;
        decodeString(offset, start, (byte) start).intern();
    }

    @Override
    public void assignVolume(int volume){
        // The value is stored before any listener runs, so listeners reading the volume see it.
        super.setVolume(volume);
        for(DeviceListener listener : getBeatsDeviceListeners()){
            listener.onDeviceCommand(this, (short) 122, null, BtpUtils.intToBytes(volume), (byte) 0);
        }
    }

    @Override
    public void retrieveVolume() {
        // Retrieve commands carry no payload, so listeners must accept null data here and in the
        // other retrieve methods.
        for(DeviceListener listener : getBeatsDeviceListeners()){
            listener.onDeviceCommand(this, (short) 114, null, null, (byte) 0);
        }
    }

    @Override
    public void retrieveName() {
        for(DeviceListener listener : getBeatsDeviceListeners()){
            listener.onDeviceCommand(this, (short) 66, null, null, (byte) 0);
        }
    }

    @Override
    public void retrieveDeviceSetup() {
        for(DeviceListener listener : getBeatsDeviceListeners()){
            listener.onDeviceCommand(this, (short) 1042, null, null, (byte) 0);
        }
    }

    @Override
    public void assignDeviceSetup(boolean isSetup) {
        super.setDeviceSetup(isSetup);
        for(DeviceListener listener : getBeatsDeviceListeners()){
            listener.onDeviceCommand(this, (short) 1050, null, BtpUtils.booleanToBytes(isSetup), (byte) 0);
        }
    }

    @Override
    public void retrieveFirmwareVersion() {
        for(DeviceListener listener : getBeatsDeviceListeners()){
            listener.onDeviceCommand(this, (short) 162, null, null, (byte) 0);
        }
    }

    /**
     * A mock BtpClient to be used as a dummy object
     * for testing.
     */
    static final class MockBtpClient extends BtpClient {

        /**
         * writeBytes does nothing, and getName returns a fixed address string, so a mock never
         * needs a transport.
         */
        public MockBtpClient() {
            super(0);
        }

        @Override
        public final void writeBytes(byte[] data, int type) {
        }

        @Override
        public final String getName() {
            return "11:22:33:44:55:66";
        }
    }

    /**
     * Read only by this class's decodeString. Its contents and the indexes passed in must change
     * together.
     */
    private static final byte[] encodedStrings =
            new byte[] {0x34, (byte) 0x9d, (byte) 0xa5, (byte) 0xaf, (byte) 0xdc, 0x0a, (byte) 0xf6, 0x27, (byte) 0xdb, 0x02,
                         (byte) 0xeb, (byte) 0xff, 0x2f, (byte) 0xd1, (byte) 0xff, 0x08, 0x1e, (byte) 0xdd, (byte) 0xed, 0x0b,
                         0x04, (byte) 0xfc};
    private static int decodeOffset = 0xA8;

    /**
     * Decodes a string from the encoded table.
     */
    private static String decodeString(byte offset, byte start, int lengthBase)
    {
        // The first byte is offset * 4 + 77. Each later byte subtracts the next table entry and 2;
        // the result is computed as an int and truncated when stored.
        int value = offset * 4 + 77;
        int index = -1;
        // lengthBase must be at most 9 for a non-empty result. For example, lengthBase 5 gives 9
        // bytes.
        int length = 19 - lengthBase * 2;
        // Reading starts at 4 - start * 4, so start must keep every read inside the table.
        int position = 4 - start * 4;
        byte[] data = encodedStrings;
        byte[] result = new byte[length];
        int last = length - 1;
        if (data == null) {
            position++;
            value = last + -value - 2;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            byte current = data[position];
            position++;
            value = value + -current - 2;
        }
    }
}
