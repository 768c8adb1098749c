/*
 * GenericArrayType over a fixed component type. Equality with any GenericArrayType is delegated to
 * CoroutineLauncher.typesEqual, and the hash is the component's hash. toString appends [] to the
 * component's name from CoroutineLauncher.typeName.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl2 implements GenericArrayType {
   public final Type componentType;

   public GenericArrayTypeImpl2(Type componentType) {
      this.componentType = componentType;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof GenericArrayType && CoroutineLauncher.typesEqual(this, (GenericArrayType) other);
   }

   @Override
   public final Type getGenericComponentType() {
      return componentType;
   }

   @Override
   public final int hashCode() {
      return componentType.hashCode();
   }

   @Override
   public final String toString() {
      return CoroutineLauncher.typeName(componentType) + "[]";
   }
}
