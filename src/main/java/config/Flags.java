package config;

/**
 * Build switches. colorOverride lets the app set a device's colour itself; off by default.
 */
public final class Flags {
    public static boolean colorOverride;
}
