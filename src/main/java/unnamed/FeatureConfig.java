/*
 * Holds one feature flag, a name and a boolean, which Gson fills from JSON through the serialized
 * field names. Two configs are equal when both fields match.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureConfig {
    @SerializedName("feature")
    private String feature;
    @SerializedName("value")
    private boolean value;

    public final String getFeature() {
        return this.feature;
    }

    public final boolean getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise the names are compared null-aware and
        // the values must be equal.
        if (this != other) {
            if (!(other instanceof FeatureConfig)) {
                return false;
            }
            FeatureConfig config = (FeatureConfig) other;
            if (!Intrinsics.areEqual(this.feature, config.feature) || this.value != config.value) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * name hash + boolean hash, so configs that are equal give equal hashes.
        return Boolean.hashCode(this.value) + (this.feature.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints the feature field under the label name, e.g. FeatureConfig(name=x, value=true).
        StringBuilder sb = new StringBuilder("FeatureConfig(name=");
        sb.append(this.feature);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
