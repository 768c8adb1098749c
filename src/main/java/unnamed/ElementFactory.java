/*
 * Node element that creates a ScopedNode around its scope; equality is by identity only, while the
 * hash comes from the scope.
 */
package unnamed;

public final class ElementFactory extends NodeElement {
   public ComposeScopeRef scope;

   @Override
   public final BaseListener createElement() {
      return new ScopedNode(scope);
   }

   @Override
   public final void update(BaseListener node) {
      // The node is only cast; nothing is copied into it.
      ScopedNode scopedNode = (ScopedNode) node;
   }

   @Override
   public final boolean equals(Object other) {
      return other == this;
   }

   @Override
   public final int hashCode() {
      return scope.hashCode();
   }
}
