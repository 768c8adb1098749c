package com.apple.bnd.models;

/**
 * Defines various sections that can be displayed in the About screen.
 */
public enum AboutSection {
    /**
     * Represents the legal text
     */
    LEGAL,
    /**
     * Represents the privacy section
     */
    PRIVACY,
    /**
     * Represents the third party licensing agreements
     */
    LICENSES,
    /**
     * Represents the detailed privacy information
     */
    PRIVACY_DATA
}
