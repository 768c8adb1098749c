package o;

/**
 * One firmware file offered for a device: where to fetch it, the version it installs and the
 * file's own version; downloaded is set once the file is on the phone.
 */
public final class FirmwareInfo {
    public String url;
    public String targetVersion;
    public String fileVersion;
    public boolean downloaded;
}
