/*
 * Stores one property entry as a name, a device Bluetooth address, a value already rendered as a
 * string, and an id. Only the id can change after construction. The second constructor follows
 * Kotlin's default-argument bridge convention: the mask says which arguments were omitted.
 */
package com.apple.vienna.v5.data.models.properties;

import com.apple.vienna.v5.data.database.Property;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseProperty {
    public static final int $stable = 8;
    private final Property name;
    private final String deviceBtAddress;
    private final String stringValue;
    private long id;

    public BaseProperty(Property name, String deviceBtAddress, String stringValue, long id) {
        this.name = name;
        this.deviceBtAddress = deviceBtAddress;
        this.stringValue = stringValue;
        this.id = id;
    }

    /** Uses 0 as the id when bit 8 of the mask is set */
    public BaseProperty(Property name, String deviceBtAddress, String stringValue, long id, int mask,
            DefaultConstructorMarker marker) {
        // Only the bit with value 8 matters. With mask 9, 9 & 8 = 8, so the id becomes 0; with
        // mask 1, 1 & 8 = 0, and the passed id is kept.
        this(name, deviceBtAddress, stringValue, (mask & 8) != 0 ? 0L : id);
    }

    public final String getDeviceBtAddress() {
        return deviceBtAddress;
    }

    public final long getId() {
        return id;
    }

    public final Property getName() {
        return name;
    }

    public final String getStringValue() {
        return stringValue;
    }

    /**
     * id is the only mutable field, so the id can be set after the entry is built while the other
     * fields stay fixed.
     */
    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Produces text such as "(name:X, deviceBtAddress:Y, value:Z, id=5)", with '=' used only
        // before the id.
        return "(" +
                "name:" + name +
                ", " +
                "deviceBtAddress:" + deviceBtAddress +
                ", " +
                "value:" + stringValue +
                ", " +
                "id=" + id +
                ")";

    }

}
