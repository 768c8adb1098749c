package com.apple.vienna.v5.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Reflection;
import unnamed.PropertyTypeCompanion;

/**
 * The kind of value a property holds
 */
public enum PropertyType {
    /** integer */
    Int,
    /** String */
    String,
    /** Long */
    Long,
    /** Float */
    Float,
    /** Double */
    Double,
    /** ByteArray */
    ByteArray,
    /** List<Feature> */
    ListFeatureEnum,
    /** List<ProductAuthToken> */
    ListAuthToken,
    /** ConnectionState */
    ConnectionState,
    /** Boolean */
    Boolean,
    /** BeatsIdentification */
    BeatsIdentification,
    /** BeatsInfo */
    BeatsInfo,
    /** BudLocation */
    BudLocation,
    /** FirmwareUpdateState */
    FirmwareUpdateState,
    /** FirmwareUpdateType */
    FirmwareUpdateType,
    /** SASSActiveState */
    SASSActiveState,
    /** SharingMode */
    SharingMode,
    /** BeatsProtocol */
    BeatsProtocol,
    /** GAPAAuthenticationState */
    GAPAAuthenticationState,
    /** PartnerMode */
    PartnerMode,
    PartnerDevice,
    /** EndCallV2 */
    EndCallV2,
    ButtonMode,
    ButtonModeCached,
    /** BatteryInfoSharingMode */
    BatteryInfoSharingMode,
    /** SharingRole */
    SharingRole,
    /** SharingChannel */
    SharingChannel,
    /** SharingName */
    SharingName,
    /** Transport */
    Transport,
    /** EarCushionInfo */
    EarCushionInfo;

    /**
     * Captures values() once, in declaration order; getEntries returns this same object on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final PropertyTypeCompanion Companion = new PropertyTypeCompanion();
    /**
     * Gives "vienna_" plus the simple class name, i.e. "vienna_PropertyType".
     */
    public static final String tag = "vienna_" + Reflection.getOrCreateKotlinClass(PropertyType.class).getSimpleName();

    /** The companion's toStringValue, where Kotlin callers reach it on the enum. */
    public static String toStringValue(PropertyType type, Object value) {
        return Companion.toStringValue(type, value);
    }

    /** toStringValue under the name DevicePropertyRepository calls. */
    public static String encode(PropertyType type, Object value) {
        return toStringValue(type, value);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
