package com.apple.vienna.v4.coreutil.model.data;

import android.os.Build;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Analytics record. Each field carries a snake_case name in its annotation, for example osVersion
 * has "os_version".
 */
public final class ViennaAnalytics {
    private static final String ANALYTICS_TYPE = "android";
    public static final String DEFAULT_VALUE = "";
    /**
     * Every instance reports schema version "2" and type "android"; the constructor always assigns
     * these.
     */
    private static final String SCHEMA_VERSION = "2";
    public static final Companion Companion = new Companion();
    /**
     * The six public fields start as null and must be set after construction. Their getters never
     * return null: an unset field throws instead.
     */
    @b9.a_2
    @b9.c_2("application_version")
    public String applicationVersion;
    @b9.a_2
    @b9.c_2("category")
    public String category;
    @b9.a_2
    @b9.c_2("data")
    public Data data;
    @b9.a_2
    @b9.c_2("installation_source")
    public String installationSource;
    @b9.a_2
    @b9.c_2("subcategory")
    public String subcategory;
    @b9.a_2
    @b9.c_2("vienna_uuid")
    public String viennaUuid;
    /**
     * The private final fields are captured once in the constructor. They describe the device and
     * moment when the object was created, not when it was sent.
     */
    @b9.a_2
    @b9.c_2("language")
    private final String language;
    @b9.a_2
    @b9.c_2("timestamp")
    private final long timestamp;
    @b9.a_2
    @b9.c_2("device_model")
    private final String deviceModel;
    @b9.a_2
    @b9.c_2("device_manufacturer")
    private final String deviceManufacturer;
    @b9.a_2
    @b9.c_2("schema_version")
    private final String schemaVersion;
    @b9.a_2
    @b9.c_2("type")
    private final String type;
    @b9.a_2
    @b9.c_2("os_version")
    private final String osVersion;

    public ViennaAnalytics() {
        // BCP 47 tag of the default locale at construction, for example "en-US".
        final String languageTag = Locale.getDefault().toLanguageTag();
        c6.a_2.h(languageTag, "getDefault().toLanguageTag()");
        this.language = languageTag;
        // Epoch milliseconds taken at construction time.
        this.timestamp = new Date().getTime();
        // MODEL, MANUFACTURER and VERSION.RELEASE are read from the platform when the object is
        // created.
        final String model = Build.MODEL;
        c6.a_2.h(model, "MODEL");
        this.deviceModel = model;
        final String manufacturer = Build.MANUFACTURER;
        c6.a_2.h(manufacturer, "MANUFACTURER");
        this.deviceManufacturer = manufacturer;
        this.schemaVersion = SCHEMA_VERSION;
        this.type = ANALYTICS_TYPE;
        final String release = Build.VERSION.RELEASE;
        c6.a_2.h(release, "RELEASE");
        this.osVersion = release;
    }

    public final String getApplicationVersion() {
        // Reads the field once. If it was never set, control reaches throw null, which raises
        // NullPointerException if the preceding call returns.
        final String applicationVersion = this.applicationVersion;
        if (applicationVersion == null) {
            c6.a_2.p("applicationVersion");
            throw null;
        }
        return applicationVersion;
    }

    public final String getCategory() {
        final String category = this.category;
        if (category == null) {
            c6.a_2.p("category");
            throw null;
        }
        return category;
    }

    public final Data getData() {
        final Data data = this.data;
        if (data == null) {
            c6.a_2.p("data");
            throw null;
        }
        return data;
    }

