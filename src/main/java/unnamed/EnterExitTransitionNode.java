/*
 * Layout modifier node that measures one child during a visibility transition. In a lookahead pass
 * it measures the child, stores the packed size in lookaheadSize and lays out at that size. In the
 * main pass, when animationEnabled returns true, it runs the optional alpha, size, scale and slide
 * animations and places the child at an alignment offset plus the slide offset; otherwise it lays
 * out at the measured size. lookaheadSize is shared between the two passes and cleared by reset,
 * and alignment is cached while the transition is between states.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class EnterExitTransitionNode extends ModifierNodeBase implements LayoutMeasurer {
   public AnimationTransition transition;
   public DeferredTransitionAnimation enterAnimation;
   public DeferredTransitionAnimation scaleAnimation;
   public DeferredTransitionAnimation slideAnimation;
   public LayerBlockParams transitionParams;
   public Alignment alignment;
   public Function0 animationEnabled;
   public long lookaheadSize;

   public Navigator enterData;
   public ScreenState exitData;

   public TransitionSpecFactory enterSpec;
   public TransitionSpecFactory exitSpec;

   @Override
   public final void reset() {
      // Marks the lookahead size as unspecified.
      this.lookaheadSize = -9223372034707292160L;
   }

   @Override
   public final MeasureResult measure(
           LayoutMeasureScope thisItemProvider,
           ChildMeasurable thisItemMeasurer,
           long constraints
   ){
      Object currentState = this.transition.getCurrentState();
      Object targetState = this.transition.targetStateHolder.getValue();
      AnimatedState sizeState = null;
      // alignment is cleared once current and target states match and is computed only while it is
      // null, so it stays fixed for the whole transition.
      if(currentState == targetState) {
         this.alignment = null;
      } else if(this.alignment == null) {
         Alignment computed = this.computeAlignment();
         // Codec.DEFAULT is used when computeAlignment gives null.
         this.alignment = computed == null ? Codec.DEFAULT : computed;
      }

      boolean lookingAhead = thisItemProvider.isLookingAhead();
      DefaultDispatcher2 alignmentLines = DefaultDispatcher2.INSTANCE;
      if(lookingAhead) {
         MeasuredPlaceable size = thisItemMeasurer.measure(constraints);
         // Width goes in the high 32 bits and height in the low 32. For width 100 and height 50
         // this packs to (100 << 32) | 50, and the shifts on the next line recover 100 and 50.
         long packed = (long) size.width << 32 | size.height & 0xffffffffL;
         this.lookaheadSize = packed;
         return thisItemProvider.layout((int) (packed >> 32), (int) (0xffffffffL & packed), alignmentLines, new PlaceLambda(size, 2));
      }
      // The Boolean result is unboxed, so a null return throws NullPointerException.
      if ((Boolean) this.animationEnabled.invoke()) {
         LayerBlockParams params = this.transitionParams;
         DeferredTransitionAnimation enter = params.alphaAnimation;
         AnimationTransition transition = params.transition;
         Navigator enterData = params.enter;
         ScreenState exitData = params.exit;
         // The fade runs only when params has an alpha animation; the two lambdas differ only in
         // their final argument, 0 and 1.
         AnimatedState fadeAnim =
                 enter != null
                         ? enter.animate(
                         new EnterExitAlphaLambda(enterData, exitData, 0),
                         new EnterExitAlphaLambda(enterData, exitData, 1)
                 )
                         : null;
         transition.getCurrentState();
         EnterExitPhase preEnter = EnterExitPhase.PreEnter;
         // Bundles the fade state for the placement lambda; its other two state slots are null
         // here.
         LayerBlockLambda transitionState = new LayerBlockLambda(fadeAnim, null, null, 2);
         MeasuredPlaceable size = thisItemMeasurer.measure(constraints);
         long containerPacked = (long) size.width << 32 | size.height & 0xffffffffL;
         long animatedContainerSize;

         // Prefer the size measured during lookahead when one is known
         if (!PackedSize.equalsPacked(this.lookaheadSize, -9223372034707292160L)) {
            animatedContainerSize = this.lookaheadSize;
         } else {
            animatedContainerSize = containerPacked;
         }

         DeferredTransitionAnimation contentAnim = this.enterAnimation;
         if (contentAnim != null) {
            // Without an enter animation, sizeState stays null and the plain measured size is used
            // below.
            sizeState = contentAnim.animate(
                    enterSpec,
                    new TargetValueLambda(this, animatedContainerSize, 0)
            );
         }
         // The animated size, or the measured size when nothing animates, is passed through
         // ConstraintsUtil.constrain with the incoming constraints and becomes the reported layout
         // size.
         long measuredSize = ConstraintsUtil.constrain(constraints, sizeState != null ? ((PackedSize) sizeState.getValue()).packedValue : containerPacked);

         DeferredTransitionAnimation sizeAnim = this.scaleAnimation;
         // A missing scale or slide animation contributes 0L, a zero packed offset.
         long sizeAnimPacked = sizeAnim != null
                 ? ((PackedOffset) sizeAnim.animate(
                 AnimationSpecs.DEFAULT_SPEC,
                 new TargetValueLambda(this, animatedContainerSize, 1)
         ).getValue()).packedValue
                 : 0L;

         DeferredTransitionAnimation slideOutAnim = this.slideAnimation;
         long slideOffPacked = slideOutAnim != null
                 ? ((PackedOffset) slideOutAnim.animate(
                 exitSpec,
                 new TargetValueLambda(this, animatedContainerSize, 2)
         ).getValue()).packedValue
                 : 0L;

         Alignment alignAnim = this.alignment;
         // The child's final offset is the alignment offset of measuredSize inside
         // animatedContainerSize, always computed left-to-right, plus the slide offset. With no
         // alignment, only the slide applies.
         long finalOffset = PackedOffset.plus(
                 alignAnim != null
                         ? alignAnim.align(animatedContainerSize, measuredSize, LayoutDirection.Ltr)
                         : 0L,
                 slideOffPacked
         );
         return thisItemProvider.layout(
                 (int) (measuredSize >> 32),
                 (int) (measuredSize & 0xffffffffL),
                 alignmentLines,
                 new OffsetPlaceLambda(size, finalOffset, sizeAnimPacked, transitionState)
         );
      }
      // With animations off, the child is laid out at exactly its measured size.
      MeasuredPlaceable size = thisItemMeasurer.measure(constraints);
      return thisItemProvider.layout(size.width, size.height, alignmentLines, new PlaceLambda(size, 3));
   }

   public final Alignment computeAlignment() {
      if(this.transition.getSegment().isTransitioning(EnterExitPhase.PreEnter, EnterExitPhase.Visible)) {
         TransitionPayload enter = this.enterData.data;
         TransitionPayload exit = this.exitData.data;
      } else {
         TransitionPayload exit = this.exitData.data;
         TransitionPayload enter = this.enterData.data;
      }

      return null;
   }
}
