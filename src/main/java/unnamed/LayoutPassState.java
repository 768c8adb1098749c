/*
 * Keeps the measure and layout bookkeeping for one LayoutNode, for both the regular pass and the
 * lookahead pass. Pending flags are set in pairs, and each pair feeds a depth counter. A node's
 * counter is nonzero while the node or any of its descendants has pending work, and zero crossings
 * are passed up to the parent's LayoutPassState. Other methods run a lookahead remeasure through
 * the snapshot observer and, when a coordinator's parent changes, ask the parent node to remeasure
 * or relayout.
 */
package unnamed;

public final class LayoutPassState {
    public LayoutNode owner;
    public boolean needsRelayout;
    public boolean needsRemeasure;
    public boolean layoutStarted;
    public boolean layoutPending;
    public int depth;
    /**
     * Equals 1 if measurePending or layoutPending is set on this node, plus 1 for each child whose
     * own measureDepth is nonzero. Example: a leaf becoming pending moves its parent from 0 to 1.
     * A second pending child then moves the parent to 2, and the grandparent does not change.
     */
    public int measureDepth;
    public boolean measurePending;
    /**
     * The same kind of counter as measureDepth, but driven by the lookahead flags.
     */
    public int lookaheadDepth;
    public boolean lookaheadLayoutPending;
    public boolean lookaheadMeasurePending;
    public boolean lookaheadPassStarted;
    public boolean lookaheadMeasured;
    /**
     * The pass currently running. checkPendingLayout reads it, and lookaheadRemeasure sets it to
     * LookaheadMeasuring and then back to Idle.
     */
    public MeasurePass layoutState;
    public MeasurePassState measurePassState;
    public LookaheadPassHandler lookaheadDelegate;
    public int placeOrder;

    public final Event getInnerCoordinator() {
        return (Event) this.owner.outerCoordinator.eventSource;
    }

    /**
     * The two lookahead flags share one counter step. It is added when the first of the two
     * becomes true and removed when the last one becomes false. Example: measure on (+1), layout
     * on (no change), measure off (no change), layout off (-1).
     */
    public final void setLookaheadLayoutPending(boolean pending) {
        if (this.lookaheadLayoutPending != pending) {
            this.lookaheadLayoutPending = pending;
            if (pending && !this.lookaheadMeasurePending) {
                this.updateLookaheadDepth(this.lookaheadDepth + 1);
            } else if (!pending && !this.lookaheadMeasurePending) {
                this.updateLookaheadDepth(this.lookaheadDepth - 1);
            }
        }
    }

    public final void setLookaheadMeasurePending(boolean pending) {
        if (this.lookaheadMeasurePending != pending) {
            this.lookaheadMeasurePending = pending;
            if (pending && !this.lookaheadLayoutPending) {
                this.updateLookaheadDepth(this.lookaheadDepth + 1);
            } else if (!pending && !this.lookaheadLayoutPending) {
                this.updateLookaheadDepth(this.lookaheadDepth - 1);
            }
        }
    }

    /**
     * If a request arrives while the owner is laying out, it is recorded as a pending flag instead
     * of being acted on. The regular flag is always set in this case. The lookahead flag is set as
     * well only during a lookahead layout.
     */
    public final void checkPendingLayout() {
        MeasurePass pass = this.owner.layoutPassState.layoutState;
        if (pass == MeasurePass.LayingOut || pass == MeasurePass.LookaheadLayingOut) {
            if (this.measurePassState.pendingLookahead) {
                this.setLayoutPending(true);
            } else {
                this.setMeasurePending(true);
            }
        }
        if (pass == MeasurePass.LookaheadLayingOut) {
            LookaheadPassHandler delegate = this.lookaheadDelegate;
            if (delegate != null && delegate.hasPendingLayout) {
                this.setLookaheadLayoutPending(true);
            } else {
                this.setLookaheadMeasurePending(true);
            }
        }
    }

    /**
     * Does nothing without a lookahead delegate. The state changed here is the delegate's own
     * layoutPassState, not this object's fields.
     */
    public final void lookaheadRemeasure(long constraints) {
        LookaheadPassHandler delegate = this.lookaheadDelegate;
        if (delegate != null) {
            MeasurePass pass = MeasurePass.LookaheadMeasuring;
            LayoutPassState state = delegate.layoutPassState;
            state.layoutState = pass;
            LayoutNode node = state.owner;
            state.lookaheadMeasured = false;
            delegate.lookaheadConstraints = constraints;
            ComposeScopeRef ownerRef = (ComposeScopeRef) OwnerHelper.ownerOf(node);
            SessionSettings session = ownerRef.getSnapshotObserver();
            ObserverBlock lookaheadObserver = delegate.lookaheadObserver;
            Callback3 primaryConfig = session.primaryConfig;
            // Measurement runs under the snapshot observer for this node, so that state read
            // through lookaheadObserver is tracked against it.
            session.session.observe(node, primaryConfig, lookaheadObserver);
            state.layoutStarted = true;
            state.lookaheadPassStarted = true;
            MeasurePassState state2 = state.measurePassState;
            // A node with visible content gets a remeasure request. Any other node only gets a
            // layout request.
            if (Utils.hasVisibleContent(node)) {
                state2.lookaheadRemeasure = true;
                state2.remeasureRequested = true;
            } else {
                state2.layoutRequested = true;
            }
            // Returns to Idle so that later checkPendingLayout calls no longer treat this node as
            // laying out.
            state.layoutState = MeasurePass.Idle;
        }
    }

