package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the string ModelMapper.textOf derives from a TextSource at construction. Equality, hash,
 * getValue and toString all use that string alone.
 */
public final class TextValue implements ValueHolder {
    public final String value;

    public TextValue(TextSource key) {
        value = ModelMapper.textOf(key);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class, so null and other types never match.
        if (other == null || TextValue.class != other.getClass()) {
            return false;
        }
        TextValue otherTextValue = (TextValue) other;
        if (!Intrinsics.areEqual(value, otherTextValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
