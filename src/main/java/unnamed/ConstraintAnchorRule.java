/*
 * A dependency-graph run that fixes an AnchoredWidget along one axis relative to its parent,
 * horizontal when orientation is 1 and vertical otherwise. updateDimension links startRun to a
 * node of the parent's run and makes the widget's own start and end nodes depend on startRun.
 * resolve computes a proportional value from the first target once startRun is ready, and
 * updatePosition copies startRun's value into the owner's x or y.
 */
package unnamed;

public final class ConstraintAnchorRule extends WidgetConstraintBase {
    public ConstraintAnchorRule(LayoutWidget owner) {
        super(owner);
    }

    @Override
    public final void updateRun() {
        this.startRun.reset();
    }

    @Override
    public final boolean isResolvable() {
        return false;
    }

    @Override
    public final void updateDimension() {
        // -1 marks an unset value. The branches pick, in order: a fixed offset marginBase from the
        // parent's start; a distance marginProportional back from the parent's end, stored as a
        // negative margin (20 becomes -20); or, when both are -1, a delegated node on the parent's
        // end.
        int marginBase = ((AnchoredWidget) this.owner).marginBase;
        int marginProportional = ((AnchoredWidget) this.owner).marginProportional;
        if (((AnchoredWidget) this.owner).orientation == 1) {
            if (marginBase != -1) {
                this.startRun.targets.add(this.owner.parent.horizontalRun.startRun);
                this.owner.parent.horizontalRun.startRun.dependents.add(this.startRun);
                this.startRun.margin = marginBase;
            } else if (marginProportional != -1) {
                this.startRun.targets.add(this.owner.parent.horizontalRun.endRun);
                this.owner.parent.horizontalRun.endRun.dependents.add(this.startRun);
                this.startRun.margin = -marginProportional;
            } else {
                this.startRun.delegated = true;
                this.startRun.targets.add(this.owner.parent.horizontalRun.endRun);
                this.owner.parent.horizontalRun.endRun.dependents.add(this.startRun);
            }
            // The widget's own start and end nodes both become dependents of startRun, so they
            // take their position from it.
            connectTo(this.owner.horizontalRun.startRun);
            connectTo(this.owner.horizontalRun.endRun);
            return;
        }
        if (marginBase != -1) {
            this.startRun.targets.add(this.owner.parent.verticalRun.startRun);
            this.owner.parent.verticalRun.startRun.dependents.add(this.startRun);
            this.startRun.margin = marginBase;
        } else if (marginProportional != -1) {
            this.startRun.targets.add(this.owner.parent.verticalRun.endRun);
            this.owner.parent.verticalRun.endRun.dependents.add(this.startRun);
            this.startRun.margin = -marginProportional;
        } else {
            this.startRun.delegated = true;
            this.startRun.targets.add(this.owner.parent.verticalRun.endRun);
            this.owner.parent.verticalRun.endRun.dependents.add(this.startRun);
        }
        connectTo(this.owner.verticalRun.startRun);
        connectTo(this.owner.verticalRun.endRun);
    }

    @Override
    public final void updatePosition() {
        if (((AnchoredWidget) this.owner).orientation == 1) {
            this.owner.x = this.startRun.value;
        } else {
            this.owner.y = this.startRun.value;
        }
    }

    @Override
    public final void resolve(ResolutionSystem resolutionSystem) {
        if (this.startRun.ready) {
            if (this.startRun.resolved) return;
            float cp = ((AnchoredWidget) this.owner).contentPercent;
            // Adding 0.5 before the int cast rounds to the nearest value for non-negative results:
            // a target value of 301 with contentPercent 0.5 gives 150.5 + 0.5 = 151.0, so 151.
            int pos = (int) (0.5f + ((AnchorNode) this.startRun.targets.get(0)).value * cp);
            this.startRun.resolveValue(pos);
        }
    }

    // Links the start node and the given node to each other
    public final void connectTo(AnchorNode node) {
        AnchorNode start = this.startRun;
        start.dependents.add(node);
        node.targets.add(start);
    }
}
