/*
 * Tracks one pointer gesture as a small state machine whose state objects are created once and
 * then reused, with currentState naming the active one. Press and pending transitions record the
 * touch target and timestamp. Drag updates add up the coordinator's movement, feed a velocity
 * tracker, and average the last three samples into a ComputedVelocity sent to the node.
 * startFlingAnimation is the method here that creates the velocity tracker, and updateVelocity
 * depends on it through getVelocityTracker. It also resets the accumulated offset and the sample
 * history.
 */
package unnamed;

public final class TouchGestureState {
    public PointerNode node;
    public IdleState idleState;
    public DragState dragState;
    public PendingState activeState;
    public PressState pendingState;
    public GestureState currentState;
    public ContextualDelegate velocityTracker;
    public long lastPosition;
    public PointerState pointerState;
    public VelocityRingBuffer velocityConfig;
    public VelocityRingBuffer velocityHistory;
    public long accumulatedOffset;

    public static void beginPress(TouchGestureState gesture, TouchTarget target, long timestamp, long offset, int flags) {
        // When the flag bit with value 4 is set, the passed offset is ignored and the pointer
        // starts at 0.
        if ((flags & 4) != 0) {
            offset = 0L;
        }

        PointerNode node = gesture.node;
        PendingState activeState = gesture.activeState;

        // The PendingState is allocated on first use and reused afterwards, so repeated presses
        // create no new state objects.
        if (activeState == null) {
            // Default initialization
            activeState = new PendingState();
            activeState.target = null;
            activeState.timestamp = Long.MAX_VALUE;
            activeState.active = false;
            gesture.activeState = activeState;
        }

        activeState.target = target;
        activeState.timestamp = timestamp;

        PointerState pointerState = gesture.pointerState;
        Orientation orientation = node.orientation;
        // An existing pointer state is updated in place with the node's current orientation;
        // otherwise a new one is created.
        if (pointerState != null) {
            pointerState.orientation = orientation;
            pointerState.position = offset;
        } else {
            gesture.pointerState = new PointerState(orientation, offset);
        }

        activeState.active = false;
        gesture.currentState = activeState;
    }

    public final void resetIdleState() {
        IdleState idle = this.idleState;
        if (idle == null) {
            // Initialize default
            GestureStatus status = GestureStatus.NotInitialized;
            idle = new IdleState();
            idle.state = status;
            idle.active = false;
            this.idleState = idle;
        }

        // Reset parameters
        idle.state = GestureStatus.NotInitialized;
        idle.active = false;
        this.currentState = idle;
    }

    public final void setPendingState(TouchTarget target, long timestamp, PointerState pointer) {
        PressState pendingState = this.pendingState;
        if (pendingState == null) {
            // Initializing default
            pendingState = new PressState();
            pendingState.target = null;
            pendingState.timestamp = Long.MAX_VALUE;
            this.pendingState = pendingState;
        }

        pendingState.target = target;
        pendingState.timestamp = timestamp;
        // Entering the pending state also sets the given pointer's position to zero, dropping any
        // travel recorded so far.
        pointer.position = 0L;
        this.currentState = pendingState;
    }

    public final ContextualDelegate getVelocityTracker() {
        ContextualDelegate tracker = this.velocityTracker;
        if (tracker != null) {
            return tracker;
        }
        ThrowingHelper.throwIllegalArgumentMessage("Velocity Tracker not initialized.");
        return null;
    }

