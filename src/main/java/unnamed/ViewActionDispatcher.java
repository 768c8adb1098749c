package unnamed;

/**
 * One class sits behind many callback interfaces. id selects the behavior and target holds the
 * object that behavior casts. An id paired with the wrong kind of target fails with
 * ClassCastException. Kind 3 is the connection manager's SASS mode listener (its sensorState).
 * As the seal test's SealTestListener, target is the seal test presenter DeviceEventHandler
 * hands the results to.
 * The other kinds stand in ViewActionDispatcher.2.java until their callers build.
 */
public final class ViewActionDispatcher implements SASSModeListener, SealTestListener {
    public final int id;
    public Object target;

    public ViewActionDispatcher(int i) {
        this.id = i;
    }
}
