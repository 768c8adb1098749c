/*
 * Node in a dependency graph that settles one integer layout position. A node resolves only once
 * every node in dependencies is resolved. A terminal node then hands off to its owner; otherwise a
 * node with exactly one non-dimension dependency takes that dependency's value plus an offset.
 * resolveValue keeps the first value only and then calls resolve on each dependent, so results
 * spread forward through the graph. The optional dependency delegate is told before and after each
 * attempt, and reset clears links, value and flags so the node can be reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class LayoutDependencyNode implements ResolutionSystem {
    public WidgetConstraintBase dependency;
    public final WidgetConstraintBase owner;
    public boolean terminal;
    public boolean updated;

    public final ArrayList dependencies;
    public ConstraintAnchorType type;

    public final ArrayList dependents;


    public int multiplier;
    public ResolutionDimension referenceNode;
    public boolean isResolved;

    public int resolvedValue;
    public int offset;

    public LayoutDependencyNode(WidgetConstraintBase owner) {
        this.dependency = null;
        this.terminal = false;
        this.updated = false;
        this.type = ConstraintAnchorType.UNKNOWN;
        this.multiplier = 1;
        this.referenceNode = null;
        this.isResolved = false;
        this.dependents = new ArrayList();
        this.dependencies = new ArrayList();
        this.owner = owner;
    }

    @Override
    public final void resolve(ResolutionSystem dependency) {
        // Returns without change while any dependency is unresolved; an empty dependency list
        // passes this check at once.
        Iterator it = this.dependencies.iterator();
        while (it.hasNext()) {
            if (!((LayoutDependencyNode) it.next()).isResolved) {
                return;
            }
        }
        this.updated = true;
        ResolutionSystem delegate = this.dependency;
        if (delegate != null) {
            delegate.resolve(this);
        }
        if (this.terminal) {
            this.owner.resolve(this);
            return;
        }
        // Counts the dependencies that are not ResolutionDimension. A value is derived only when
        // exactly one such node exists and is resolved, so a node with two plain dependencies
        // stays unresolved here.
        Iterator it2 = this.dependencies.iterator();
        LayoutDependencyNode node = null;
        int count = 0;
        while (it2.hasNext()) {
            LayoutDependencyNode dependencyNode = (LayoutDependencyNode) it2.next();
            if (!(dependencyNode instanceof ResolutionDimension)) {
                count++;
                node = dependencyNode;
            }
        }
        if (node != null && count == 1 && node.isResolved) {
            // When referenceNode is null, the offset already stored in the field is used
            // unchanged.
            ResolutionDimension dimension = this.referenceNode;
            if (dimension != null) {
                if (!dimension.isResolved) {
                    return;
                }
                // Example: multiplier -1 and a dimension resolved to 30 give an offset of -30, so
                // a dependency at 100 resolves this node to 70.
                this.offset = this.multiplier * dimension.resolvedValue;
            }
            resolveValue(node.resolvedValue + this.offset);
        }
        ResolutionSystem finalDelegate = this.dependency;
        if (finalDelegate != null) {
            finalDelegate.resolve(this);
        }
    }

    public final void addDependent(WidgetConstraintBase dependent) {
        this.dependents.add(dependent);
        // A dependent added after resolution is told at once, so it still sees the value.
        if (this.isResolved) {
            dependent.resolve(dependent);
        }
    }

    public final void reset() {
        // Keeps type, multiplier, offset, referenceNode and the dependency delegate; only the
        // lists, the value and the flags are cleared.
        this.dependencies.clear();
        this.dependents.clear();
        this.isResolved = false;
        this.resolvedValue = 0;
        this.updated = false;
        this.terminal = false;
    }

    public void resolveValue(int value) {
        // Only the first value is kept; later calls do nothing until reset clears isResolved.
        if (!this.isResolved) {
            this.isResolved = true;
            this.resolvedValue = value;
            Iterator it = this.dependents.iterator();
            while (it.hasNext()) {
                ResolutionSystem node = (ResolutionSystem) it.next();
                node.resolve(node);
            }
        }
    }

    @Override
    public final String toString() {
        Object obj;
        StringBuilder sb = new StringBuilder();
        // Produces text like "box:UNKNOWN(unresolved) <t=2:d=0>", where t counts dependencies and
        // d counts dependents.
        sb.append(this.owner.owner.debugName);
        sb.append(":");
        sb.append(this.type);
        sb.append("(");
        if (this.isResolved) {
            obj = Integer.valueOf(this.resolvedValue);
        } else {
            obj = "unresolved";
        }
        sb.append(obj);
        sb.append(") <t=");
        sb.append(this.dependencies.size());
        sb.append(":d=");
        sb.append(this.dependents.size());
        sb.append(">");
        return sb.toString();
    }
}
