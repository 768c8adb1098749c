package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;

public final class zl extends s15 {
    public ArrayList I;
    public boolean J;
    public int K;
    public boolean L;
    // Bit flags for the settings that are passed on to every child.
    public int M;
    /**
     * Reused array for the snapshots in C(View) and cancel; it is null while a snapshot is in use,
     * so a nested call allocates its own.
     */
    public s15[] N;

    @Override
    public final void A() {
        // C restarts from 0, and each child's A runs before its C is read so nested groups total
        // first. Example: children with C 100 and 200 give C 200 together; in sequence they get D
        // 0 and 100 and C becomes 300.
        C = 0L;
        int index = 0;
        b25 listener = new b25(0);
        listener.b = this;
        VarHandle.storeStoreFence();
        for (; index < I.size(); index++) {
            s15 child = (s15) I.get(index);
            child.b(listener);
            child.A();
            long currentDuration = child.C;
            boolean together = J;
            long totalDuration = C;
            if (together) {
                // Consider only the maximum of the children's durations
                C = Math.max(totalDuration, currentDuration);
            } else {
                // Accumulate the current child's portion of total duration
                child.D = totalDuration;
                C = totalDuration + currentDuration;
            }
        }
    }

    @Override
    public final s15 B(p15 listener) {
        super.B(listener);
        return this;
    }