    /**
     * Sets the counter to i and recurses into the parent only when the value crosses zero in
     * either direction. This keeps each child counted at most once in its parent. It stops at a
     * node with no parent.
     */
    public final void updateMeasureDepth(final int i) {
        boolean previousZero = measureDepth == 0;
        this.measureDepth = i;
        boolean currentZero = i == 0;
        if (previousZero != currentZero) {
            LayoutNode parent = owner.getParent();
            LayoutPassState state = null;
            if (parent != null) {
                state = parent.layoutPassState;
            }
            if (state != null) {
                if (i == 0) {
                    state.updateMeasureDepth(state.measureDepth - 1);
                } else {
                    state.updateMeasureDepth(state.measureDepth + 1);
                }
            }
        }
    }

    public final void updateLookaheadDepth(final int i) {
        boolean previousZero = lookaheadDepth == 0;
        this.lookaheadDepth = i;
        boolean currentZero = i == 0;
        if (previousZero != currentZero) {
            LayoutNode parent = owner.getParent();
            LayoutPassState state = null;
            if (parent != null) {
                state = parent.layoutPassState;
            }
            if (state != null) {
                if (i == 0) {
                    state.updateLookaheadDepth(state.lookaheadDepth - 1);
                } else {
                    state.updateLookaheadDepth(state.lookaheadDepth + 1);
                }
            }
        }
    }

    /**
     * Shares measureDepth with setLayoutPending, so the counter changes only when both flags go
     * from clear to one set, or from one set to both clear.
     */
    public final void setMeasurePending(boolean pending) {
        if (this.measurePending != pending) {
            this.measurePending = pending;
            if (pending && !this.layoutPending) {
                this.updateMeasureDepth(this.measureDepth + 1);
            } else if (!pending && !this.layoutPending) {
                this.updateMeasureDepth(this.measureDepth - 1);
            }
        }
    }

    public final void setLayoutPending(boolean pending) {
        if (this.layoutPending != pending) {
            this.layoutPending = pending;
            if (pending && !this.measurePending) {
                this.updateMeasureDepth(this.measureDepth + 1);
            } else if (!pending && !this.measurePending) {
                this.updateMeasureDepth(this.measureDepth - 1);
            }
        }
    }

    /**
     * When the node has a cached coordinator, or its inner coordinator has a parent, and a sync is
     * flagged, this records the new parent and asks the parent node to remeasure. The lookahead
     * side follows the same pattern with its anchor, but asks for a relayout when the node has no
     * visible content.
     */
    public final void syncLookaheadState() {
        LayoutNode node = owner;
        MeasurePassState pass = measurePassState;
        LayoutPassState layoutState = pass.layoutPassState;
        if (pass.cachedCoordinator != null || layoutState.getInnerCoordinator().getParent() != null) {
            if (pass.needsSync) {
                // Cleared before the request is made, so each flagged change causes only one
                // parent request.
                pass.needsSync = false;
                pass.syncedParent = layoutState.getInnerCoordinator().getParent();
                LayoutNode parent = node.getParent();
                if (parent != null) {
                    LayoutNode.requestRemeasure(parent, false, 7);
                }
            }
        }
        LookaheadPassHandler lookaheadDelegate = this.lookaheadDelegate;
        if (lookaheadDelegate != null) {
            LayoutPassState state = lookaheadDelegate.layoutPassState;
            if (lookaheadDelegate.lookaheadAnchor != null || state.getInnerCoordinator().getCoordinator().layoutNode.getParent() != null) {
                if (lookaheadDelegate.anchorPending) {
                    lookaheadDelegate.anchorPending = false;
                    lookaheadDelegate.lookaheadAnchor = state.getInnerCoordinator().getCoordinator().layoutNode.getParent();
                    if (Utils.hasVisibleContent(node)) {
                        LayoutNode parent = node.getParent();
                        if (parent != null) {
                            LayoutNode.requestRemeasure(parent, false, 7);
                        }
                    } else {
                        LayoutNode parent = node.getParent();
                        if (parent != null) {
                            LayoutNode.requestRelayout(parent, false, 7);
                        }
                    }
                }
            }
        }
    }
}
