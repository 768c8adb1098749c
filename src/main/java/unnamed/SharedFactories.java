/*
 * Creates three shared static instances at class load: a value factory, a list factory, and a
 * context key built from KeyFactory 15.
 */
package unnamed;

public abstract class SharedFactories {
   public static final ValueFactory firstFactory = new ValueFactory(DefaultValues.INSTANCE);
   public static final ListFactory secondFactory = new ListFactory(DefaultLists.INSTANCE);
   public static final ContextKey thirdFactory;

   static {
      KeyFactory keyFactory = new KeyFactory(14);
      new ContextKey(keyFactory);
      keyFactory = new KeyFactory(15);
      thirdFactory = new ContextKey(keyFactory);
   }
}
