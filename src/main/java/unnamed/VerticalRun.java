/*
 * Vertical layout run of a constraint widget: it resolves the widget's height and places its top
 * (startRun), bottom (endRun) and baseline nodes in a dependency graph. updateDimension is the
 * setup pass; it resolves what is known at once and otherwise wires the nodes to parent, anchor or
 * sibling nodes. applyConstraints fills in values once those nodes are ready, computing the height
 * from ratio, percent or available space and placing start and end by bias. updatePosition copies
 * the resolved top to the widget, and updateRun or resetNodes clear the nodes for another pass.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalRun extends WidgetConstraintBase {

    /**
     * Baseline node, linked at baselineDistance below startRun when the widget has a baseline.
     */
    public DependencyNode baseline = new DependencyNode(this);

    /**
     * Created in updateDimension only for widgets with a baseline, and passed to connectNode when
     * tying the baseline or start node.
     */
    public RunTarget runHelper;

    public VerticalRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public void applyConstraints(ResolutionSystem resolutionSystem) {
        // CENTER is set by updateDimension when both vertical anchors are linked outside a chain,
        // and it hands the whole placement to centerBetween.
        switch (this.runType) {
            case CENTER:
                ConstraintWidget constraintWidget2 = this.owner;
                centerBetween(constraintWidget2.topAnchor, constraintWidget2.bottomAnchor, 1);
                break;
            default:
                ResolutionDimension resolutionDimension = this.dependencyNode;
                // A height that is still open under MATCH_CONSTRAINT is derived first.
                // verticalMatchMode 3 uses the aspect ratio applied to the horizontal width, 2
                // uses a percent of the parent height, and any other mode leaves the height to the
                // code below.
                if (resolutionDimension.ready && !resolutionDimension.valueResolved
                        && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                    ConstraintWidget constraintWidget = this.owner;
                    int i6 = constraintWidget.verticalMatchMode;
                    if (i6 != 2) {
                        if (i6 == 3) {
                            ResolutionDimension resolutionDimension2 = constraintWidget.horizontalRun.dependencyNode;
                            if (resolutionDimension2.valueResolved) {
                                int i10;
                                float f10;
                                float f11;
                                float f12;
                                int i11 = constraintWidget.ratioSide;
                                // Example with width 200 and ratio 1.5: ratioSide -1 or 1 gives
                                // 200 / 1.5 + 0.5 = 133.8, truncated to 133, and ratioSide 0 gives
                                // 200 * 1.5 + 0.5 = 300.5, truncated to 300. Any other side
                                // resolves the height to 0. The + 0.5 rounds halves up before the
                                // int cast.
                                if (i11 != -1) {
                                    if (i11 != 0) {
                                        if (i11 == 1) {
                                            float f13 = resolutionDimension2.value;
                                            float f14 = constraintWidget.ratio;
                                            f10 = f13 / f14;
                                            f11 = f10 + 0.5f;
                                            i10 = (int) f11;
                                        } else {
                                            i10 = 0;
                                        }
                                    } else {
                                        float f15 = resolutionDimension2.value;
                                        f12 = constraintWidget.ratio;
                                        f10 = f15 * f12;
                                        f11 = f10 + 0.5f;
                                        i10 = (int) f11;
                                    }
                                } else {
                                    float f16 = resolutionDimension2.value;
                                    f12 = constraintWidget.ratio;
                                    f10 = f16 / f12;
                                    f11 = f10 + 0.5f;
                                    i10 = (int) f11;
                                }
                                resolutionDimension.resolveValue(i10);
                            }
                        }
                    } else {
                        // Percent mode needs a resolved parent height. Example: 800 * 0.25 + 0.5 =
                        // 200.5, cast to 200. With no parent, or with an unresolved parent height,
                        // nothing is set here.
                        ConstraintWidget constraintWidget3 = constraintWidget.parent;
                        if (constraintWidget3 != null) {
                            ResolutionDimension resolutionDimension3 = constraintWidget3.verticalRun.dependencyNode;
                            if (resolutionDimension3.valueResolved) {
                                resolutionDimension.resolveValue((int) ((resolutionDimension3.value * constraintWidget.heightPercent) + 0.5f));
                            }
                        }
                    }
                }
                // Positions are only computed once both startRun and endRun are ready; otherwise
                // the method returns after any height work above.
                DependencyNode dependencyNode = this.startRun;
                boolean z9 = dependencyNode.ready;
                ArrayList arrayList = dependencyNode.targets;
                if (z9) {
                    DependencyNode dependencyNode2 = this.endRun;
                    boolean z10 = dependencyNode2.ready;
                    ArrayList arrayList2 = dependencyNode2.targets;
                    if (z10) {
                        // There is nothing left to do when top, bottom and height are all known.
                        if (dependencyNode.valueResolved && dependencyNode2.valueResolved && resolutionDimension.valueResolved) {
                            return;
                        }
                        if (!resolutionDimension.valueResolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                            ConstraintWidget constraintWidget4 = this.owner;
                            // Outside a chain and with horizontalMatchMode 0, the widget fills
                            // exactly the span between its first targets. Example: a top target at
                            // 10 with margin 8 and a bottom target at 500 with margin -8 give
                            // start 18, end 492 and height 474.
                            if (constraintWidget4.horizontalMatchMode == 0 && !constraintWidget4.inChain()) {
                                DependencyNode dependencyNode3 = (DependencyNode) arrayList.get(0);
                                DependencyNode dependencyNode4 = (DependencyNode) arrayList2.get(0);
                                int i12 = dependencyNode3.value + this.startRun.margin;
                                int i13 = dependencyNode4.value + this.endRun.margin;
                                this.startRun.resolveValue(i12);
                                this.endRun.resolveValue(i13);
                                resolutionDimension.resolveValue(i13 - i12);
                                return;
                            }
                        }
                        // matchMode 1 takes the smaller of the available span and the dimension's
                        // limit. Example: a span of 474 with limit 300 resolves height 300; with
                        // limit 600 it resolves 474.
                        if (!resolutionDimension.valueResolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && this.matchMode == 1 && arrayList.size() > 0 && arrayList2.size() > 0) {
                            int i14 = (((DependencyNode) arrayList2.get(0)).value + this.endRun.margin) - (((DependencyNode) arrayList.get(0)).value + this.startRun.margin);
                            int i15 = resolutionDimension.limit;
                            if (i14 < i15) {
                                resolutionDimension.resolveValue(i14);
                            } else {
                                resolutionDimension.resolveValue(i15);
                            }
                        }
                        // Once the height is known, the free space between the two targets is
                        // split by verticalBias. Example: targets at 18 and 492 after margins,
                        // height 300 and bias 0.5 give start (492 - 18 - 300) * 0.5 + 18.5 =
                        // 105.5, cast to 105, and end 405.
                        if (resolutionDimension.valueResolved && arrayList.size() > 0 && arrayList2.size() > 0) {
                            DependencyNode dependencyNode5 = (DependencyNode) arrayList.get(0);
                            DependencyNode dependencyNode6 = (DependencyNode) arrayList2.get(0);
                            int i16 = dependencyNode5.value;
                            int i18 = this.startRun.margin + i16;
                            int i17 = dependencyNode6.value;
                            int i19 = this.endRun.margin + i17;
                            float f = this.owner.verticalBias;
                            // Both ends on the same node: center on it without margins.
                            if (dependencyNode5 == dependencyNode6) {
                                f = 0.5f;
                            } else {
                                i16 = i18;
                                i17 = i19;
                            }
                            this.startRun.resolveValue((int) ((((i17 - i16) - resolutionDimension.value) * f) + (i16 + 0.5f)));
                            this.endRun.resolveValue(this.startRun.value + resolutionDimension.value);
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void updateDimension() {
        // A measured widget's height is taken as-is before anything else, and that decides which
        // branch below runs.
        ConstraintWidget constraintWidget = this.owner;
        if (constraintWidget.measured) {
            this.dependencyNode.resolveValue(constraintWidget.getHeight());
        }
        if (!this.dependencyNode.valueResolved) {
            // This run reads index 1 of dimensionBehaviours, both on the owner and on the parent
            // below.
            this.dimensionBehaviour = this.owner.dimensionBehaviours[1];
            if (constraintWidget.hasBaseline) {
                this.runHelper = new RunTarget(this);
            }
            DimensionBehaviour dimensionBehaviour = this.dimensionBehaviour;
            // MATCH_CONSTRAINT heights are not resolved here; they are wired to their sources in
            // the second half of the method.
            if (dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT) {
                if (dimensionBehaviour == DimensionBehaviour.MATCH_PARENT) {
                    ConstraintWidget constraintWidget2 = this.owner.parent;
                    // MATCH_PARENT against a fixed-height parent is resolved at once. Example:
                    // parent height 600 with top margin 16 and bottom margin 24 gives height 560.
                    // The bottom link uses the negated margin, so endRun sits 24 above the
                    // parent's end.
                    if (constraintWidget2 != null && constraintWidget2.dimensionBehaviours[1] == DimensionBehaviour.FIXED) {
                        int i12 = constraintWidget2.getHeight() - this.owner.topAnchor.getMargin() - this.owner.bottomAnchor.getMargin();
                        link(this.startRun, constraintWidget2.verticalRun.startRun, this.owner.topAnchor.getMargin());
                        link(this.endRun, constraintWidget2.verticalRun.endRun, -this.owner.bottomAnchor.getMargin());
                        this.dependencyNode.resolveValue(i12);
                        return;
                    }
                }
                if (dimensionBehaviour == DimensionBehaviour.FIXED) {
                    this.dependencyNode.resolveValue(this.owner.getHeight());
                }
            }
        } else if (this.dimensionBehaviour == DimensionBehaviour.MATCH_PARENT) {
            // In this branch the height was already resolved, so dimensionBehaviour still holds
            // the value stored by an earlier pass. For MATCH_PARENT against a fixed parent, only
            // the two ends need linking.
            ConstraintWidget constraintWidget3 = constraintWidget.parent;
            if (constraintWidget3 != null && constraintWidget3.dimensionBehaviours[1] == DimensionBehaviour.FIXED) {
                link(this.startRun, constraintWidget3.verticalRun.startRun, constraintWidget.topAnchor.getMargin());
                link(this.endRun, constraintWidget3.verticalRun.endRun, -this.owner.bottomAnchor.getMargin());
                return;
            }
        }
        ResolutionDimension resolutionDimension = this.dependencyNode;
        // Fast path: with a known height on a measured widget, every branch below links nodes with
        // fixed offsets and returns without registering dependents.
        if (resolutionDimension.valueResolved) {
            ConstraintWidget constraintWidget4 = this.owner;
            if (constraintWidget4.measured) {
                // Anchor 2 drives startRun and anchor 3 drives endRun, with the latter's margin
                // negated. Inside a chain only the margins are stored; otherwise both ends link to
                // their targets and delegateToRun is set.
                if (constraintWidget4.anchors[2].target != null && constraintWidget4.anchors[3].target != null) {
                    if (constraintWidget4.inChain()) {
                        this.startRun.margin = this.owner.anchors[2].getMargin();
                        this.endRun.margin = -this.owner.anchors[3].getMargin();
                    } else {
                        DependencyNode target = getTarget(this.owner.anchors[2]);
                        if (target != null) {
                            link(this.startRun, target, this.owner.anchors[2].getMargin());
                        }
                        DependencyNode target2 = getTarget(this.owner.anchors[3]);
                        if (target2 != null) {
                            link(this.endRun, target2, -this.owner.anchors[3].getMargin());
                        }
                        this.startRun.delegateToRun = true;
                        this.endRun.delegateToRun = true;
                    }
                    ConstraintWidget constraintWidget5 = this.owner;
                    if (constraintWidget5.hasBaseline) {
                        link(this.baseline, this.startRun, constraintWidget5.baselineDistance);
                        return;
                    }
                    return;
                } else if (constraintWidget4.anchors[2].target != null) {
                    DependencyNode target3 = getTarget(constraintWidget4.anchors[2]);
                    if (target3 != null) {
                        link(this.startRun, target3, this.owner.anchors[2].getMargin());
                        link(this.endRun, this.startRun, this.dependencyNode.value);
                        ConstraintWidget constraintWidget6 = this.owner;
                        if (constraintWidget6.hasBaseline) {
                            link(this.baseline, this.startRun, constraintWidget6.baselineDistance);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (constraintWidget4.anchors[3].target != null) {
                    DependencyNode target4 = getTarget(constraintWidget4.anchors[3]);
                    if (target4 != null) {
                        link(this.endRun, target4, -this.owner.anchors[3].getMargin());
                        link(this.startRun, this.endRun, -this.dependencyNode.value);
                    }
                    ConstraintWidget constraintWidget7 = this.owner;
                    if (constraintWidget7.hasBaseline) {
                        link(this.baseline, this.startRun, constraintWidget7.baselineDistance);
                        return;
                    }
                    return;
                } else {
                    // Baseline anchor only: the baseline sits on its target, the top
                    // baselineDistance above it, and the bottom one height below the top.
                    ConstraintAnchor constraintAnchor = constraintWidget4.anchors[4];
                    if (constraintAnchor.target != null) {
                        DependencyNode target5 = getTarget(constraintAnchor);
                        if (target5 != null) {
                            link(this.baseline, target5, 0);
                            link(this.startRun, this.baseline, -this.owner.baselineDistance);
                            link(this.endRun, this.startRun, this.dependencyNode.value);
                            return;
                        }
                        return;
                    } else if (!(constraintWidget4 instanceof Guideline2) && constraintWidget4.parent != null && constraintWidget4.getAnchor(ConstraintSide.CENTER).target == null) {
                        ConstraintWidget constraintWidget8 = this.owner;
                        link(this.startRun, constraintWidget8.parent.verticalRun.startRun, constraintWidget8.getY());
                        link(this.endRun, this.startRun, this.dependencyNode.value);
                        ConstraintWidget constraintWidget9 = this.owner;
                        if (constraintWidget9.hasBaseline) {
                            link(this.baseline, this.startRun, constraintWidget9.baselineDistance);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
        // Slow path for an unknown or unmeasured height: an open MATCH_CONSTRAINT height is made
        // to depend on its source, with both ends listed as its dependents.
        if (!resolutionDimension.valueResolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            ConstraintWidget constraintWidget10 = this.owner;
            int i14 = constraintWidget10.verticalMatchMode;
            if (i14 != 2) {
                // Ratio mode links to the horizontal dimension only outside a chain and when the
                // horizontal run is not itself in mode 3, so the two dimensions are not made to
                // wait on each other.
                if (i14 == 3 && !constraintWidget10.inChain() && this.owner.horizontalMatchMode != 3) {
                    ResolutionDimension resolutionDimension2 = this.owner.horizontalRun.dependencyNode;
                    resolutionDimension.targets.add(resolutionDimension2);
                    resolutionDimension2.dependents.add(resolutionDimension);
                    resolutionDimension.delegateToRun = true;
                    resolutionDimension.dependents.add(this.startRun);
                    resolutionDimension.dependents.add(this.endRun);
                }
            } else {
                // Percent mode waits on the parent's vertical dimension; without a parent nothing
                // is linked.
                ConstraintWidget constraintWidget11 = constraintWidget10.parent;
                if (constraintWidget11 != null) {
                    ResolutionDimension resolutionDimension4 = constraintWidget11.verticalRun.dependencyNode;
                    resolutionDimension.targets.add(resolutionDimension4);
                    resolutionDimension4.dependents.add(resolutionDimension);
                    resolutionDimension.delegateToRun = true;
                    resolutionDimension.dependents.add(this.startRun);
                    resolutionDimension.dependents.add(this.endRun);
                }
            }
        } else {
            // Otherwise this run registers as a dependent of its own dimension node.
            resolutionDimension.addDependent(this);
        }
        ConstraintWidget constraintWidget12 = this.owner;
        // With both anchors outside a chain, the run depends on both targets and switches to
        // CENTER, so applyConstraints later centres it between them instead of linking fixed
        // offsets.
        if (constraintWidget12.anchors[2].target != null && constraintWidget12.anchors[3].target != null) {
            if (constraintWidget12.inChain()) {
                this.startRun.margin = this.owner.anchors[2].getMargin();
                this.endRun.margin = -this.owner.anchors[3].getMargin();
            } else {
                DependencyNode target6 = getTarget(this.owner.anchors[2]);
                DependencyNode target7 = getTarget(this.owner.anchors[3]);
                if (target6 != null) {
                    target6.addDependent(this);
                }
                if (target7 != null) {
                    target7.addDependent(this);
                }
                this.runType = WidgetRunType.CENTER;
            }
            if (this.owner.hasBaseline) {
                connectNode(this.baseline, this.startRun, 1, this.runHelper);
            }
        } else if (constraintWidget12.anchors[2].target != null) {
            DependencyNode target8 = getTarget(constraintWidget12.anchors[2]);
            if (target8 != null) {
                link(this.startRun, target8, this.owner.anchors[2].getMargin());
                // connectNode ties endRun to startRun with sign 1 and the dimension node, the
                // counterpart of the fixed link made in the fast path once the height is known.
                connectNode(this.endRun, this.startRun, 1, this.dependencyNode);
                if (this.owner.hasBaseline) {
                    connectNode(this.baseline, this.startRun, 1, this.runHelper);
                }
                // With a positive ratio and both runs MATCH_CONSTRAINT, the height is made to
                // depend on the horizontal dimension, and this run is named as the delegate.
                if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                    ConstraintWidget constraintWidget13 = this.owner;
                    if (constraintWidget13.ratio > 0.0f) {
                        WidgetConstraintBase widgetConstraintBase = constraintWidget13.horizontalRun;
                        if (widgetConstraintBase.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                            widgetConstraintBase.dependencyNode.dependents.add(this.dependencyNode);
                            this.dependencyNode.targets.add(this.owner.horizontalRun.dependencyNode);
                            this.dependencyNode.delegate = this;
                        }
                    }
                }
            }
        } else if (constraintWidget12.anchors[3].target != null) {
            DependencyNode target9 = getTarget(constraintWidget12.anchors[3]);
            if (target9 != null) {
                link(this.endRun, target9, -this.owner.anchors[3].getMargin());
                // The top hangs from the bottom with sign -1, mirroring the case where only anchor
                // 2 is set.
                connectNode(this.startRun, this.endRun, -1, this.dependencyNode);
                if (this.owner.hasBaseline) {
                    connectNode(this.baseline, this.startRun, 1, this.runHelper);
                }
            }
        } else {
            ConstraintAnchor constraintAnchor2 = constraintWidget12.anchors[4];
            if (constraintAnchor2.target != null) {
                DependencyNode target10 = getTarget(constraintAnchor2);
                if (target10 != null) {
                    link(this.baseline, target10, 0);
                    // Baseline-anchored: the top follows the baseline with sign -1 through
                    // runHelper, and the bottom follows the top.
                    connectNode(this.startRun, this.baseline, -1, this.runHelper);
                    connectNode(this.endRun, this.startRun, 1, this.dependencyNode);
                }
            } else if (!(constraintWidget12 instanceof Guideline2) && constraintWidget12.parent != null) {
                ConstraintWidget constraintWidget14 = this.owner;
                link(this.startRun, constraintWidget14.parent.verticalRun.startRun, constraintWidget14.getY());
                connectNode(this.endRun, this.startRun, 1, this.dependencyNode);
                if (this.owner.hasBaseline) {
                    connectNode(this.baseline, this.startRun, 1, this.runHelper);
                }
                if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                    ConstraintWidget constraintWidget15 = this.owner;
                    if (constraintWidget15.ratio > 0.0f) {
                        WidgetConstraintBase widgetConstraintBase2 = constraintWidget15.horizontalRun;
                        if (widgetConstraintBase2.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                            widgetConstraintBase2.dependencyNode.dependents.add(this.dependencyNode);
                            this.dependencyNode.targets.add(this.owner.horizontalRun.dependencyNode);
                            this.dependencyNode.delegate = this;
                        }
                    }
                }
            }
        }
        // A dimension node with no targets has nothing to wait on, so it is marked ready for
        // applyConstraints.
        if (this.dependencyNode.targets.size() == 0) {
            this.dependencyNode.ready = true;
        }
    }

    @Override
    public void updatePosition() {
        // The widget's positionY is only updated once the top is resolved; otherwise the previous
        // value stays.
        DependencyNode dependencyNode = this.startRun;
        if (dependencyNode.valueResolved) {
            this.owner.positionY = dependencyNode.value;
        }
    }

    @Override
    public void updateRun() {
        // Clears every node and the resolved flag for a fresh pass, and drops parentRun as well.
        this.parentRun = null;
        this.startRun.reset();
        this.endRun.reset();
        this.baseline.reset();
        this.dependencyNode.reset();
        this.resolved = false;
    }

    @Override
    public boolean isResolvable() {
        // Only a MATCH_CONSTRAINT height with verticalMatchMode 0 counts as resolvable; every
        // other behaviour does.
        if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            return this.owner.verticalMatchMode == 0;
        }
        return true;
    }

    /**
     * Unlike updateRun, this keeps parentRun, clears valueResolved explicitly on each node, and
     * only unmarks the dimension node instead of resetting it.
     */
    public final void resetNodes() {
        this.resolved = false;
        this.startRun.reset();
        this.startRun.valueResolved = false;
        this.endRun.reset();
        this.endRun.valueResolved = false;
        this.baseline.reset();
        this.baseline.valueResolved = false;
        this.dependencyNode.valueResolved = false;
    }

    @Override
    public String toString() {
        return "VerticalRun " + this.owner.debugName;
    }
}
