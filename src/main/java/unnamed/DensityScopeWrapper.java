/*
 * Gives density, font scale, layout direction and root depth to a Renderer by forwarding to its
 * owner. kind 0 forwards to a MeasureDelegate and any other kind to a RenderTask. For kind 0,
 * resolveFloat finds a unit's value either from the unit's own resolver or from the nearest
 * delegate up the chain that holds one. The value is then converted into the owner's coordinates.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class DensityScopeWrapper extends Renderer {
   public final int kind;
   /**
    * Must be a MeasureDelegate when kind is 0 and a RenderTask otherwise. Each getter casts it.
    */
   public Object owner;

   public DensityScopeWrapper(int $i) {
      this.kind = $i;
   }

   @Override
   public final float getFontScale() {
      switch (this.kind) {
         case 0:
            return ((MeasureDelegate) owner).getFontScale();
         default:
            return ((RenderTask) owner).getDensity().getFontScale();
      }
   }

   @Override
   public final float getDensity2() {
      switch (this.kind) {
         case 0:
            return ((MeasureDelegate) owner).getDensity2();
         default:
            return ((RenderTask) owner).getDensity().getDensity2();
      }
   }

   @Override
   public float resolveFloat(CurveSegment unit) {
      switch (this.kind) {
         case 0: {
            SuspendFunction lambda = unit.resolver;
            float resultFloat = Float.NaN;
            if (lambda != null) {
               // A resolver on the unit takes priority. It gets this scope and NaN as the
               // fallback, and no delegate is consulted.
               resultFloat = ((Number) lambda.apply(this, Float.NaN)).floatValue();
            } else {
               MeasureDelegate lookaheadDelegate = (MeasureDelegate) this.owner;
               // A detached owner resolves nothing, so the result stays NaN.
               if (!lookaheadDelegate.isDetached) {
                  MeasureDelegate current = lookaheadDelegate;
                  // walks up the delegates until one holds a value for this unit
                  while (true) {
                     AdapterHelper values = current.rulerValues;
                     int index;
                     float it;
                     // indexOf compares with equals and gives -1 when the unit has no slot, which
                     // counts the same as a stored NaN.
                     if (values != null && (index = ArraysKt.indexOf((CurveSegment[]) values.keys, unit)) >= 0) {
                        it = ((float[]) values.values)[index];
                     } else {
                        it = Float.NaN;
                     }
                     if (!Float.isNaN(it)) {
                        // The read is recorded on the delegate that held the value, tagged with
                        // the owner's layout node.
                        current.recordRead(lookaheadDelegate.getLayoutNode(), unit);
                        Coordinates coordinates = current.getCoordinates();
                        Coordinates ownCoordinates = lookaheadDelegate.getCoordinates();
                        switch (unit.axis) {
                           case 0: {
                              // The value goes in the low 32 bits and half of the size's high-half
                              // component goes in the high bits. For example, a value of 30 with a
                              // high size component of 100 gives the point (30, 50). The low half
                              // of the converted point is returned.
                              long half = Float.floatToRawIntBits((int) (coordinates.getSize() >> 32) / 2.0F);
                              return Float.intBitsToFloat((int) (ownCoordinates.localPositionOf(coordinates,
                                      Float.floatToRawIntBits(it) & 0xffffffffL | half << 32)
                                      & 0xffffffffL));
                           }
                           default: {
                              float half = (int) (coordinates.getSize() & 0xffffffffL) / 2.0F;
                              // The mirror case: the value goes in the high bits, half of the
                              // size's low-half component goes in the low bits, and the high half
                              // is read back.
                              return Float.intBitsToFloat((int) (ownCoordinates.localPositionOf(coordinates,
                                      (long) Float.floatToRawIntBits(it) << 32
                                      | 0xffffffffL & Float.floatToRawIntBits(half)) >> 32));
                           }
                        }
                     }
                     MeasureDelegate parent = current.getParentDelegate();
                     if (parent == null) {
                        // With no holder up to the root, the read is recorded on the topmost
                        // delegate and NaN is returned.
                        current.recordRead(lookaheadDelegate.getLayoutNode(), unit);
                        return resultFloat;
                     }
                     current = parent;
                  }
               }
            }
            return resultFloat;
         }
         default:
            return super.resolveFloat(unit);
      }
   }

   @Override
   public final LayoutDirection getLayoutDirection2() {
      switch (this.kind) {
         case 0:
            return ((MeasureDelegate) owner).getLayoutDirection();
         default:
            return ((RenderTask) owner).getLayoutDirection_2();
      }
   }

   @Override
   public final int getRootDepth() {
      switch (this.kind) {
         case 0:
            return ((MeasureDelegate) owner).getRootDepth();
         default:
            // Root depth is taken from the root node's measure-pass delegate.
            return ((RenderTask) owner).getRoot().layoutDelegate.measurePassDelegate.depth;
      }
   }
}
