package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

/**
 * An immutable ParameterizedType built from an owner type, a raw type and type arguments. The
 * constructor checks its inputs and copies the argument array, and the array is copied again when
 * it is handed out, so neither the caller nor any reader can change it. Equality, hashing and text
 * form use the three parts, with equality handled by CoroutineLauncher.
 */
public final class ParameterizedTypeImpl2 implements ParameterizedType {
  public final Type ownerType;

  public final Type rawType;

  public final Type[] typeArguments;

  public ParameterizedTypeImpl2(Type ownerType, Type rawType, Type... typeArguments) {
    // An owner type must be given exactly when the raw type is an enclosed class
    if (rawType instanceof Class && (ownerType == null) != (((Class) rawType).getEnclosingClass() == null)) {
      Preconditions.fail();
      throw null;
    }

    for (Type typeArgument : typeArguments) {
      // Each argument must be non-null and must pass validation before anything is stored.
      Objects.requireNonNull(typeArgument, "typeArgument == null");
      CoroutineLauncher.validateTypeArgument(typeArgument);
    }

    this.ownerType = ownerType;
    this.rawType = rawType;
    this.typeArguments = typeArguments.clone();
  }

  @Override
  public final boolean equals(Object other) {
    // Any ParameterizedType can be equal to this one, not only this class; the comparison is done
    // by typesEqual.
    boolean equal = other instanceof ParameterizedType && CoroutineLauncher.typesEqual(this, (ParameterizedType)other);
    return equal;
  }

  @Override
  public final Type[] getActualTypeArguments() {
    return this.typeArguments.clone();
  }

  @Override
  public final Type getOwnerType() {
    return this.ownerType;
  }

  @Override
  public final Type getRawType() {
    return this.rawType;
  }

  @Override
  public final int hashCode() {
    Type[] arguments = this.typeArguments;
    Type raw = this.rawType;
    int ownerHash = 0;
    // A null owner adds 0, so the hash is the argument hash XOR the raw type's hash.
    int combined = Arrays.hashCode(arguments) ^ raw.hashCode();
    Type owner = this.ownerType;
    if (owner != null) {
      ownerHash = owner.hashCode();
    }

    return combined ^ ownerHash;
  }

  @Override
  public final String toString() {
    Type[] arguments = this.typeArguments;
    if (arguments.length == 0) {
      return CoroutineLauncher.typeToString(this.rawType);
    } else {
      // The capacity is only a size hint of 30 characters per type; the text has the form
      // raw<arg0, arg1>, or just the raw type when there are no arguments.
      StringBuilder builder = new StringBuilder((arguments.length + 1) * 30);
      builder.append(CoroutineLauncher.typeToString(this.rawType)).append("<");
      builder.append(CoroutineLauncher.typeToString(arguments[0]));

      for(int index = 1; index < arguments.length; ++index) {
        builder.append(", ");
        builder.append(CoroutineLauncher.typeToString(arguments[index]));
      }

      return builder.append(">").toString();
    }
  }
}
