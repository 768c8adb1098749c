/*
 * Reads attributes from an XML parser during inflation and gathers the configuration-change flags
 * those reads depend on. Equality and hashing use the parser and the gathered flags, but not
 * theme.
 */
package unnamed;

import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holder class for inflating attributes for vector drawables
 */
public final class VectorAttributeReader {
    public XmlResourceParser xmlParser;
    public int changingConfigurations;
    public ContentHandler theme;

    public final float getFloatAttribute(TypedArray a, String name, int resId, float defaultValue) {
        boolean hasAttr = CoroutineLauncher.hasAttribute(xmlParser, name);
        // When the parser lacks the attribute, defaultValue is used without reading the array. The
        // array's changing configurations are merged either way.
        float value = hasAttr ? a.getFloat(resId, defaultValue) : defaultValue;
        this.addConfigurations(a.getChangingConfigurations());
        return value;
    }

    public final void addConfigurations(int newConfigs) {
        // A bitwise OR only adds flags, so 0x1 followed by 0x4 leaves 0x5; nothing here ever
        // clears them.
        this.changingConfigurations |= newConfigs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VectorAttributeReader)) return false;
        VectorAttributeReader that = (VectorAttributeReader) other;
        return Intrinsics.areEqual(this.xmlParser, that.xmlParser) && this.changingConfigurations == that.changingConfigurations;
    }

    @Override
    public int hashCode() {
        return this.xmlParser.hashCode() * 31 + Integer.hashCode(this.changingConfigurations);
    }

    @Override
    public String toString() {
        return StringUtils.appendInt(new StringBuilder("AndroidVectorParser(xmlParser=").append(this.xmlParser).append(", config="), this.changingConfigurations, ')');
    }
}
