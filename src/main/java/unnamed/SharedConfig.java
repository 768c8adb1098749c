/*
 * Holds one shared ConfigProvider, constructed with 26, as a static constant.
 */
package unnamed;

public final class SharedConfig {
    public static final ConfigProvider sharedConfig = new ConfigProvider(26);
}
