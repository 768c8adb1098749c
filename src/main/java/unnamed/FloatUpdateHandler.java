/*
 * A function that takes a target float and asks the host FlingBehavior for the summed velocity
 * frame. When a frame exists, it animates the x and y animators to the frame's two packed halves.
 * It then merges the frame into the tracker's FloatRange and stores the mapped main-axis velocity
 * in velocityCalc. flag is set while that velocity is not near the target. It returns true only
 * when a frame was found.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref;

public final class FloatUpdateHandler implements Function1 {
    public FlingBehavior host;
    public Ref.ObjectRef tracker;
    public VelocityCalculator velocityCalc;
    public NestedScrollHandler mapper;
    public BooleanRef flag;

    @Override
    public final Object invoke(Object obj) {
        float targetValue = (Float) obj;
        FlingBehavior flingBehavior = host;
        FloatRange nextVectorFrame = FlingBehavior.sumVelocities(flingBehavior.velocityFlow);
        if (nextVectorFrame != null) {
            ActionBarHolder actionHolder = flingBehavior.actionHolder;
            ((FloatAnimator2)actionHolder.xAnimator).animateTo(Float.intBitsToFloat((int)(nextVectorFrame.packed >> 32)),  nextVectorFrame.timeNanos);
            ((FloatAnimator2)actionHolder.yAnimator).animateTo(Float.intBitsToFloat((int)(nextVectorFrame.packed & 0xFFFFFFFFL)), nextVectorFrame.timeNanos);
            Ref.ObjectRef changeState = tracker;
            FloatRange previousVector = (FloatRange) changeState.element;
            FloatRange updatedVector = previousVector.update(nextVectorFrame);
            changeState.element = updatedVector;
            boolean isNearZero = EnumEntriesFactory.isNearZero((velocityCalc.velocity = mapper.mainAxisComponent(mapper.reverseVector(updatedVector.packed))) - targetValue);
            flag.value = !isNearZero;
        }
        return nextVectorFrame != null;
    }
}
