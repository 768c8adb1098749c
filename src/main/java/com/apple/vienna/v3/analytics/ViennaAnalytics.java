package com.apple.vienna.v3.analytics;

import android.os.Build;

import java.util.Date;
import java.util.Locale;

import ra.e0_2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents an analytics entry to be sent to the analytics server.
 */
public final class ViennaAnalytics {

    /** Default string value used when a param is not set. */
    public static final String DEFAULT_VALUE = "";

    public static final Companion Companion = new Companion();

    /** An enum representation for possible analytics targets. */
    public enum Target {
        APPLICATION, WIDGET, ACCESSORY, SYSTEM
    }

    /** An enum representation for possible analytics kinds (serving as event categories). */
    public enum Kind {
        NONE, DEVICE_FEATURE, COMPONENT, ACTION, HOST
    }

    /** An enum representation for possible analytics subcategories. */
    public enum Subcategory {
        NONE, LOCATION, RENAME, ANC, SEAL_TEST, REGISTER, FW_UPDATE,
        BUTTON_MODE_ADVANCED, BUTTON_MODE, END_CALL_CONTROL, MICROPHONE, CUE_SOUNDS,
        IN_EAR_DETECTION, AUTO_PLAY, AUTO_ANSWER, ONE_BUD_ANC, AMPLIFY_MODE,
        STEREO_MODE, DJ_MODE, WIDGET, APPLICATION, CLICK, ACCESSORY, PERMISSION_ACCEPTED, SCREEN_TIME
    }

    /** An enum representation for possible analytics values. */
    public enum Event {
        UNKNOWN, TRANSPARENCY, ON, OFF, SUCCESS, FAILED, VOLUME_CONTROL_OFF, VOLUME_CONTROL_ON,
        NOISE_CONTROL, VOICE_ASSISTANT, VOLUME_DOWN, VOLUME_UP, PRESS_ONCE, PRESS_TWICE,
        AUTOMATICALLY, RIGHT, LEFT, ADDED, REMOVED, INSTALLED, UPDATED, CONNECTED, DISCONNECTED,
        LOCATION, BLUETOOTH, PAIRED, CANCELED
    }

    /** An enum representation for possible analytics params. */
    public enum Param {
        LEFT,
        RIGHT,
        COLOR_ID {
            @Override
            public final String set(String value) {
                e0_2.g(value, "value");
                // The locale is fixed to "en", so the text does not depend on the device locale.
                // For example, a value of "12" gives "color_id:12".
                String formatted = String.format(new Locale("en"), "color_id:%s", value);
                e0_2.f(formatted, "format(locale, format, *args)");
                return formatted;
            }
        };

        /**
         * The base version ignores value and returns DEFAULT_VALUE, so LEFT and RIGHT always give
         * an empty string. Only COLOR_ID overrides this.
         */
        public String set(String value) {
            e0_2.g(value, "value");
            return DEFAULT_VALUE;
        }
    }

    /** The schema version is only being updated if the structure of the payload changes. */
    private static final String SCHEMA_VERSION = "2";
    /** The analytics type, always "android". */
    private static final String ANALYTICS_TYPE = "android";

    /** The language tag from the currently set locale on the device, e.g. "en-US". */
    @SerializedName("language")
    @Expose
    private final String language;
    /** The timestamp in milliseconds at construction time. */
    @SerializedName("timestamp")
    @Expose
    private final long timestamp;
    /** The device model. */
    @SerializedName("device_model")
    @Expose
    private final String deviceModel;
    /** The device manufacturer. */
    @SerializedName("device_manufacturer")
    @Expose
    private final String deviceManufacturer;
    /** See SCHEMA_VERSION. */
    @SerializedName("schema_version")
    @Expose
    private final String schemaVersion;
    /** See ANALYTICS_TYPE. */
    @SerializedName("type")
    @Expose
    private final String type;
    /** The device Android version. */
    @SerializedName("os_version")
    @Expose
    private final String osVersion;

    // These fields need to be set once the analytics is built
    @SerializedName("application_version")
    @Expose
    public String applicationVersion;

    /**
     * This field and the ones below are public, so they can be assigned directly, bypassing the
     * setters.
     */
    @SerializedName("installation_source")
    @Expose
    public String installationSource;

    @SerializedName("vienna_uuid")
    @Expose
    public String viennaUuid;

    @SerializedName("category")
    @Expose
    public String category;

    @SerializedName("subcategory")
    @Expose
    public String subcategory;

