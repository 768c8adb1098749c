/*
 * Parses and builds the byte payload for a TWS group: byte 0 holds the master's TwsMode ordinal,
 * byte 1 the partner count, then one 9-byte TwsDevice record per partner. The master MAC is not
 * part of this payload, so parseTwsGroup takes it as a separate argument and getBytes leaves it
 * out. A single mutable partner list backs the lookups, the MAC-set queries and the add and remove
 * methods. Custom serialization writes the fields in an order that readObject reads back.
 */
package com.apple.bondlibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.DataFormatException;

import internal.BtpUtils;

public class TwsGroup implements Serializable
{
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = TwsGroup.class.getSimpleName();

    /**
     * Payload layout: the mode sits at 0, the count at 1, and the partner records start at 2.
     */
    private static final int TWS_MASTER_MODE_INDEX = 0;
    private static final int TWS_PARTNER_COUNT_INDEX = 1;
    private static final int TWS_PARTNERS_START_INDEX = 2;
    private static final int MAC_ADDRESS_DATA_SIZE = 6;

    private static final long serialVersionUID = 4019543698239566823L;

    /**
     * Builds a group from the master MAC and the payload, and throws DataFormatException on bad
     * input or on any bad partner record.
     */
    public static TwsGroup parseTwsGroup(byte[] masterMACAddress, byte[] twsGroupData) throws DataFormatException
    {
        // Needs at least the mode and count bytes, and a mode from 0 to 4 so that it indexes one
        // of TwsMode's five values.
        if (masterMACAddress == null || twsGroupData == null || twsGroupData.length < 2
                || twsGroupData[TWS_MASTER_MODE_INDEX] < 0
                || twsGroupData[TWS_MASTER_MODE_INDEX] >= TwsMode.values().length)
        {
            throw new DataFormatException("values passed to parseTwsGroup are invalid");
        }

        TwsMode masterTwsMode = TwsMode.values()[twsGroupData[TWS_MASTER_MODE_INDEX]];
        // The count is a signed byte, so a negative value makes the loop below run zero times and
        // gives an empty partner list.
        int partnersCount = twsGroupData[TWS_PARTNER_COUNT_INDEX];
        List<TwsDevice> partners = new ArrayList<TwsDevice>();

        // Each partner takes a 9-byte slice; with two partners the slices are [2,11) and [11,20).
        int start = TWS_PARTNERS_START_INDEX;
        int end = start + TwsDevice.DATA_SIZE;
        for (int i = 0; i < partnersCount; i++)
        {
            byte[] twsPartnerData = Arrays.copyOfRange(twsGroupData, start, end);
            // Any DataFormatException from a partner record propagates and aborts the whole parse.
            TwsDevice partner = TwsDevice.parseTwsDevice(twsPartnerData);
            start += TwsDevice.DATA_SIZE;
            end += TwsDevice.DATA_SIZE;

            partners.add(partner);
        }

        TwsGroup twsGroup = new TwsGroup(masterMACAddress, masterTwsMode, partners);

        return twsGroup;
    }

    /**
     * Reads six MAC bytes, the MAC string, the mode ordinal and the partner list, the same order
     * writeObject uses.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        mMasterMacAddressBytes = new byte[MAC_ADDRESS_DATA_SIZE];
        in.read(mMasterMacAddressBytes);

        mMasterMacAddress = (String) in.readObject();
        mMasterTwsMode = TwsMode.values()[in.readInt()];
        mTwsPartnerList = (List<TwsDevice>) in.readObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.write(mMasterMacAddressBytes);
        out.writeObject(mMasterMacAddress);
        out.writeInt(mMasterTwsMode.ordinal());
        // The partner list is written as one object, so each TwsDevice goes through its own
        // writeObject.
        out.writeObject(mTwsPartnerList);
    }

    /** 6 bytes long. */
    private byte[] mMasterMacAddressBytes;
    private String mMasterMacAddress;

    private TwsMode mMasterTwsMode;

    private List<TwsDevice> mTwsPartnerList;

