/*
 * Value object pairing a set of supported transports with a preferred transport. Equality, hashing
 * and text use both fields, so equals and hashCode need both fields non-null.
 */
package unnamed;

import java.util.Set;

/**
 * Declares media transport support and preference.
 */
public final class TransportCapabilities {
    public Set<MediaTransport> supportedTransports;
    public MediaTransport preferredTransport;

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TransportCapabilities) {
                TransportCapabilities other = (TransportCapabilities) o;
                // Set equality ignores element order, so two instances with the same transports in
                // a different order are equal.
                if (supportedTransports.equals(other.supportedTransports) && preferredTransport.equals(other.preferredTransport)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The set's hash is multiplied by 31, then the preferred transport's hash is added, so the
        // set's hash is weighted first.
        return this.preferredTransport.hashCode() + (this.supportedTransports.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TransportCapabilities(supportedTransports=");
        sb.append(this.supportedTransports);
        sb.append(", preferredTransport=");
        sb.append(this.preferredTransport);
        sb.append(")");
        return sb.toString();
    }
}
