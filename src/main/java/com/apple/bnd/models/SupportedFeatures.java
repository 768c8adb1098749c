package com.apple.bnd.models;

/**
 * Defines the different features a device may support, each with its JSON id.
 */
public enum SupportedFeatures {
    /* True wireless support */
    TRUE_WIRELESS("262"),

    /* Firmware upgrade support */
    FIRMWARE_UPGRADE("263");

    /**
     * Fixed per constant; getValue returns it unchanged as a string.
     */
    private String jsonId;

    SupportedFeatures(String id){
        jsonId = id;
    }

    public final String getValue(){
        return jsonId;
    }
}
