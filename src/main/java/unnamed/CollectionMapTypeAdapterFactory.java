/*
 * Builds serialization adapters for generic collections when kind is 0 and for maps for every
 * other kind. It returns null when the requested raw type is not a Collection or Map. Each branch
 * resolves the declared type arguments and looks up an adapter per element type from the passed
 * Gson instance. It wraps each one with its type in a CompositeTypeAdapter and takes an
 * InstanceFactory from constructorProvider to create the container. constructorProvider is read on
 * every match, so it must be assigned before create first succeeds.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.invoke.VarHandle;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

/**
 * Creates adapters for collection types (kind 0) or map types (any other kind).
 */
public final class CollectionMapTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the InstanceFactory that creates the empty collection or map; being public and
     * non-final, it is assigned after construction.
     */
    public MediaCodecManager constructorProvider;
    /**
     * Fixed at construction and used only to choose the branch in create: 0 means collections, any
     * other value means maps.
     */
    public final int kind;

    public CollectionMapTypeAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final BaseTypeAdapter create(Gson analyticsScope, TypeToken typeReference) {
        int kind = this.kind;
        // Element type used for a raw collection, so a bare ArrayList gets the adapter for Object.
        Type type = Object.class;
        BaseTypeAdapter adapter = null;
        switch (kind) {
            case 0: {
                Type collectionType = typeReference.getType();
                Class rawType = typeReference.getRawType();
                if (Collection.class.isAssignableFrom(rawType)) {
                    // Finds Collection among rawType's supertypes as seen from the requested type;
                    // for ArrayList<String> this yields Collection<String>, whose first argument
                    // String becomes the element type.
                    Type supertype = CommonUtils.resolveSupertype(collectionType, rawType, Collection.class);
                    if (supertype instanceof ParameterizedType) {
                        type = ((ParameterizedType) supertype).getActualTypeArguments()[0];
                    }
                    BaseTypeAdapter elementAdapter = analyticsScope.getAdapter(TypeToken.get(type));
                    CompositeTypeAdapter wrappedAdapter = new CompositeTypeAdapter(analyticsScope, elementAdapter, type);
                    InstanceFactory instanceFactory = this.constructorProvider.createAdapter(typeReference, false);
                    CollectionAdapter collectionAdapter = new CollectionAdapter(0);
                    collectionAdapter.elementAdapter = wrappedAdapter;
                    collectionAdapter.instanceFactory = instanceFactory;
                    // Keeps the two field stores above from being reordered after the adapter
                    // reference is published.
                    VarHandle.storeStoreFence();
                    adapter = collectionAdapter;
                }
                return adapter;
            }
            default: {
                Type mapType = typeReference.getType();
                Class rawType = typeReference.getRawType();
                if (Map.class.isAssignableFrom(rawType)) {
                    Type[] typeArr;
                    // Properties always use String keys and String values, whatever type arguments
                    // the request carries.
                    if (Properties.class.isAssignableFrom(rawType)) {
                        typeArr = new Type[]{String.class, String.class};
                    } else {
                        Type supertype = CommonUtils.resolveSupertype(mapType, rawType, Map.class);
                        // A raw Map with no type arguments falls back to Object for both key and
                        // value.
                        typeArr = supertype instanceof ParameterizedType ? ((ParameterizedType) supertype).getActualTypeArguments() : new Type[]{Object.class, Object.class};
                    }
                    Type keyType = typeArr[0];
                    Type valueType = typeArr[1];
                    // Boolean keys, primitive or boxed, use the fixed
                    // JsonConfig.BOOLEAN_KEY_ADAPTER rather than a Gson lookup; all other key
                    // types use what Gson returns.
                    BaseTypeAdapter keyAdapter = (keyType == Boolean.TYPE || keyType == Boolean.class) ? JsonConfig.BOOLEAN_KEY_ADAPTER : analyticsScope.getAdapter(TypeToken.get(keyType));
                    CompositeTypeAdapter wrappedKeyAdapter = new CompositeTypeAdapter(analyticsScope, keyAdapter, keyType);
                    BaseTypeAdapter valueAdapter = analyticsScope.getAdapter(TypeToken.get(valueType));
                    CompositeTypeAdapter wrappedValueAdapter = new CompositeTypeAdapter(analyticsScope, valueAdapter, valueType);
                    InstanceFactory instanceFactory = this.constructorProvider.createAdapter(typeReference, false);
                    // The map adapter is a CompositeTypeAdapter made with the no-argument
                    // constructor and filled through its keyAdapter, valueAdapter and
                    // instanceFactory fields.
                    CompositeTypeAdapter mapAdapter = new CompositeTypeAdapter();
                    mapAdapter.keyAdapter = wrappedKeyAdapter;
                    mapAdapter.valueAdapter = wrappedValueAdapter;
                    mapAdapter.instanceFactory = instanceFactory;
                    VarHandle.storeStoreFence();
                    adapter = mapAdapter;
                }
                return adapter;
            }
        }
    }
}
