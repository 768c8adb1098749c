package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the app version check: the installed app version.
 */
public final class VersionRequest {
    @SerializedName("version")
    public String version;

    public VersionRequest(int kind) {
    }
}
