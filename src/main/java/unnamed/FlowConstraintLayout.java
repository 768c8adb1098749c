/*
 * Lays out the children of a virtual layout widget and measures them through a Measurer taken from
 * its parent container. getHorizontalSize and getVerticalSize work out a child's size when its
 * behaviour is MATCH_CONSTRAINT, and in mode 2 they may remeasure the child through
 * applyConstraint, which reuses the single anchorCache object. When constraints are added, b first
 * lets the superclass add its own and then wires children according to chainStyle. Styles 0, 1 and
 * 3 hand off to the WidgetsList entries in listeners, while style 2 builds a grid from the
 * verticalChain and horizontalChain head widgets. Each b call ends by clearing dirty.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowConstraintLayout extends VirtualLayout {
    public boolean dirty;
    /**
     * Children in grid order; b finds the child for each cell here, using the index formula chosen
     * by orientation.
     */
    public ConstraintWidget[] sortedChildren;
    public int measureCount;
    /**
     * Number of leading sortedChildren entries on which b calls D() before wiring the grid.
     */
    public int childCount;
    /**
     * Measurer used by applyConstraint; it is looked up once and kept here for later calls.
     */
    public Measurer pendingSolver;
    /**
     * Single Measure reused by every applyConstraint call, so its outputs must be read before the
     * next call overwrites them.
     */
    public Measure anchorCache;
    /**
     * In the grid, 1 fills sortedChildren column by column; any other value fills them row by row.
     */
    public int orientation;
    public int wrapMode;
    public int verticalGap;
    public int horizontalGap;
    public int horizontalCount;
    public int verticalPadding;
    public int horizontalPadding;
    public float verticalBias;
    public float horizontalBias;
    /**
     * Grid dimensions: element 0 is how many verticalChain heads are used and element 1 how many
     * horizontalChain heads.
     */
    public int[] chainSizes;
    public ConstraintWidget[] verticalChain;
    /**
     * Head widget of each grid row; every other child in that row aligns its J and L anchors to
     * it.
     */
    public ConstraintWidget[] horizontalChain;
    /**
     * Chooses how b wires children: 0, 1 and 3 go through listeners, 2 builds the grid, and any
     * other value adds nothing beyond the superclass.
     */
    public int chainStyle;
    /**
     * Bias given to the first column head; when the parent's v0 flag is set it is mirrored to one
     * minus this value.
     */
    public float firstVerticalBias;
    public int firstHorizontalMargin;
    public float firstHorizontalBias;
    public int firstVerticalMargin;
    public float lastVerticalBias;
    public int lastHorizontalMargin;
    public float lastHorizontalChainBias;
    public int firstTop;
    public int firstRight;
    public int firstBottom;
    public int firstLeft;
    public int lastTop;
    public int lastRight;
    public int lastLeft;
    public int alignment;
    public int maxElements;
    /**
     * WidgetsList entries that b calls in styles 0, 1 and 3; style 0 uses only the first.
     */
    public ArrayList listeners;

    /**
     * Null slots among the first r0 entries of q0 are skipped; each other entry gets F set.
     */
    @Override
    public final void S() {
        for (int i = 0; i < this.r0; i++) {
            ConstraintWidget constraintWidget = this.q0[i];
            if (constraintWidget != null) {
                constraintWidget.F = true;
            }
        }
    }

    /**
     * Null gives 0; when T[1] is MATCH_CONSTRAINT the result depends on s, and any other behaviour
     * returns k().
     */
    public final int getHorizontalSize(ConstraintWidget constraintWidget, int parentWidth) {
        if (constraintWidget == null) {
            return 0;
        }
        if (constraintWidget.T[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
            int i = constraintWidget.s;
            if (i == 0) {
                return 0;
            }
            // Scales parentWidth by z and truncates, e.g. z 0.25 with 600 gives 150; if that
            // differs from k(), g is set and the child is remeasured with this size fixed in the
            // second dimension.
            if (i == 2) {
                int i2 = (int) (constraintWidget.z * parentWidth);
                if (i2 != constraintWidget.k()) {
                    constraintWidget.g = true;
                    applyConstraint(constraintWidget, constraintWidget.T[0], constraintWidget.q(), DimensionBehaviour.FIXED, i2);
                }
                return i2;
            }
            if (i == 1) {
                return constraintWidget.k();
            }
            // Adds 0.5 before the cast so non-negative results round to nearest: q() 101 with X
            // 0.5 gives 51.
            if (i == 3) {
                return (int) ((constraintWidget.q() * constraintWidget.X) + 0.5f);
            }
        }
        // Any s value other than 0 to 3 also ends here.
        return constraintWidget.k();
    }

    /**
     * Mirrors getHorizontalSize, using T[0], r, w and q() in place of T[1], s, z and k(); the
     * remeasure fixes the first dimension instead of the second.
     */
    public final int getVerticalSize(ConstraintWidget constraintWidget, int parentHeight) {
        if (constraintWidget == null) {
            return 0;
        }
        if (constraintWidget.T[0] == DimensionBehaviour.MATCH_CONSTRAINT) {
            int i = constraintWidget.r;
            if (i == 0) {
                return 0;
            }
            if (i == 2) {
                int i2 = (int) (constraintWidget.w * parentHeight);
                if (i2 != constraintWidget.q()) {
                    constraintWidget.g = true;
                    applyConstraint(constraintWidget, DimensionBehaviour.FIXED, i2, constraintWidget.T[1], constraintWidget.k());
                }
                return i2;
            }
            if (i == 1) {
                return constraintWidget.q();
            }
            if (i == 3) {
                return (int) ((constraintWidget.k() * constraintWidget.X) + 0.5f);
            }
        }
        return constraintWidget.q();
    }

    /**
     * Measures one child with the given behaviour and size for each dimension, then hands the
     * measure's outputs to the child; nothing is returned.
     */
    public final void applyConstraint(ConstraintWidget constraintWidget, DimensionBehaviour type, int horizontalSize, DimensionBehaviour type2, int verticalSize) {
        Measurer measurer;
        Measure measure = this.anchorCache;
        // walks up the parents until a measurer is found
        while (true) {
            measurer = this.pendingSolver;
            if (measurer != null) {
                break;
            }
            // The measurer comes from the parent container's u0 and is cached in pendingSolver, so
            // later calls skip the lookup.
            ConstraintWidget constraintWidget2 = this.U;
            if (constraintWidget2 == null) {
                break;
            }
            this.pendingSolver = ((ConstraintWidgetContainer) constraintWidget2).u0;
        }
        // Inputs are written just before d runs and outputs are read right after it, because the
        // next call overwrites this shared Measure.
        measure.a = type;
        measure.b = type2;
        measure.c = horizontalSize;
        measure.d = verticalSize;
        measurer.d(constraintWidget, measure);
        constraintWidget.O(measure.e);
        constraintWidget.L(measure.f);
        constraintWidget.E = measure.h;
        constraintWidget.I(measure.g);
    }

    @Override
    public final void b(LinearSystem system, boolean sizeDependentPositions) {
        ArrayList arrayList = this.listeners;
        super.b(system, sizeDependentPositions);
        ConstraintWidget parent = this.U;
        // z is true only when a parent exists and its v0 flag is set; it is passed to every
        // WidgetsList and, in the grid, reverses the column order.
        boolean z = parent != null && ((ConstraintWidgetContainer) parent).v0;
        switch (this.chainStyle) {
            case 0:
                // An empty listeners adds nothing; otherwise only the first list is used, flagged
                // as the last one.
                if (arrayList.size() > 0) {
                    ((WidgetsList) arrayList.get(0)).b(0, z, true);
                }
                break;
            case 1:
            case 3:
                // Each list gets its index, and only the final one is flagged true: with three
                // lists the flags are false, false, true.
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((WidgetsList) arrayList.get(i)).b(i, z, i == size - 1);
                }
                break;
            case 2:
                // The grid is built only when the sizes and both head arrays exist; otherwise
                // style 2 adds nothing beyond the superclass.
                if (this.chainSizes != null && this.verticalChain != null && this.horizontalChain != null) {
                    // D() runs on every child before any new connection is made.
                    for (int i = 0; i < this.childCount; i++) {
                        this.sortedChildren[i].D();
                    }
                    int[] sizes = this.chainSizes;
                    int verticalChainSize = sizes[0];
                    int horizontalChainSize = sizes[1];
                    float bias = this.firstVerticalBias;
                    ConstraintWidget previous = null;
                    for (int i = 0; i < verticalChainSize; i++) {
                        int index;
                        // With z set, the column heads are visited from last to first and the bias
                        // is mirrored, e.g. firstVerticalBias 0.2 becomes 0.8.
                        if (z) {
                            index = verticalChainSize - i - 1;
                            bias = 1.0f - this.firstVerticalBias;
                        } else {
                            index = i;
                        }
                        ConstraintWidget widget = this.verticalChain[index];
                        if (widget != null) {
                            ConstraintAnchor anchor = widget.I;
                            // 8 marks a gone widget
                            if (widget.h0 != 8) {
                                if (i == 0) {
                                    widget.f(anchor, this.I, this.firstLeft);
                                    widget.j0 = this.firstHorizontalMargin;
                                    widget.e0 = bias;
                                }
                                if (i == verticalChainSize - 1) {
                                    widget.f(widget.K, this.K, this.firstRight);
                                }
                                // Each later visible head is linked both ways to the previous
                                // visible one, with verticalGap on its own I; gone heads are
                                // skipped and never become previous.
                                if (i > 0 && previous != null) {
                                    ConstraintAnchor previousAnchor = previous.K;
                                    widget.f(anchor, previousAnchor, this.verticalGap);
                                    previous.f(previousAnchor, anchor, 0);
                                }
                                previous = widget;
                            }
                        }
                    }
                    // Row heads are chained the same way along J and L, using firstTop,
                    // firstBottom, horizontalGap and firstHorizontalBias, and are never reversed.
                    for (int i = 0; i < horizontalChainSize; i++) {
                        ConstraintWidget widget = this.horizontalChain[i];
                        if (widget != null) {
                            ConstraintAnchor anchor = widget.J;
                            if (widget.h0 != 8) {
                                if (i == 0) {
                                    widget.f(anchor, this.J, this.firstTop);
                                    widget.k0 = this.firstVerticalMargin;
                                    widget.f0 = this.firstHorizontalBias;
                                }
                                if (i == horizontalChainSize - 1) {
                                    widget.f(widget.L, this.L, this.firstBottom);
                                }
                                if (i > 0 && previous != null) {
                                    ConstraintAnchor previousAnchor = previous.L;
                                    widget.f(anchor, previousAnchor, this.horizontalGap);
                                    previous.f(previousAnchor, anchor, 0);
                                }
                                previous = widget;
                            }
                        }
                    }
                    for (int i = 0; i < verticalChainSize; i++) {
                        for (int j = 0; j < horizontalChainSize; j++) {
                            // With 3 columns and 2 rows, column 1 of row 1 is 1*3+1 = 4 when
                            // filling row by row, or 1*2+1 = 3 when orientation is 1.
                            int childIndex = (j * verticalChainSize) + i;
                            if (this.orientation == 1) {
                                childIndex = (i * horizontalChainSize) + j;
                            }
                            ConstraintWidget[] constraintWidgetArr = this.sortedChildren;
                            // Cells past the end of sortedChildren, as in a partly filled last row
                            // or column, are skipped.
                            if (childIndex < constraintWidgetArr.length) {
                                ConstraintWidget child = constraintWidgetArr[childIndex];
                                if (child != null && child.h0 != 8) {
                                    ConstraintWidget verticalWidget = this.verticalChain[i];
                                    ConstraintWidget horizontalWidget = this.horizontalChain[j];
                                    if (child != verticalWidget) {
                                        child.f(child.I, verticalWidget.I, 0);
                                        child.f(child.K, verticalWidget.K, 0);
                                    }
                                    if (child != horizontalWidget) {
                                        child.f(child.J, horizontalWidget.J, 0);
                                        child.f(child.L, horizontalWidget.L, 0);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
        // Cleared after every pass, including styles that add nothing.
        this.dirty = false;
    }
}