    /**
     * The nested Data object is serialized under the "data" key of this entry.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Constructs a new analytics entry including all fields that are set in runtime.
     */
    public ViennaAnalytics() {
        // The language is read once, when the entry is constructed. A locale change made later
        // does not show in this entry.
        String languageTag = Locale.getDefault().toLanguageTag();
        e0_2.f(languageTag, "getDefault().toLanguageTag()");
        this.language = languageTag;
        // This is wall-clock milliseconds since the epoch, taken at construction rather than when
        // the entry is sent.
        this.timestamp = (new Date()).getTime();
        String model = Build.MODEL;
        e0_2.f(model, "MODEL");
        this.deviceModel = model;
        String manufacturer = Build.MANUFACTURER;
        e0_2.f(manufacturer, "MANUFACTURER");
        this.deviceManufacturer = manufacturer;
        // These two values are constants and are the same on every entry.
        this.schemaVersion = SCHEMA_VERSION;
        this.type = ANALYTICS_TYPE;
        String release = Build.VERSION.RELEASE;
        e0_2.f(release, "RELEASE");
        this.osVersion = release;
    }

    public final String getApplicationVersion() {
        // If the call above returns, "throw null" raises a NullPointerException. So this getter
        // never returns null: it fails until the field has been set.
        if (applicationVersion == null) {
            e0_2.o("applicationVersion");
            throw null;
        }
        return applicationVersion;
    }

    public final String getCategory() {
        if (category == null) {
            e0_2.o("category");
            throw null;
        }
        return category;
    }

    public final Data getData() {
        if (data == null) {
            e0_2.o("data");
            throw null;
        }
        return data;
    }

    /**
     * The device fields are final and filled in the constructor, so these getters need no unset
     * check.
     */
    public final String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final String getInstallationSource() {
        if (installationSource == null) {
            e0_2.o("installationSource");
            throw null;
        }
        return installationSource;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getSchemaVersion() {
        return schemaVersion;
    }

    public final String getSubcategory() {
        if (subcategory == null) {
            e0_2.o("subcategory");
            throw null;
        }
        return subcategory;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getType() {
        return type;
    }

    public final String getViennaUuid() {
        if (viennaUuid == null) {
            e0_2.o("viennaUuid");
            throw null;
        }
        return viennaUuid;
    }

    /**
     * Sets the value for applicationVersion.
     * @param applicationVersion value
     */
    public final void setApplicationVersion(String applicationVersion) {
        e0_2.g(applicationVersion, "<set-?>");
        this.applicationVersion = applicationVersion;
    }

    /**
     * Sets the value for category.
     * @param category value
     */
    public final void setCategory(String category) {
        e0_2.g(category, "<set-?>");
        this.category = category;
    }

    /**
     * Sets the value for data.
     * @param data value
     */
    public final void setData(Data data) {
        e0_2.g(data, "<set-?>");
        this.data = data;
    }

    /**
     * Sets the value for installationSource.
     * @param installationSource value
     */
    public final void setInstallationSource(String installationSource) {
        e0_2.g(installationSource, "<set-?>");
        this.installationSource = installationSource;
    }

    /**
     * Sets the value for viennaUuid.
     * @param viennaUuid value
     */
    public final void setViennaUuid(String viennaUuid) {
        e0_2.g(viennaUuid, "<set-?>");
        this.viennaUuid = viennaUuid;
    }

    /**
     * Sets the value for subcategory.
     * @param subcategory value
     */
    public final void setSubcategory(String subcategory) {
        e0_2.g(subcategory, "<set-?>");
        this.subcategory = subcategory;
    }

    public static final class Companion {

    }

    /** Represents a nested class required for serialization including detailed analytics data. */
    public static final class Data {

        /**
         * All five values are required when the object is built and cannot change afterwards.
         */
        public Data(String productId, String firmwareVersion, String value, String origin, String extra) {
            e0_2.g(productId, "productId");
            e0_2.g(firmwareVersion, "firmwareVersion");
            e0_2.g(value, "value");
            e0_2.g(origin, "origin");
            e0_2.g(extra, "extra");
            this.productId = productId;
            this.firmwareVersion = firmwareVersion;
            this.value = value;
            this.origin = origin;
            this.extra = extra;
        }

        public final String getExtra() {
            return extra;
        }

        public final String getFirmwareVersion() {
            return firmwareVersion;
        }

        public final String getOrigin() {
            return origin;
        }

        public final String getProductId() {
            return productId;
        }

        public final String getValue() {
            return value;
        }

        @SerializedName("product_id")
        @Expose
        private final String productId;

        @SerializedName("firmware_version")
        @Expose
        private final String firmwareVersion;

        @SerializedName("value")
        @Expose
        private final String value;

        @SerializedName("origin")
        @Expose
        private final String origin;

        @SerializedName("extra")
        @Expose
        private final String extra;

    }
}
