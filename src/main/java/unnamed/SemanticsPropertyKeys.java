/*
 * Holds property reference descriptors, with their JVM getter signatures, for two semantics
 * properties.
 */
package unnamed;

public abstract class SemanticsPropertyKeys {
    public static final PropertyDescriptor[] PROPERTIES = {
            new PropertyReference(SemanticsPropertyKeys.class, "testTagsAsResourceId",
                    "getTestTagsAsResourceId(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Z"),
            new PropertyReference(SemanticsPropertyKeys.class, "accessibilityClassName",
                    "getAccessibilityClassName(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Ljava/lang/String;")};

    static {
        // reading the key initializes the registry class
        final SemanticsPropertyKey key = SemanticsPropertyRegistry.key;
    }
}
