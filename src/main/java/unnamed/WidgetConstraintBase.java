/*
 * Base for one axis of a widget's layout in a dependency-graph resolver: each run owns start and
 * end position nodes plus a dimension node for its size. Static helpers turn a constraint anchor
 * into the node of the widget it targets, and the connect methods add dependency edges with back
 * links. Once both target nodes are resolved, resolveMatch sizes the run by its match mode and
 * places start and end from margins and bias.
 */
package unnamed;

public abstract class WidgetConstraintBase implements ResolutionSystem {
    public int distance;
    /**
     * Holds this run's size once resolved; getResolvedLength and resolveMatch read it.
     */
    public final ResolutionDimension dependencyNode;
    public DimensionBehaviour dimensionBehaviour;
    public final DependencyNode endRun;
    public RunCluster parentRun;
    public boolean resolved;
    public ConstraintWidget owner;
    public final DependencyNode startRun;
    public WidgetRunType runType;
    /**
     * Picks MATCH_CONSTRAINT sizing in resolveMatch: 0 available space, 1 wrap size capped by the
     * space, 2 share of the parent's size, 3 ratio of the other axis.
     */
    public int matchMode;

    public WidgetConstraintBase(ConstraintWidget constraintWidget) {
        ResolutionDimension resolutionDimension = new ResolutionDimension(this);
        this.dependencyNode = resolutionDimension;
        this.distance = 0;
        this.resolved = false;
        this.startRun = new DependencyNode(this);
        this.endRun = new DependencyNode(this);
        this.runType = WidgetRunType.NONE;
        this.owner = constraintWidget;
    }

    /**
     * Makes node depend on node2 at a fixed offset and records the back link; offset holds one
     * value, so a later call replaces it.
     */
    public static void connectRuns(DependencyNode dependencyNode, DependencyNode dependencyNode2, int i) {
        dependencyNode.dependencies.add(dependencyNode2);
        dependencyNode.offset = i;
        dependencyNode2.dependents.add(dependencyNode);
    }

