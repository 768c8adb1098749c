/*
 * Records a transition between two state holders at an index.
 */
package unnamed;

public final class StateChange {
    public final PrArrayHolder newState;
    public final PrArrayHolder oldState;
    public final boolean sameState;
    public final int stateIndex;

    public StateChange(PrArrayHolder prArrayHolder, PrArrayHolder prArrayHolder2, int i) {
        this.oldState = prArrayHolder;
        this.newState = prArrayHolder2;
        this.stateIndex = i;
        // This is a reference comparison, so distinct holders with equal contents count as
        // different.
        this.sameState = prArrayHolder == prArrayHolder2;
    }
}
