/*
 * Gson-mapped wrapper for a list of FeatureConfig, with equals, hashCode and toString based on
 * that single list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigFeaturesData {
    /**
     * Gson fills this from the JSON key config. Without that key the field stays null, and
     * getConfig then returns null.
     */
    @SerializedName("config")
    private List<FeatureConfig> config;

    public final List<FeatureConfig> getConfig() {
        return this.config;
    }

    /**
     * Null-safe, so two instances whose config is null are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigFeaturesData)) {
            return false;
        }
        return Intrinsics.areEqual(this.config, ((ConfigFeaturesData) obj).config);
    }

    public int hashCode() {
        // Returns 0 when config is null, consistent with equals.
        return this.config == null ? 0 : this.config.hashCode();
    }

    public String toString() {
        return "ConfigFeaturesData(config=" + this.config + ")";
    }
}
