/*
 * Value holder for an update type whose equality and hash depend only on appUpdateType.
 */
package unnamed;

public final class AppUpdateOptions
{
    public int appUpdateType;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppUpdateOptions) {
            final AppUpdateOptions appUpdateOptions = (AppUpdateOptions)o;
            if (this.appUpdateType == appUpdateOptions.appUpdateType) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Mixes the single field with the 1000003 multiply-and-XOR scheme, so equal types give
        // equal hashes, matching equals.
        return ((this.appUpdateType ^ 0xF4243) * 1000003 ^ 0x4D5);
    }

    @Override
    public final String toString() {
        final int appUpdateType = this.appUpdateType;
        final StringBuilder sb = new StringBuilder();
        sb.append("AppUpdateOptions{appUpdateType=");
        sb.append(appUpdateType);
        // allowAssetPackDeletion is always printed as false; no field backs it.
        sb.append(", allowAssetPackDeletion=");
        sb.append(false);
        sb.append("}");
        return sb.toString();
    }
}
