/*
 * Models one analytics event as a Gson-serialisable record, in which each @Expose field is written
 * under the snake_case key from its @SerializedName. The constructor fixes the device, locale, OS,
 * schema and type facts and the creation time. Callers then fill the six mutable fields, including
 * the nested Data payload, through setters that refuse null. Reading one of those six before it is
 * set makes its getter throw. send passes the finished object to AnalyticsDispatcher. The nested
 * enums name categories, features, origins, states, actions and error codes, and Earbud.set also
 * builds a value string.
 */
package com.apple.vienna.v4.coreutil.model.data;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AnalyticsDispatcher;

public final class ViennaAnalytics {
    /**
     * Written as the type field of every record by the constructor.
     */
    private static final String ANALYTICS_TYPE = "android";
    public static final String DEFAULT_VALUE = "";
    /**
     * Written as the schema_version of every record. A change here changes the schema version that
     * every later record reports.
     */
    private static final String SCHEMA_VERSION = "2";
    public static final Companion Companion = new Companion();
    /**
     * The six public fields from here on start as null and are filled after construction. Gson
     * reads fields directly, so the getters' null checks do not apply while the record is
     * serialised.
     */
    @Expose
    @SerializedName("application_version")
    public String applicationVersion;
    @Expose
    @SerializedName("category")
    public String category;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("installation_source")
    public String installationSource;
    @Expose
    @SerializedName("subcategory")
    public String subcategory;
    @Expose
    @SerializedName("vienna_uuid")
    public String viennaUuid;
    /**
     * The seven final fields from here on are fixed at construction and describe the device, the
     * locale and the moment the record was made.
     */
    @Expose
    @SerializedName("language")
    private final String language;
    @Expose
    @SerializedName("timestamp")
    private final long timestamp;
    @Expose
    @SerializedName("device_model")
    private final String deviceModel;
    @Expose
    @SerializedName("device_manufacturer")
    private final String deviceManufacturer;
    @Expose
    @SerializedName("schema_version")
    private final String schemaVersion;
    @Expose
    @SerializedName("type")
    private final String type;
    @Expose
    @SerializedName("os_version")
    private final String osVersion;

    /**
     * Captures the default locale as a BCP 47 language tag, the wall-clock time in milliseconds
     * since the epoch, and the Build model, manufacturer and OS release. All of these are taken at
     * construction, so a record built now but sent later still reports the time it was created.
     */
    public ViennaAnalytics() {
        final String languageTag = Locale.getDefault().toLanguageTag();
        Intrinsics.checkNotNullExpressionValue(languageTag, "getDefault().toLanguageTag()");
        this.language = languageTag;
        this.timestamp = new Date().getTime();
        final String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        this.deviceModel = model;
        final String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        this.deviceManufacturer = manufacturer;
        this.schemaVersion = SCHEMA_VERSION;
        this.type = ANALYTICS_TYPE;
        final String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
        this.osVersion = release;
    }

    /**
     * Throws UninitializedPropertyAccessException with the field's name if the field was never
     * set, and the throw null after it is never reached. getCategory, getData,
     * getInstallationSource, getSubcategory and getViennaUuid follow the same rule.
     */
    public final String getApplicationVersion() {
        final String applicationVersion = this.applicationVersion;
        if (applicationVersion == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationVersion");
            throw null;
        }
        return applicationVersion;
    }

    public final String getCategory() {
        final String category = this.category;
        if (category == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
        return category;
    }

    public final Data getData() {
        final Data data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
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
            Intrinsics.throwUninitializedPropertyAccessException("installationSource");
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
            Intrinsics.throwUninitializedPropertyAccessException("subcategory");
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
            Intrinsics.throwUninitializedPropertyAccessException("viennaUuid");
            throw null;
        }
        return viennaUuid;
    }

    /**
     * Each setter rejects null through checkNotNullParameter, which fails before the field is
     * changed.
     */
    public final void setApplicationVersion(String applicationVersion) {
        Intrinsics.checkNotNullParameter(applicationVersion, "<set-?>");
        this.applicationVersion = applicationVersion;
    }

    public final void setCategory(String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public final void setData(Data data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setInstallationSource(String installationSource) {
        Intrinsics.checkNotNullParameter(installationSource, "<set-?>");
        this.installationSource = installationSource;
    }

    public final void setSubcategory(String subcategory) {
        Intrinsics.checkNotNullParameter(subcategory, "<set-?>");
        this.subcategory = subcategory;
    }

    /** Sends this record to the analytics log endpoint, if the user accepted analytics. */
    public final void send() {
        // Passes the whole record, with whichever fields are set at this point, to
        // AnalyticsDispatcher.
        AnalyticsDispatcher.send(this);
    }

    public final void setViennaUuid(String viennaUuid) {
        Intrinsics.checkNotNullParameter(viennaUuid, "<set-?>");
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
     * The payload serialised under the data key. All five values are required strings, so
     * productId is text here, unlike the int product id in BeatsLog.
     */
    public static final class Data {
        @Expose
        @SerializedName("product_id")
        private final String productId;
        @Expose
        @SerializedName("firmware_version")
        private final String firmwareVersion;
        @Expose
        @SerializedName("value")
        private final String value;
        @Expose
        @SerializedName("origin")
        private final String origin;
        @Expose
        @SerializedName("extra")
        private final String extra;

        public Data(String productId, String firmwareVersion, String value, String origin, String extra) {
            super();
            Intrinsics.checkNotNullParameter(productId, "productId");
            Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(origin, "origin");
            Intrinsics.checkNotNullParameter(extra, "extra");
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
     * Earbud.set turns a value into a string. LEFT and RIGHT use the base method and return an
     * empty string whatever they are given, while COLOR_ID overrides it.
     */
    public enum Earbud {
        LEFT,
        RIGHT,
        COLOR_ID {
            // Rejects null, then formats with a fixed English locale, so COLOR_ID.set("7") gives
            // "color_id:7" on any device.
            @Override
            public final String set(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                final Locale locale = new Locale("en");
                final String format = "color_id:%s";
                final Object[] args = new Object[] {
                        value
                };
                final String format2 = String.format(locale, format, Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
                return format2;
            }
        };

        /**
         * Still rejects a null value before returning the empty string.
         */
        public String set(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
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
        IN_CASE_TONE_VOLUME,
        HRM_ADVERTISE,
        AMPLIFY_DJ_MODE,
        STEREO_DJ_MODE,
        EAR_CUSHION;
    }

    /** What happened to an ear cushion (the value of a Feature.EAR_CUSHION event). */
    public enum Action {
        INITIAL_LEFT,
        INITIAL_RIGHT,
        ADD_LEFT,
        ADD_RIGHT,
        REMOVE_LEFT,
        REMOVE_RIGHT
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
        CANCELED,
        ACTIVE,
        ACTIVE_IN_PROGRESS,
        INACTIVE_IN_PROGRESS,
        ASSOCIATION_ALLOWED,
        ASSOCIATION_NOT_ALLOWED,
        RECONNECT_EXIT,
        RECONNECT_FORCE,
        UNGROUP,
        ADD_SPEAKER,
        AMPLIFY,
        STEREO,
        STEREO_SWAP_CHANNEL,
        NOT_AUTHENTICATED,
        FEATURE_GUIDE;
    }

    /** Why an event failed; sent as the record's extra. */
    public enum ErrorCode {
        UNKNOWN,
        CERTIFICATE_INVALID,
        CERTIFICATE_VALIDITY,
        SIGNATURE_VALIDATION
    }
}
