/*
 * Represents an array type whose component is a reflection Type. The component is stored in
 * canonical form, and equality, hashing and printing all work from it.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
   public final Type componentType;

   public GenericArrayTypeImpl(Type componentType) {
      // A null component fails here with NullPointerException before canonicalizing.
      Objects.requireNonNull(componentType);
      this.componentType = TypeUtils.canonicalize(componentType);
   }

   @Override
   public final boolean equals(Object o) {
      // Equality is delegated to TypeUtils.typesEqual, so this can match any GenericArrayType
      // implementation, not only this class.
      return o instanceof GenericArrayType &&
          TypeUtils.typesEqual(this,
              (GenericArrayType) o);
   }

   @Override
   public final Type getGenericComponentType() {
      return this.componentType;
   }

   @Override
   public final int hashCode() {
      return this.componentType.hashCode();
   }

   @Override
   public final String toString() {
      // Prints the component's string form followed by "[]".
      return TypeUtils.typeToString(this.componentType) + "[]";
   }
}