    @Override
    public final void C(View target) {
        super.C(target);
        s15[] children = N;
        N = null;
        if (children == null) {
            children = new s15[I.size()];
        }
        children = (s15[]) I.toArray(children);
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            children[i].C(target);
        }
        Arrays.fill(children, null);
        N = children;
    }

    @Override
    public final void D() {
        // With no children, L and o are called and nothing is started.
        if (I.isEmpty()) {
            L();
            o();
            return;
        }
        int next = 1;
        // Every child gets a b25(1) listener bound to this group, and K records how many children
        // received it.
        b25 listener = new b25(1);
        listener.b = this;
        ArrayList children = I;
        int numTransitions = children.size();
        int index = 0;
        int position = 0;
        while (position < numTransitions) {
            Object child = children.get(position);
            position++;
            ((s15) child).b(listener);
        }
        K = I.size();
        if (!J) {
            ArrayList list;
            // Sequence mode gives each child but the last a b25(2) forwarder bound to the next
            // child, and calls D only on the first. With three children, child 0 forwards to 1 and
            // child 1 to 2.
            while (true) {
                int size = I.size();
                list = I;
                if (next >= size) {
                    break;
                }
                s15 previousTransition = (s15) list.get(next - 1);
                s15 nextTransition = (s15) I.get(next);
                b25 forwarder = new b25(2);
                forwarder.b = nextTransition;
                VarHandle.storeStoreFence();
                previousTransition.b(forwarder);
                next++;
            }
            s15 firstTransition = (s15) list.get(0);
            if (firstTransition != null) {
                firstTransition.D();
                return;
            }
            return;
        }
        ArrayList list = I;
        int size = list.size();
        while (index < size) {
            Object child = list.get(index);
            index++;
            ((s15) child).D();
        }
    }

    @Override
    public final void E(long playTime, long lastPlayTime) {
        long totalDuration = C;
        // Skipped when there is an owner o and both times lie before 0 or both lie past C, so the
        // step never touches this group's span.
        if (o == null || (playTime >= 0L || lastPlayTime >= 0L) && (playTime <= totalDuration || lastPlayTime <= totalDuration)) {
            int index = 0;
            boolean reversed;
            if (playTime < lastPlayTime) {
                reversed = true;
            } else {
                reversed = false;
            }
            // Entering the span from before 0 or from past C clears x and calls y with ny3.h;
            // reversed is true when time moves backwards.
            if (playTime >= 0L && lastPlayTime < 0L || playTime <= totalDuration && lastPlayTime > totalDuration) {
                x = false;
                y(this, ny3.h, reversed);
            }
            if (!J) {
                // Find the child that was running at the previous play time
                int nextIndex;
                // currentIndex ends on the child just before the first whose D exceeds
                // lastPlayTime, or on the last child. Example: D values 0, 100, 200 and
                // lastPlayTime 150 give currentIndex 1.
                for (nextIndex = 1; nextIndex < I.size(); nextIndex++) {
                    if (((s15) I.get(nextIndex)).D > lastPlayTime) {
                        break;
                    }
                }
                int currentIndex = nextIndex - 1;
                // Forward, playTime 250 gives child 1 E(150, 50) and child 2 E(50, -50); a child
                // whose local time is still negative ends the loop.
                if (playTime >= lastPlayTime) {
                    for (; currentIndex < I.size(); currentIndex++) {
                        s15 child = (s15) I.get(currentIndex);
                        long offset = child.D;
                        long childPlayTime = playTime - offset;
                        if (childPlayTime < 0L) {
                            break;
                        }
                        child.E(childPlayTime, lastPlayTime - offset);
                    }
                } else {
                    // Backward, children are updated even with negative local time until one
                    // reaches 0 or more; playTime 50 gives child 1 E(-50, 50), then child 0 E(50,
                    // 150).
                    for (; currentIndex >= 0; currentIndex--) {
                        s15 child = (s15) I.get(currentIndex);
                        long offset = child.D;
                        long childPlayTime = playTime - offset;
                        child.E(childPlayTime, lastPlayTime - offset);
                        if (childPlayTime >= 0L) {
                            break;
                        }
                    }
                }
            } else {
                for (; index < I.size(); index++) {
                    ((s15) I.get(index)).E(playTime, lastPlayTime);
                }
            }
            // Leaving the span past C or below 0 calls y with ny3.i; x is set only when leaving
            // past the end.
            if (o != null && (playTime > totalDuration && lastPlayTime <= totalDuration || playTime < 0L && lastPlayTime >= 0L)) {
                if (playTime > totalDuration) {
                    x = true;
                }
                y(this, ny3.i, reversed);
            }
        }
    }

    @Override
    public final void F(long startTime) {
        // A negative start time is stored but not passed to the children.
        this.i = startTime;
        if (startTime >= 0L) {
            ArrayList children = I;
            if (children != null) {
                int numTransitions = children.size();
                for (int i = 0; i < numTransitions; i++) {
                    ((s15) I.get(i)).F(startTime);
                }
            }
        }
    }

    @Override
    public final void G(c55 callback) {
        // Bit 8 makes N call G on children added later.
        M |= 8;
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            ((s15) I.get(i)).G(callback);
        }
    }

    @Override
    public final void H(TimeInterpolator interpolator) {
        // Bit 1 makes N pass j, the interpolator kept here, to later children.
        M |= 1;
        ArrayList children = I;
        if (children != null) {
            int numTransitions = children.size();
            for (int i = 0; i < numTransitions; i++) {
                ((s15) I.get(i)).H(interpolator);
            }
        }
        this.j = interpolator;
    }

    @Override
    public final void I(c91 pathMotion) {
        super.I(pathMotion);
        // Bit 4 makes N pass B to later children.
        M |= 4;
        if (I != null) {
            for (int i = 0; i < I.size(); i++) {
                ((s15) I.get(i)).I(pathMotion);
            }
        }
    }

    @Override
    public final void J() {
        // Bit 2 makes N call method J on later children.
        M |= 2;
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            ((s15) I.get(i)).J();
        }
    }

    @Override
    public final void K(long startDelay) {
        // Kept on the group only; n adds it to the children's own delays.
        this.h = startDelay;
    }

    @Override
    public final String M(String indent) {
        String str = super.M(indent);
        for (int i = 0; i < I.size(); i++) {
            // Each child goes on its own line, indented two more spaces than its parent.
            str = str + "\n" + ((s15) I.get(i)).M(indent.concat("  "));
        }
        return str;
    }

    public final void N(s15 transition) {
        I.add(transition);
        // The new child is owned by this group and catches up on the start time and every setting
        // whose bit is set in M.
        transition.o = this;
        long startTime = this.i;
        if (startTime >= 0L) {
            transition.F(startTime);
        }
        if ((M & 1) != 0) {
            transition.H(j);
        }
        if ((M & 2) != 0) {
            transition.J();
        }
        if ((M & 4) != 0) {
            transition.I(B);
        }
        if ((M & 8) != 0) {
            transition.G(null);
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        // Same snapshot scheme as C(View).
        s15[] children = N;
        N = null;
        if (children == null) {
            children = new s15[I.size()];
        }
        children = (s15[]) I.toArray(children);
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            children[i].cancel();
        }
        Arrays.fill(children, null);
        N = children;
    }

    @Override
    public final void f(c25 transitionValues) {
        View view = transitionValues.b;
        // Only when this group accepts the view does each child that also accepts it fill
        // transitionValues and join its c list.
        if (w(view)) {
            ArrayList children = I;
            int numTransitions = children.size();
            int i = 0;
            while (i < numTransitions) {
                Object item = children.get(i);
                i++;
                s15 child = (s15) item;
                if (child.w(view)) {
                    child.f(transitionValues);
                    transitionValues.c.add(child);
                }
            }
        }
    }

    @Override
    public final void h(c25 transitionValues) {
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            ((s15) I.get(i)).h(transitionValues);
        }
    }

    @Override
    public final void i(c25 transitionValues) {
        View view = transitionValues.b;
        if (w(view)) {
            ArrayList children = I;
            int numTransitions = children.size();
            int i = 0;
            while (i < numTransitions) {
                Object item = children.get(i);
                i++;
                s15 child = (s15) item;
                if (child.w(view)) {
                    child.i(transitionValues);
                    transitionValues.c.add(child);
                }
            }
        }
    }

    @Override
    public final s15 clone() {
        // The copy gets its own list of cloned children, each with o pointing at the copy, so the
        // two groups share no child.
        zl clone = (zl) super.clone();
        clone.I = new ArrayList<>();
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            s15 clonedChild = ((s15) I.get(i)).clone();
            clone.I.add(clonedChild);
            clonedChild.o = clone;
        }
        return clone;
    }

    @Override
    public final void n(ViewGroup sceneRoot, iz2 startValues, iz2 endValues, ArrayList startValuesList, ArrayList endValuesList) {
        long startDelay = this.h;
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            s15 childTransition = (s15) I.get(i);
            // The group's delay reaches every child in together mode but only the first in
            // sequence mode, where later children follow their predecessors. Example: group h 50
            // and child h 20 give 70; a child with h 0 gets 50.
            if (startDelay > 0L && (J || i == 0)) {
                long childStartDelay = childTransition.h;
                if (childStartDelay > 0L) {
                    childTransition.K(childStartDelay + startDelay);
                } else {
                    childTransition.K(startDelay);
                }
            }
            childTransition.n(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public final boolean u() {
        // True if any child reports true; an empty group returns false.
        for (int i = 0; i < I.size(); i++) {
            if (((s15) I.get(i)).u()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void z(View target) {
        super.z(target);
        int numTransitions = I.size();
        for (int i = 0; i < numTransitions; i++) {
            ((s15) I.get(i)).z(target);
        }
    }
}
