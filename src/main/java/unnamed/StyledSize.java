/*
 * An animation spec that turns a float size and an optional tag into a keyframe sequence. When the
 * tag resolves through the context's callback to a FloatCurve, each curve entry becomes a keyframe
 * starting from size; otherwise a single keyframe pairs size with 0.01f. Either result is wrapped
 * in a TransitionContext. Two specs are equal when both size and tag match.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class StyledSize implements AnimationSpec {
    public final Object tag;
    public final float size;

    public StyledSize(float size2, Object tag2) {
        this.size = size2;
        this.tag = tag2;
    }

    @Override
    public final Sequence2 createAnimation(WakeLockManager context) {
        Type type;
        // A null tag skips the lookup, and the cast fails if the callback resolves the tag to
        // anything other than a FloatCurve.
        FloatCurve subject1 = this.tag == null ? null : (FloatCurve) ((Callback) context.callback).resolve(this.tag);
        int defaultValue = Defaults.DEFAULT;
        float from = this.size;
        if (subject1 != null) {
            ContextualDelegate delegate = new ContextualDelegate(26);
            int size2 = subject1.getSize();
            // A curve of size 3 gives three keyframes, all starting from size, and an empty curve
            // gives an empty array.
            Keyframe[] keyFrameArr = new Keyframe[size2];
            for (int index4 = 0; index4 < size2; index4++) {
                keyFrameArr[index4] = new Keyframe(from, subject1.getValue(index4));
            }
            delegate.target = keyFrameArr;
            VarHandle.storeStoreFence();
            type = delegate;
        } else {
            ServiceAdapter serviceAdapter = new ServiceAdapter(19);
            serviceAdapter.target = new Keyframe(from, 0.01f);
            VarHandle.storeStoreFence();
            type = serviceAdapter;
        }
        ServiceAdapter serviceAdapter2 = new ServiceAdapter(20);
        serviceAdapter2.target = new TransitionContext(type);
        VarHandle.storeStoreFence();
        return serviceAdapter2;
    }

    @Override
    public final boolean equals(Object subject) {
        if (!(subject instanceof StyledSize)) {
            return false;
        }
        StyledSize styledSize = (StyledSize) subject;
        // Tags are compared with Intrinsics.areEqual, so two null tags match.
        if (styledSize.size != this.size || !Intrinsics.areEqual(styledSize.tag, this.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.tag;
        return StringUtils.combine(1.0f, (obj != null ? obj.hashCode() : 0) * 31, 31) + Float.hashCode(this.size);
    }
}