    /**
     * Update velocity during drag.
     */
    public final void updateVelocity(TouchTarget target, IndirectPointerEventPrimaryDirectionalMotionAxis axis, long sample) {
        PointerNode node = this.node;
        long position = ActionBar.getCoordinator(node).currentPosition(0L);

        // Accumulate the coordinator's movement since the last known position.
        if (!PackedOffset.areEqual(this.lastPosition, 9205357640488583168L) && !PackedOffset.areEqual(position, this.lastPosition)) {
            long delta = PackedOffset.minus(position, this.lastPosition);
            this.accumulatedOffset = PackedOffset.plus(this.accumulatedOffset, delta);
        }

        this.lastPosition = position;

        Orientation orientation = node.orientation;
        orientation.getClass();

        // Only track when the movement along the orientation's axis exceeds 2
        float intermediate = orientation == Orientation.Vertical ? Float.intBitsToFloat((int) (sample & 0xffffffffL)) : Float.intBitsToFloat((int) (sample >> 32));

        // Vertical uses the low 32 bits of sample as a float, and other orientations use the high
        // 32 bits. A vertical sample whose low half holds 1.5 is skipped, while one holding 3.0 is
        // tracked.
        if (Math.abs(intermediate) <= 2.0f) {
            return;
        }

        // Feed the velocity tracker
        FlowQuery.accumulateVelocity(this.getVelocityTracker(), target, node.orientation, axis, this.velocityConfig, this.accumulatedOffset);
        // The history holds at most 3 packed samples. Once it is full, each new sample overwrites
        // the slot at history.index, and the index then moves forward.
        VelocityRingBuffer history = this.velocityHistory;
        LongArrayList samples = (LongArrayList) history.samples;
        int size = samples.size;

        // Buffer Rotation
        if (size == 3) {
            int index = history.index;
            history.index = index + 1;

            if (index < 0 || index >= size) {
                ThrowingHelper.throwIndexOutOfBounds("Index must be between 0 and size");
                return;
            }

            long[] elements = samples.elements;
            long oldValue = elements[index];
            elements[index] = sample;
        } else {
            samples.append(sample);
        }

        // The write index wraps after the third slot, so slots are replaced oldest first: 0, 1, 2,
        // 0 and so on.
        int index = history.index;

        // History rotate ring buffer logic
        if (index == 3) {
            history.index = 0;
        }

        long[] elements = samples.elements;
        int size1 = samples.size;
        float sumLow = 0.0f;
        float sumHigh = 0.0f;
        int j = 0;

        // Each half is averaged separately: high halves of 3, 6 and 9 average to 6 and go back
        // into the high 32 bits, and the low halves are handled the same way.
        while (j < size1) {
            long val = elements[j];
            float value = Float.intBitsToFloat((int) (val >> 32));
            sumHigh += value;
            j++;
        }

        int size2 = samples.size;
        float avgHigh = sumHigh / (float) size2;
        long[] elements2 = samples.elements;
        int k = 0;

        while (k < size2) {
            long val2 = elements2[k];
            float val = Float.intBitsToFloat((int) (val2 & 0xffffffffL));
            sumLow += val;
            k++;
        }

        float avgLow = sumLow / (float) samples.size;
        // Repacks the two float averages as raw bits, with the high average in the upper 32 bits
        // and the low average in the lower 32. The mask stops the low int from sign-extending into
        // the upper half.
        long packed = ((long) Float.floatToRawIntBits(avgHigh) << 32) | Float.floatToRawIntBits(avgLow) & 0xffffffffL;
        node.dispatch(new ComputedVelocity(packed, true));
    }

    /**
     * Resets velocity tracking and dispatches the initial offset.
     */
    public final void startFlingAnimation(TouchTarget startTarget, TouchTarget endTarget, IndirectPointerEventPrimaryDirectionalMotionAxis axis, long offset) {
        PointerNode node = this.node;

        if (this.velocityTracker == null) {
            this.velocityTracker = new ContextualDelegate();
        }

        // The offset total starts again from zero for the new fling.
        this.accumulatedOffset = 0L;

        // Record positions
        FlowQuery.accumulateVelocity(this.getVelocityTracker(), startTarget, node.orientation, axis, this.velocityConfig, this.accumulatedOffset);
        TouchTarget finalTarget = endTarget;
        long drift = FlowQuery.computeTargetOffset(finalTarget, node.orientation, axis);
        // The end target's computed offset minus the passed offset is the value that FlingRequest
        // carries.
        long delta = PackedOffset.minus(drift, offset);
        NodeConfig nodeConfig = node.nodeConfig;
        nodeConfig.getClass();
        Coordinator coordinator = ActionBar.getCoordinator(node);
        // Storing the coordinator's current position makes the next updateVelocity measure
        // movement from this point.
        this.lastPosition = coordinator.currentPosition(0L);
        node.dispatch(new FlingRequest(delta));
        VelocityRingBuffer history = this.velocityHistory;
        // Clears the ring buffer by resetting its write index and sample count, without zeroing
        // the array.
        history.index = 0;
        ((LongArrayList) history.samples).size = 0;
    }
}
