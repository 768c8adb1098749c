/*
 * Builds a ParameterizedType value from an optional owner type, a raw class and type arguments,
 * and canonicalizes each through Base642 when it is constructed. Type arguments are copied,
 * null-checked, rejected if primitive and canonicalized in place in the copy. equals accepts any
 * ParameterizedType and defers to Base642.typesEqual. hashCode XORs the raw, argument and owner
 * hashes, and toString renders the form Raw<A, B>.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Class<?> cls, Type... typeArr) {
        int i = 0;
        Objects.requireNonNull(cls);
        // An owner is required only for a non-static member class, one whose declaring class is
        // non-null; a top-level or static nested class may have a null owner.
        if (type != null || Modifier.isStatic(cls.getModifiers()) || cls.getDeclaringClass() == null) {
            this.ownerType = type != null ? Base642.canonicalize(type) : null;
            this.rawType = Base642.canonicalize(cls);
            // Cloning keeps the in-place canonicalization below from rewriting the caller's array.
            this.typeArguments = (Type[]) typeArr.clone();
            int length = this.typeArguments.length;
            while (i < length) {
                Type type2 = this.typeArguments[i];
                Objects.requireNonNull(type2);
                Base642.checkNotPrimitive(this.typeArguments[i]);
                Type[] typeArr2 = this.typeArguments;
                typeArr2[i] = Base642.canonicalize(typeArr2[i]);
                i++;
            }
            return;
        }
        // Reached for a non-static member class given no owner type, and construction never
        // completes on this path.
        Intrinsics.throwUninitializedPropertyAccessException(cls, "Must specify owner type for ");
        throw null;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot alter the stored arguments through the result.
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && Base642.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final int hashCode() {
        // A null owner contributes 0, so the hash reduces to the raw type's hash XOR the argument
        // array's hash.
        int hashCode = this.rawType.hashCode() ^ Arrays.hashCode(this.typeArguments);
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        if (length == 0) {
            return Base642.typeToString(type);
        }
        // The capacity is a rough estimate of 30 characters per type; two arguments reserve
        // (2+1)*30 = 90.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(Base642.typeToString(type));
        sb.append("<");
        sb.append(Base642.typeToString(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(Base642.typeToString(typeArr[i]));
        }
        return sb.append(">").toString();
    }
}
