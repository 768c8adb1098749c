/*
 * Error record keyed through BaseKey that carries domain, description and extra text. Equality
 * needs exactly this class plus equal description, domain and extra. The key is not compared, and
 * any of the three fields may be null.
 */
package unnamed;

import java.util.Objects;

public final class ErrorDescriptor extends BaseKey {

    public String domain;

    public String description;

    public String extra;

    public ErrorDescriptor(String hardwareId) {
        super(hardwareId);
    }

    public final boolean equals(Object obj) {
        boolean isEqual = false;
        if (this != obj) {
            if (obj != null) {
                Class thatClass = obj.getClass();
                // This is an exact class comparison, not instanceof.
                if (ErrorDescriptor.class == thatClass) {
                    ErrorDescriptor that = (ErrorDescriptor) obj;
                    if (Objects.equals(this.description, that.description)) {
                        if (Objects.equals(this.domain, that.domain)) {
                            if (Objects.equals(this.extra, that.extra)) {
                                isEqual = true;
                            }
                        }
                    }
                }
            }
        } else {
            isEqual = true;
        }
        return isEqual;
    }

    public final int hashCode() {
        // 527 is 17*31, and each null field adds 0. With all three fields null, the result is
        // 527*31*31 = 506447.
        int result = 527;
        int domainHash = 0;
        if (this.domain != null) {
            domainHash = this.domain.hashCode();
        }
        int prime = result + domainHash;
        result = prime * 31;
        int descriptionHash = 0;
        if (this.description != null) {
            descriptionHash = this.description.hashCode();
        }
        prime = result + descriptionHash;
        result = prime * 31;
        int extraHash = 0;
        if (this.extra != null) {
            extraHash = this.extra.hashCode();
        }
        return result + extraHash;
    }

    public final String toString() {
        String key = this.key;
        String domainStr = this.domain;
        String descriptionStr = this.description;
        // extra is left out of the string even though it counts for equality.
        return key + ": domain=" + domainStr + ", description=" + descriptionStr;
    }
}
