/*
 * Link annotation identified by tag and linkStyle: equality and hash use both, linkStyle
 * null-safely, while toString shows only tag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableLink extends LinkAnnotationBase {
    public String tag;
    public LinkStyle linkStyle;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClickableLink)) return false;
        ClickableLink that = (ClickableLink) o;
        // Calls equals on this tag, so a null tag here throws NullPointerException.
        if (!tag.equals(that.tag)) return false;
        return Intrinsics.areEqual(linkStyle, that.linkStyle);
    }

    @Override
    public int hashCode() {
        int result = tag.hashCode();
        result = 31 * result + (linkStyle != null ? linkStyle.hashCode() : 0);
        return 31 * result;
    }

    @Override
    public String toString() {
        return "LinkAnnotation.Clickable(tag=" + tag + ")";
    }
}
