/*
 * Namespace-style name made of a prefix and a local name. Loading the class first runs
 * BrowserConstants.prepare for 0 and 1.
 */
package unnamed;

import java.util.Objects;

public final class QualifiedName
{
    public String prefix;
    public String localName;

    static {
        BrowserConstants.prepare(0);
        BrowserConstants.prepare(1);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, and compares both parts with null-tolerant equality.
        if (o != null && QualifiedName.class == o.getClass()) {
            final QualifiedName qualifiedName = (QualifiedName)o;
            return Objects.equals(this.prefix, qualifiedName.prefix) && Objects.equals(this.localName, qualifiedName.localName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // localName must not be null or this throws; a null prefix contributes 0, so name a with
        // no prefix hashes as a.hashCode() * 31.
        final int hashCode = this.localName.hashCode();
        final String prefix = this.prefix;
        int hashCode2 = 0;
        if (prefix != null) {
            hashCode2 = prefix.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }
}
