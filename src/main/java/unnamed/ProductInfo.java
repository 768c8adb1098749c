/*
 * Value object for a product, identified by numeric id, name and adapter protocol. Equality and
 * hashing use all three fields.
 */
package unnamed;

import com.apple.beats.BeatsBase;

public final class ProductInfo {
    public final int productId;
    public final String productName;
    public final BeatsBase.AdapterType protocol;

    public ProductInfo(int productId, String productName, BeatsBase.AdapterType protocol) {
        // A null protocol is rejected here with NullPointerException.
        protocol.getClass();
        this.productId = productId;
        this.productName = productName;
        this.protocol = protocol;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ProductInfo) && this.productId == ((ProductInfo) other).productId && this.productName.equals(((ProductInfo) other).productName) && this.protocol == ((ProductInfo) other).protocol;
    }

    public final int hashCode() {
        // The id's hash times 31 is mixed with the name by mixHash, and the protocol's hash is
        // added to the result.
        return this.protocol.hashCode() + AnalyticsReporter.mixHash(this.productName, Integer.hashCode(this.productId) * 31, 31);
    }

    public final String toString() {
        return "ProductInfo(productId=" + this.productId + ", productName=" + this.productName + ", protocol=" + this.protocol + ")";
    }
}
