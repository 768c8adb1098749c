/*
 * Parses and builds the fixed 9-byte record for one TWS partner: a device id byte, six MAC bytes,
 * a volume sync state ordinal and a confirmation flag. parseTwsDevice checks the length and the
 * state ordinal before it builds an instance, and getBytes writes the same layout back. Java
 * serialization is custom: writeObject stores the MAC bytes, MAC string, state ordinal and flag in
 * a fixed order that readObject must read back in the same order.
 */
package com.apple.bondlibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.zip.DataFormatException;

import internal.BtpUtils;

public class TwsDevice implements Serializable
{
    private static final String TAG = TwsDevice.class.getSimpleName();

    /**
     * Byte positions in the 9-byte record: 0 is the id, 1 to 6 are the MAC, 7 is the sync state
     * and 8 is the flag.
     */
    private static final int DEVICE_INDEX = 0;
    private static final int MAC_ADDRESS_INDEX = 1;
    private static final int TWS_VOLUME_SYNC_STATE_INDEX = 7;
    private static final int REQUIRES_CONFIRMATION_INDEX = 8;
    private static final int MAC_ADDRESS_DATA_SIZE = 6;

    public static final int DATA_SIZE = 9; // DeviceId + MacAddress + TwsVolumeSyncState + RequiresConfirmation;

    private static final long serialVersionUID = 2904615238692842124L;

    /**
     * Turns exactly one 9-byte record into a TwsDevice, or throws DataFormatException on a null
     * array, a wrong length or an out-of-range state.
     */
    public static TwsDevice parseTwsDevice(byte[] twsDeviceData) throws DataFormatException
    {
        if (twsDeviceData == null)
        {
            throw new DataFormatException("twsDeviceData cannot be null");
        }

        if (twsDeviceData.length != DATA_SIZE)
        {
            throw new DataFormatException("twsDeviceData must be of size " + DATA_SIZE + " not of size "
                    + twsDeviceData.length);
        }

        // Bytes are signed, so values 0x80 to 0xFF read as negative and are rejected by the
        // lower-bound check.
        int twsVolumeSyncStateIndex = twsDeviceData[TWS_VOLUME_SYNC_STATE_INDEX];
        if (twsVolumeSyncStateIndex < 0 || twsVolumeSyncStateIndex >= TwsVolumeSyncState.values().length)
        {
            throw new DataFormatException("twsDeviceData contains an invalid volume sync state: "
                    + twsVolumeSyncStateIndex);
        }

        // The sign is kept, so 0xFF becomes -1; getBytes casts back to a byte, so the original
        // byte is restored.
        int deviceId = (int) twsDeviceData[DEVICE_INDEX];
        // The end index is exclusive, so this copies indices 1 through 6, the six MAC bytes.
        byte[] macAddress = Arrays.copyOfRange(twsDeviceData, MAC_ADDRESS_INDEX, MAC_ADDRESS_INDEX
                + MAC_ADDRESS_DATA_SIZE);
        TwsVolumeSyncState twsVolumeSyncState = TwsVolumeSyncState.values()[twsVolumeSyncStateIndex];
        // Only a byte of exactly 1 means true; 0 or any other value means false.
        boolean requiresConfirmation = (twsDeviceData[REQUIRES_CONFIRMATION_INDEX] == 1) ? true : false;

        TwsDevice twsDevice = new TwsDevice(deviceId, macAddress, twsVolumeSyncState, requiresConfirmation);

        return twsDevice;
    }

    /** 6 bytes long */
    private byte[] mMacAddressBytes;
    private String mMacAddress;

    /** Device ID. */
    private int mDeviceId;

    /**
     * The volume sync state of this device.
     */
    private TwsVolumeSyncState mTwsVolumeSyncState;

    /** Flag indicating whether a confirmation is required. */
    private boolean mRequiresConfirmation;

    /**
     * @param deviceId The device id of the TwsDevice.
     * @param macAddress The MAC Address of the TwsDevice.
     * @param twsVolumeSyncState {@link TwsVolumeSyncState} the device will be set to.
     * @param requiresConfirmation Whether a confirmation is required for this device.
     */
    public TwsDevice(int deviceId, byte[] macAddress, TwsVolumeSyncState twsVolumeSyncState,
                     boolean requiresConfirmation)
    {
        mDeviceId = deviceId;
        // The string form is built once here, and the byte array is kept as the same object, not a
        // copy.
        mMacAddress = BtpUtils.toMacString(macAddress);
        mMacAddressBytes = macAddress;
        mTwsVolumeSyncState = twsVolumeSyncState;
        mRequiresConfirmation = requiresConfirmation;

        print();
    }

    /**
     * Reads in the same order writeObject writes: six raw bytes, the MAC string, the state
     * ordinal, then the flag.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        mMacAddressBytes = new byte[MAC_ADDRESS_DATA_SIZE];
        in.read(mMacAddressBytes);

        mMacAddress = (String) in.readObject();
        mTwsVolumeSyncState = TwsVolumeSyncState.values()[in.readInt()];
        mRequiresConfirmation = in.readBoolean();
    }

    /**
     * Writes the raw MAC bytes first because readObject reads a fixed six bytes before the string.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.write(mMacAddressBytes);
        out.writeObject(mMacAddress);
        out.writeInt(mTwsVolumeSyncState.ordinal());
        out.writeBoolean(mRequiresConfirmation);
    }

    public void print()
    {
    }

    /**
     * Rebuilds the 9-byte wire record, so parseTwsDevice(getBytes()) gives back the same id, MAC,
     * state and flag.
     */
    public byte[] getBytes()
    {
        byte[] data = new byte[DATA_SIZE];

        data[DEVICE_INDEX] = (byte) mDeviceId;
        // The MAC is expected to be six bytes, so it fills indices 1 to 6 and leaves 7 and 8 for
        // the fields below.
        System.arraycopy(mMacAddressBytes, 0, data, MAC_ADDRESS_INDEX, mMacAddressBytes.length);
        data[TWS_VOLUME_SYNC_STATE_INDEX] = (byte) mTwsVolumeSyncState.ordinal();
        data[REQUIRES_CONFIRMATION_INDEX] = (byte) (mRequiresConfirmation ? 1 : 0);

        return data;
    }

    public byte[] getMacAddressBytes()
    {
        return mMacAddressBytes;
    }

    /**
     * @return The MAC Address of the TWS Device.
     */
    public String getMacAddress()
    {
        return mMacAddress;
    }

    public int getDeviceId()
    {
        return mDeviceId;
    }

    public boolean requiresConfirmation()
    {
        return mRequiresConfirmation;
    }

    public void setRequiresConfirmation(boolean requiresConfirmation)
    {
        mRequiresConfirmation = requiresConfirmation;
    }

    public TwsVolumeSyncState getTwsVolumeSyncState()
    {
        return mTwsVolumeSyncState;
    }
}