    public final String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getInstallationSource() {
        final String installationSource = this.installationSource;
        if (installationSource == null) {
            c6.a_2.p("installationSource");
            throw null;
        }
        return installationSource;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getSchemaVersion() {
        return this.schemaVersion;
    }

    public final String getSubcategory() {
        final String subcategory = this.subcategory;
        if (subcategory == null) {
            c6.a_2.p("subcategory");
            throw null;
        }
        return subcategory;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getType() {
        return this.type;
    }

    public final String getViennaUuid() {
        final String viennaUuid = this.viennaUuid;
        if (viennaUuid == null) {
            c6.a_2.p("viennaUuid");
            throw null;
        }
        return viennaUuid;
    }

    public final void setApplicationVersion(String applicationVersion) {
        c6.a_2.i(applicationVersion, "<set-?>");
        this.applicationVersion = applicationVersion;
    }

    public final void setCategory(String category) {
        c6.a_2.i(category, "<set-?>");
        this.category = category;
    }

    public final void setData(Data data) {
        c6.a_2.i(data, "<set-?>");
        this.data = data;
    }

    public final void setInstallationSource(String installationSource) {
        c6.a_2.i(installationSource, "<set-?>");
        this.installationSource = installationSource;
    }

    public final void setSubcategory(String subcategory) {
        c6.a_2.i(subcategory, "<set-?>");
        this.subcategory = subcategory;
    }

    public final void setViennaUuid(String viennaUuid) {
        c6.a_2.i(viennaUuid, "<set-?>");
        this.viennaUuid = viennaUuid;
    }

    public enum Category {
        NONE,
        DEVICE_FEATURE,
        COMPONENT,
        ACTION,
        HOST
    }

    public static final class Companion {
    }

    /**
     * All five values are strings, including productId, which is an int in BeatsLog.
     */
    public static final class Data {
        @b9.a_2
        @b9.c_2("product_id")
        private final String productId;
        @b9.a_2
        @b9.c_2("firmware_version")
        private final String firmwareVersion;
        @b9.a_2
        @b9.c_2("value")
        private final String value;
        @b9.a_2
        @b9.c_2("origin")
        private final String origin;
        @b9.a_2
        @b9.c_2("extra")
        private final String extra;

        public Data(String productId, String firmwareVersion, String value, String origin, String extra) {
            super();
            c6.a_2.i(productId, "productId");
            c6.a_2.i(firmwareVersion, "firmwareVersion");
            c6.a_2.i(value, "value");
            c6.a_2.i(origin, "origin");
            c6.a_2.i(extra, "extra");
            this.productId = productId;
            this.firmwareVersion = firmwareVersion;
            this.value = value;
            this.origin = origin;
            this.extra = extra;
        }

        public final String getExtra() {
            return this.extra;
        }

        public final String getFirmwareVersion() {
            return this.firmwareVersion;
        }

        public final String getOrigin() {
            return this.origin;
        }

        public final String getProductId() {
            return this.productId;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Only COLOR_ID formats its argument, so set("3") gives "color_id:3". LEFT and RIGHT return ""
     * for any value.
     */
    public enum Earbud {
        LEFT,
        RIGHT,
        COLOR_ID {
            @Override
            public final String set(String value) {
                c6.a_2.i(value, "value");
                // The fixed "en" locale keeps the output the same whatever the device locale is.
                final Locale locale = new Locale("en");
                final String format = "color_id:%s";
                final Object[] args = new Object[] {
                        value
                };
                // Copying the one-element array changes nothing, so the result equals formatting
                // value directly.
                final String format2 = String.format(locale, format, Arrays.copyOf(args, 1));
                c6.a_2.h(format2, "format(locale, format, *args)");
                return format2;
            }
        };

        /**
         * Default used by LEFT and RIGHT. The value is ignored and "" is returned.
         */
        public String set(String value) {
            c6.a_2.i(value, "value");
            return "";
        }
    }

    public enum Feature {
        NONE,
        LOCATION,
        RENAME,
        ANC,
        SEAL_TEST,
        REGISTER,
        FW_UPDATE,
        BUTTON_MODE_ADVANCED,
        BUTTON_MODE,
        END_CALL_CONTROL,
        MUTE_CALL_CONTROL,
        MICROPHONE,
        CUE_SOUNDS,
        IN_EAR_DETECTION,
        AUTO_PLAY,
        AUTO_ANSWER,
        ONE_BUD_ANC,
        AMPLIFY_MODE,
        STEREO_MODE,
        DJ_MODE,
        WIDGET,
        APPLICATION,
        CLICK,
        ACCESSORY,
        PERMISSION_ACCEPTED,
        SCREEN_TIME,
        GAPA_AUTHENTICATION,
        TONE_VOLUME,
        IN_CASE_TONE,
        IN_CASE_TONE_VOLUME;
    }

    public enum Origin {
        APPLICATION,
        WIDGET,
        ACCESSORY,
        SYSTEM;
    }

    public enum State {
        UNKNOWN,
        TRANSPARENCY,
        ON,
        OFF,
        SUCCESS,
        FAILED,
        VOLUME_CONTROL_OFF,
        VOLUME_CONTROL_ON,
        NOISE_CONTROL,
        VOICE_ASSISTANT,
        VOLUME_DOWN,
        VOLUME_UP,
        PRESS_ONCE,
        PRESS_TWICE,
        AUTOMATICALLY,
        RIGHT,
        LEFT,
        ADDED,
        REMOVED,
        INSTALLED,
        UPDATED,
        CONNECTED,
        DISCONNECTED,
        LOCATION,
        BLUETOOTH,
        PAIRED,
        CANCELED;
    }
}