    /**
     * Null when the anchor has no target; otherwise maps the target's type to a node of the target
     * widget, with baseline going to the vertical run's baseline node and unlisted types to null.
     */
    public static DependencyNode getTargetRun(ConstraintAnchor constraintAnchor) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintWidget constraintWidget = constraintAnchor2.owner;
        switch (constraintAnchor2.type) {
            case LEFT:
                return constraintWidget.horizontalRun.startRun;
            case RIGHT:
                return constraintWidget.horizontalRun.endRun;
            case TOP:
                return constraintWidget.verticalRun.startRun;
            case BASELINE:
                return constraintWidget.verticalRun.baseline;
            case BOTTOM:
                return constraintWidget.verticalRun.endRun;
            default:
                return null;
        }
    }

    /**
     * Like getTargetRun, but the axis (0 horizontal, else vertical) picks the run and the anchor
     * type only picks start or end; baseline and unlisted types give null.
     */
    public static DependencyNode getTargetRunAt(ConstraintAnchor constraintAnchor, int i) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintWidget constraintWidget = constraintAnchor2.owner;
        WidgetConstraintBase run;
        if (i == 0) {
            run = constraintWidget.horizontalRun;
        } else {
            run = constraintWidget.verticalRun;
        }
        switch (constraintAnchor2.type) {
            case LEFT:
            case TOP:
                return run.startRun;
            case RIGHT:
            case BOTTOM:
                return run.endRun;
            default:
                return null;
        }
    }

    /**
     * Makes node depend on node2 and on this run's dimension node, stores the distance and the
     * dimension used, and registers node as a dependent of node2 and of that dimension.
     */
    public final void connectNode(DependencyNode dependencyNode, DependencyNode dependencyNode2, int i, ResolutionDimension resolutionDimension) {
        dependencyNode.dependencies.add(dependencyNode2);
        dependencyNode.dependencies.add(this.dependencyNode);
        dependencyNode.distance = i;
        dependencyNode.resolutionDimension = resolutionDimension;
        dependencyNode2.dependents.add(dependencyNode);
        resolutionDimension.dependents.add(dependencyNode);
    }

    /**
     * Axis 0 uses width limits, otherwise height. The minimum always applies, the maximum only
     * when positive, so 0 means no cap. Example with min 10, max 50: 5 gives 10 and 80 gives 50;
     * with max 0, 80 stays 80.
     */
    public final int clampToLimits(int i, int i2) {
        ConstraintWidget constraintWidget = this.owner;
        if (i2 == 0) {
            int i3 = constraintWidget.maxWidth;
            int max = Math.max(constraintWidget.minWidth, i);
            if (i3 > 0) {
                max = Math.min(i3, max);
            }
            return max != i ? max : i;
        }
        int i4 = constraintWidget.maxHeight;
        int max2 = Math.max(constraintWidget.minHeight, i);
        if (i4 > 0) {
            max2 = Math.min(i4, max2);
        }
        return max2 != i ? max2 : i;
    }

    public long getResolvedLength() {
        ResolutionDimension resolutionDimension = this.dependencyNode;
        if (resolutionDimension.resolved) {
            return resolutionDimension.value;
        }
        return 0L;
    }

    public abstract boolean isResolvable();

    /**
     * Both anchors must have targets, since a null target node would throw on the resolved check;
     * nothing happens until both target nodes are resolved.
     */
    public final void resolveMatch(ConstraintAnchor constraintAnchor, ConstraintAnchor constraintAnchor2, int i) {
        DependencyNode targetRun = getTargetRun(constraintAnchor);
        DependencyNode targetRun2 = getTargetRun(constraintAnchor2);
        if (targetRun.resolved && targetRun2.resolved) {
            // Example: targets at 0 and 200 with margins 10 and 20 give start 10, end 180 and
            // available space 170.
            int margin = constraintAnchor.getMargin() + targetRun.value;
            int margin2 = targetRun2.value - constraintAnchor2.getMargin();
            int i2 = margin2 - margin;
            ResolutionDimension resolutionDimension = this.dependencyNode;
            // The size is computed only once, and only for MATCH_CONSTRAINT.
            if (!resolutionDimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                int i3 = this.matchMode;
                if (i3 != 0) {
                    if (i3 != 1) {
                        if (i3 != 2) {
                            if (i3 == 3) {
                                ConstraintWidget constraintWidget = this.owner;
                                // Skipped when both axes are MATCH_CONSTRAINT in mode 3.
                                if (constraintWidget.horizontalRun.dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.horizontalRun.matchMode != 3 || constraintWidget.verticalRun.dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.verticalRun.matchMode != 3) {
                                    ResolutionDimension resolutionDimension2 = (i == 0 ? constraintWidget.verticalRun : constraintWidget.horizontalRun).dependencyNode;
                                    if (resolutionDimension2.resolved) {
                                        float f = constraintWidget.dimensionRatio;
                                        int i4 = resolutionDimension2.value;
                                        // Adding 0.5 before truncation rounds positive values to
                                        // nearest. Example: other size 100 and ratio 2 give 200
                                        // horizontally and 50 vertically.
                                        resolutionDimension.resolveValue((int) (i == 1 ? (i4 / f) + 0.5f : (i4 * f) + 0.5f));
                                    }
                                }
                            }
                        } else {
                            ConstraintWidget constraintWidget2 = this.owner;
                            ConstraintWidget constraintWidget3 = constraintWidget2.parentWidget;
                            if (constraintWidget3 != null) {
                                ResolutionDimension resolutionDimension3 = (i == 0 ? constraintWidget3.horizontalRun : constraintWidget3.verticalRun).dependencyNode;
                                if (resolutionDimension3.resolved) {
                                    float f2 = i == 0 ? constraintWidget2.horizontalRatio : constraintWidget2.verticalRatio;
                                    // Example: parent size 300 and ratio 0.5 give 150, then
                                    // clamped to the limits.
                                    resolutionDimension.resolveValue(clampToLimits((int) ((resolutionDimension3.value * f2) + 0.5f), i));
                                }
                            }
                        }
                    } else {
                        // Mode 1: the clamped wrap size, never more than the space.
                        resolutionDimension.resolveValue(Math.min(clampToLimits(resolutionDimension.wrapValue, i), i2));
                    }
                } else {
                    // Mode 0: the whole space, clamped.
                    resolutionDimension.resolveValue(clampToLimits(i2, i));
                }
            }
            if (resolutionDimension.resolved) {
                int i5 = resolutionDimension.value;
                DependencyNode dependencyNode = this.endRun;
                DependencyNode dependencyNode2 = this.startRun;
                // A size equal to the space leaves start and end at the margin positions.
                if (i5 == i2) {
                    dependencyNode2.resolveValue(margin);
                    dependencyNode.resolveValue(margin2);
                    return;
                }
                ConstraintWidget constraintWidget4 = this.owner;
                float f3 = i == 0 ? constraintWidget4.horizontalBias : constraintWidget4.verticalBias;
                // With both anchors on one node, the run is centred on it with bias 0.5 and
                // margins ignored.
                if (targetRun == targetRun2) {
                    margin = targetRun.value;
                    margin2 = targetRun2.value;
                    f3 = 0.5f;
                }
                // Example: start 10, end 180, size 100, bias 0.3 give 70*0.3 + 10.5 = 31.5,
                // truncated to 31, and end 131.
                dependencyNode2.resolveValue((int) ((((margin2 - margin) - i5) * f3) + (margin + 0.5f)));
                dependencyNode.resolveValue(dependencyNode2.value + resolutionDimension.value);
            }
        }
    }

    public abstract void updateDimension();

    public abstract void updatePosition();

    public abstract void updateRun();
}
