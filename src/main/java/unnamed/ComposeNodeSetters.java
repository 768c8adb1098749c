/*
 * Exposes the layout-node factory and setters from ComposeUiNode.Companion as static fields. Java
 * layout code can then create a node and apply its measure policy, resolved composition locals,
 * composite key hash and modifier.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The layout node's constructor and setters from Compose UI, as the Java layouts name them. */
public final class ComposeNodeSetters {
    public static final Function0 constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /**
     * Read from the same companion getter as setKeyHash.
     */
    public static final Function2 keyHashAction = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
}