    /**
     * Stores the given list itself, so later changes made through this group show up in the
     * caller's list and the reverse.
     */
    public TwsGroup(byte[] macAddress, TwsMode twsMode, List<TwsDevice> twsPartners)
    {
        mMasterMacAddressBytes = macAddress;
        mMasterMacAddress = BtpUtils.toMacString(mMasterMacAddressBytes);
        mMasterTwsMode = twsMode;
        mTwsPartnerList = twsPartners;
    }

    public byte[] getBytes()
    {
        // Payload size is 2 plus 9 per partner; two partners give 2 + 18 = 20 bytes.
        final int partnerCount = getPartners().size();
        final int loadSize = TWS_PARTNERS_START_INDEX + partnerCount * TwsDevice.DATA_SIZE;

        byte[] data = new byte[loadSize];

        data[TWS_MASTER_MODE_INDEX] = (byte) getMasterTwsMode().ordinal();
        // The count is cast to a byte, matching the single count byte that parseTwsGroup reads.
        data[TWS_PARTNER_COUNT_INDEX] = (byte) partnerCount;

        int off = TWS_PARTNERS_START_INDEX;
        for (TwsDevice partner : getPartners())
        {
            byte[] partnerData = partner.getBytes();
            System.arraycopy(partnerData, 0, data, off, partnerData.length);

            off += partnerData.length;
        }

        return data;
    }

    public byte[] getMasterMacAddressBytes()
    {
        return mMasterMacAddressBytes;
    }

    /**
     * @return The MAC Address of the Master.
     */
    public String getMasterMacAddress()
    {
        return mMasterMacAddress;
    }

    public TwsMode getMasterTwsMode()
    {
        return mMasterTwsMode;
    }

    /**
     * Collects each partner MAC plus the master MAC into a set, so duplicate addresses appear only
     * once.
     */
    public Set<String> getMacAddresses()
    {
        Set<String> macAddresses = new HashSet<String>();

        for (TwsDevice twsPartner : mTwsPartnerList)
        {
            macAddresses.add(twsPartner.getMacAddress());
        }

        macAddresses.add(mMasterMacAddress);

        return macAddresses;
    }

    /**
     * @param macAddress The MAC Address of the TWS Device we are trying to find.
     * @return The TWS Device if found, null otherwise.
     */
    public TwsDevice getTwsPartner(String macAddress)
    {
        // Compares MAC strings for an exact match and returns the first partner that matches.
        for (TwsDevice twsDevice : mTwsPartnerList)
        {
            if ((twsDevice.getMacAddress()).equals(macAddress))
            {
                return twsDevice;
            }
        }

        return null;
    }

    /**
     * @return true if the given set contains the MAC Address of every partner.
     */
    public boolean containsPartners(Set<String> partnerMacAddressList)
    {
        // Checks only the partners, not the master; with an empty partner list this returns true.
        for (TwsDevice twsDevice : mTwsPartnerList)
        {
            final boolean found = partnerMacAddressList.contains(twsDevice.getMacAddress());

            if (!found)
            {
                return false;
            }
        }

        return true;
    }

    public void setMasterTwsMode(TwsMode masterTwsMode)
    {
        mMasterTwsMode = masterTwsMode;
    }

    /**
     * Clears and refills the existing list rather than replacing it, so references from
     * getPartners stay current.
     */
    public void setPartnerList(Collection<TwsDevice> partners)
    {
        mTwsPartnerList.clear();
        mTwsPartnerList.addAll(partners);
    }

    public void addPartner(TwsDevice partner)
    {
        mTwsPartnerList.add(partner);
    }

    public void removePartner(TwsDevice partner)
    {
        mTwsPartnerList.remove(partner);
    }

    public void removePartners(Collection<TwsDevice> partners)
    {
        mTwsPartnerList.removeAll(partners);
    }

    /**
     * Returns the live list, not a copy, so callers see and make changes to the group's partners.
     */
    public List<TwsDevice> getPartners()
    {
        return mTwsPartnerList;
    }

    /**
     * Walks the partner list only when it is present, calling print on each partner.
     */
    public void print()
    {
        if (mTwsPartnerList != null)
        {
            mTwsPartnerList.size();
            for (TwsDevice partner : mTwsPartnerList)
            {
                partner.print();
            }
        }
    }
}
