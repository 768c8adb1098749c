/*
 * Gson adapter factory that decides per raw type whether serializing or deserializing that type is
 * skipped. It returns an ExcludingAdapter for an excluded type and null otherwise. DEFAULT is a
 * shared instance, and clone gives a shallow copy that shares the strategy lists.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder implements AdapterFactory, Cloneable {
   public static final Excluder DEFAULT = new Excluder();
   /**
    * Both strategy lists are this same empty list, so the strategy check in excludesClass finds no
    * entries.
    */
   public final List serializationStrategies = Collections.EMPTY_LIST;
   public final List deserializationStrategies;
   public boolean serializeInnerClasses;

   public Excluder() {
      this.deserializationStrategies = this.serializationStrategies;
   }

   @Override
   public final Excluder clone() {
      Excluder copy;
      try {
         copy = (Excluder)super.clone();
      } catch (CloneNotSupportedException e) {
         // Object.clone cannot fail for a Cloneable class, so this branch is treated as
         // impossible.
         throw new AssertionError(e);
      }

      return copy;
   }

   @Override
   public final BaseTypeAdapter
   create(
           Gson gson,
           TypeToken type
   ){
      Class rawType = type.getRawType();
      boolean excludeClass = this.excludesClass(rawType, true);
      boolean excludeClass2 = this.excludesClass(rawType, false);
      // With empty strategy lists, only the deserialization check can exclude a type, so excluded
      // types here are those caught by the anonymous or local class rule below.
      if (!excludeClass && !excludeClass2) {
         return null; // Return null if the type should not be handled.
      }

      // Create a new TypeAdapter with the necessary configuration.
      ExcludingAdapter adapter = new ExcludingAdapter();
      adapter.excluder = this;
      // skipDeserialize comes from the false (deserialization) check and skipSerialize from the
      // true one; swapping them would skip the wrong direction.
      adapter.skipDeserialize = excludeClass2;
      adapter.skipSerialize = excludeClass;
      adapter.gson = gson;
      adapter.type = type;
      VarHandle.storeStoreFence();
      return adapter;
   }

   public final boolean excludesClass(
           Class clazz,
           boolean isSerialization
   ){
      // For deserialization, a non-enum class that is not static and is anonymous or local is
      // excluded. An anonymous Runnable subclass is excluded, while an enum or a static nested
      // class passes.
      if (!isSerialization && !Enum.class.isAssignableFrom(clazz)) {
         CamConstants reflection = ReflectionHelper.INSTANCE;
         if (!Modifier.isStatic(clazz.getModifiers()) && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
            return true;
         }
      }

      Iterator iterator = (isSerialization ? this.serializationStrategies : this.deserializationStrategies).iterator();
      if (iterator.hasNext()) {
         throw StringUtils.unexpectedElement(iterator);
      }
      return false;
   }
}
