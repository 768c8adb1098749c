/*
 * Lazily creates one shared-flow lambda per holder, built from the upstream source with this
 * holder as owner, and caches it. Later calls return the same object without reading upstream
 * again.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class LazySharedFlowHolder {
   public Object firstValue;
   public Object secondValue;
   public int flags;
   public KeyedLambda sharedFlow;
   public ContentSource upstream;

   public final TwoArgFunction getSharedFlow() {
      KeyedLambda sharedFlow = this.sharedFlow;
      if (sharedFlow == null) {
         ContentSource upstream = this.upstream;
         ProducerLambda producer = new ProducerLambda(1);
         producer.source = upstream;
         producer.owner = this;
         VarHandle.storeStoreFence();
         sharedFlow = new KeyedLambda(818252804, true, producer);
         this.sharedFlow = sharedFlow;
      }

      return sharedFlow;
   }
}
