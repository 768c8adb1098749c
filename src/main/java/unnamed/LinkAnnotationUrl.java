/*
 * URL link annotation with an optional style. Equality compares url and style, with style compared
 * null-tolerantly; hashCode combines the two, and toString shows only the url. url must be
 * non-null, or equals and hashCode throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LinkAnnotationUrl extends LinkAnnotationBase {
    public String url;
    public LinkStyle linkStyle;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LinkAnnotationUrl) {
                LinkAnnotationUrl linkAnnotationUrl = (LinkAnnotationUrl) obj;
                if (this.url.equals(linkAnnotationUrl.url) && Intrinsics.areEqual(this.linkStyle, linkAnnotationUrl.linkStyle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.url.hashCode() * 31;
        LinkStyle linkStyle = this.linkStyle;
        // A null style contributes 0. The final multiply by 31 applies to the whole sum, style
        // included.
        return (hashCode + (linkStyle != null ? linkStyle.hashCode() : 0)) * 31;
    }

    public String toString() {
        return "LinkAnnotation.Url(url=" + this.url + ")";
    }
}
