/*
 * Callback that receives a positioned item together with an int position.
 */
package unnamed;

public interface PositionListener {

    void onPositionChanged(PositionedItem item, int position);
}
