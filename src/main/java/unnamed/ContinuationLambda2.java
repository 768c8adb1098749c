/*
 * Packs several unrelated zero-argument actions into one Function0. The constructor stores a
 * selector, a receiver and an argument, and invoke switches on the selector, casting the receiver
 * and argument to the types that branch expects. The branches forward a key event, refresh
 * accessibility bounds after a scroll, reuse or compute a bounds rectangle, queue a channel event,
 * read a local value into a reference holder, walk a node chain applying semantics, and refresh a
 * layer's outline. Branches 0 and 2 return a computed value and the others return Unit. A selector
 * paired with objects of the wrong types fails with ClassCastException only when invoke runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import android.graphics.Rect;
import android.view.KeyEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationLambda2 extends BaseLambda implements Function0 {
    /**
     * Picks the invoke branch: values 0 to 7 each have their own case, and any other value runs
     * the outline refresh in the default case.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;


    public ContinuationLambda2(int type, Object receiver, Object argument) {
        super(0);
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        // Stays null in case 2 unless the event's modifier node is attached, so that case can
        // return null.
        BoundsRect bounds = null;
        // Used only by the default branch, as a 0/1 flag that is set when the clip setting
        // changed.
        int i = 0;
        Unit done = Unit.INSTANCE;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (type) {
            case 0: {
                // Returns whatever the host's key handling returns, so the caller gets the handled
                // result rather than Unit.
                return KeyEventHost.handleKeyEvent((KeyEventHost)receiver, (KeyEvent)argument);
            }
            case 1: {
                ScrollObservation scope = (ScrollObservation)receiver;
                AccessibilityBridge bridge = (AccessibilityBridge)argument;
                AxisRange horizontalRange = scope.horizontalRange;
                AxisRange verticalRange = scope.verticalRange;
                Float oldX = scope.oldX;
                Float oldY = scope.oldY;
                // A delta is zero when either the range or its remembered old value is absent, so
                // the first reading of an axis never counts as movement; e.g. old value 10.0 and a
                // range now at 25.0 give deltaX 15.0.
                float deltaX = horizontalRange == null || oldX == null ? 0.0f : (float)(((Number)horizontalRange.value.invoke()).floatValue() - oldX.floatValue());
                float deltaY = verticalRange == null || oldY == null ? 0.0f : (float)(((Number)verticalRange.value.invoke()).floatValue() - oldY.floatValue());
                // Only a real change on either axis refreshes bounds and sends a subtree change;
                // otherwise the old values are simply updated further down.
                if(deltaX != 0.0f || deltaY != 0.0f) {
                    // The scroll node's id is turned into the bridge's virtual view id, which keys
                    // the current-node map and the stored ranges.
                    int index = bridge.toVirtualViewId(scope.nodeId);
                    NodeWithBounds firstNode = (NodeWithBounds)bridge.getCurrentNodes().get(bridge.firstTrackedId);
                    if(firstNode != null) {
                        // The empty catch keeps a failure on one tracked node from stopping the
                        // update of the other node and the subtree change.
                        try {
                            NodeInfoWrapper firstInfo = bridge.firstTrackedInfo;
                            if(firstInfo != null) {
                                Rect firstBounds = bridge.screenBoundsOf(firstNode);
                                firstInfo.info.setBoundsInScreen(firstBounds);
                            }
                        }
                        catch(IllegalStateException ignored) {
                        }
                    }
                    NodeWithBounds secondNode = (NodeWithBounds)bridge.getCurrentNodes().get(bridge.secondTrackedId);
                    if(secondNode != null) {
                        try {
                            NodeInfoWrapper secondInfo = bridge.secondTrackedInfo;
                            if(secondInfo != null) {
                                Rect secondBounds = bridge.screenBoundsOf(secondNode);
                                secondInfo.info.setBoundsInScreen(secondBounds);
                            }
                        }
                        catch(IllegalStateException ignored) {
                        }
                    }
                    // Invalidates the host view so that the new bounds are drawn.
                    bridge.view.invalidate();
                    NodeWithBounds scrolledNode = (NodeWithBounds)bridge.getCurrentNodes().get(index);
                    if(scrolledNode != null) {
                        SemanticNode semanticNode = scrolledNode.node;
                        if(semanticNode != null) {
                            LayoutTreeNode layoutNode = semanticNode.layoutNode;
                            if(layoutNode != null) {
                                // Stores the latest range for each axis that exists, keyed by the
                                // virtual id, before the subtree change is sent.
                                if(horizontalRange != null) {
                                    bridge.horizontalRanges.put(index, horizontalRange);
                                }
                                if(verticalRange != null) {
                                    bridge.verticalRanges.put(index, verticalRange);
                                }
                                bridge.sendSubtreeChange(layoutNode);
                            }
                        }
                    }
                }
                // The old values are refreshed whether or not anything moved, so the next call
                // measures from this reading; the range value is cast to Float here.
                if(horizontalRange != null) {
                    scope.oldX = (Float)horizontalRange.value.invoke();
                }
                if(verticalRange != null) {
                    scope.oldY = (Float)verticalRange.value.invoke();
                }
                return done;
            }
            case 2: {
                // A non-null result from the receiver function wins; a null receiver or a null
                // result falls through to computing the bounds.
                BoundsRect cached = (BoundsRect)(((Function0)receiver) == null ? null : ((Function0)receiver).invoke());
                if(cached != null) {
                    return cached;
                }
                // Bounds come only from an event whose modifier node is attached. The rectangle
                // starts at packed offset 0 and takes the event's size.
                Event event = ((Event)argument).getModifierNode().isAttached ? ((Event)argument) : null;
                if(event != null) {
                    bounds = MediaClassLoaderHolder.rectOf(0L, Checks.toSize(event.size));
                }
                return bounds;
            }
            case 3: {
                ((EventChannel)receiver).queue.offer((ChannelEvent)argument);
                return done;
            }
            case 4: {
                ((Ref.ObjectRef)receiver).element = LazyFactory.readLocal(((LocalKey)argument), LocalDefaults.INSTANCE);
                return done;
            }
            case 5: {
                ((Ref.ObjectRef)receiver).element = ((LocalProvider)argument).currentValue();
                return done;
            }
            case 6: {
                ((ModifierNodeHandler)receiver).handle(((BaseListener)argument));
                return done;
            }
            case 7: {
                DeviceDetailViews chain = ((LayoutTreeNode)receiver).nodes;
                Ref.ObjectRef state = (Ref.ObjectRef)argument;
                // Bit 8 of the head's aggregate kind set is checked first, so a chain with no node
                // of that kind skips the walk entirely.
                if((((BaseListener)chain.head).aggregateChildKindSet & 8) != 0) {
                    // Walks from the tail toward the head through parent links and expands only
                    // the nodes whose kind set has bit 8.
                    for(BaseListener node = (TailNode)chain.tail; node != null; node = node.parent) {
                        if((node.kindSet & 8) != 0) {
                            TrackList stack = null;
                            BaseListener current = node;
                            // Depth-first visit of the node and its delegates: current is the next
                            // node to handle, and any extra delegates wait on a stack of 16
                            // initial slots that is created on first need.
                            while(current != null) {
                                if(current instanceof SemanticsSource) {
                                    SemanticsSource source = (SemanticsSource)current;
                                    // A clearing source replaces the shared config with a fresh
                                    // one marked clearing, which drops what earlier sources
                                    // applied.
                                    if(source.clearsDescendants()) {
                                        SemanticsConfig config = new SemanticsConfig();
                                        state.element = config;
                                        config.clearing = true;
                                    }
                                    // Sets merging on whichever config is current, including one
                                    // just created by a clearing source.
                                    if(source.mergesDescendants()) {
                                        ((SemanticsConfig)state.element).merging = true;
                                    }
                                    source.applyTo((SemanticsReceiver)state.element);
                                }
                                else if((current.kindSet & 8) != 0 && current instanceof DelegatingListener) {
                                    BaseListener delegate = ((DelegatingListener)current).delegate;
                                    int count = 0;
                                    for(; delegate != null; delegate = delegate.child) {
                                        if((delegate.kindSet & 8) != 0) {
                                            // The first match becomes current directly. From the
                                            // second match on, current (if still set) and the new
                                            // delegate are both pushed; e.g. matches A then B push
                                            // A and then B, and set current to null.
                                            if(++count == 1) {
                                                current = delegate;
                                            }
                                            else {
                                                if(stack == null) {
                                                    stack = new TrackList(new BaseListener[16]);
                                                }
                                                if(current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // a single matching delegate is visited next without using the stack
                                    if(count == 1) {
                                        continue;
                                    }
                                }
                                // Any other node, or more than one match, takes the next node from
                                // the stack; the loop continues while the popped value is
                                // non-null.
                                current = NodeStacks.pop(stack);
                            }
                        }
                    }
                }
                return done;
            }
            default: {
                // The callback writes into one shared scope object, so its fields are overwritten
                // on every call and must be read straight after.
                Callback callback = (Callback)receiver;
                LayerScope scope = Event.SHARED_SCOPE;
                callback.apply(scope);
                Event event = (Event)argument;
                // Intrinsics.areEqual treats two nulls as equal, so a null shape that stays null
                // does not count as a change.
                boolean sameShape = Intrinsics.areEqual(event.lastShape, scope.shape);
                boolean lastClip = event.lastClip;
                boolean clip = scope.clip;
                if(lastClip != clip) {
                    i = 1;
                }
                // The stored shape and clip are updated only when one of them changed.
                if(!sameShape || i != 0) {
                    event.lastShape = scope.shape;
                    event.lastClip = clip;
                    // The outline is invalidated only after a shape has been applied once, and
                    // only when clip changed, or clip is on and the shape changed; a shape change
                    // with clip off does not invalidate.
                    if(event.shapeApplied && (i != 0 || clip && !sameShape)) {
                        event.layer.invalidateOutline();
                    }
                }
                // Set on every call, so a later change can trigger invalidation.
                event.shapeApplied = true;
                // The outline is rebuilt on every call from the scope's shape, size, layout
                // direction and density, whether or not anything changed.
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                return done;
            }
        }
    }
}
