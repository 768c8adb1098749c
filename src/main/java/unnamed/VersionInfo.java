package unnamed;

/**
 * Data of the app version check answer; its callers read none of its keys.
 */
public final class VersionInfo {
}
