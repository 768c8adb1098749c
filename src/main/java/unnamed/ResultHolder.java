package unnamed;

import java.util.ArrayList;

/**
 * Plain mutable state. done starts false, and result and listeners start null until assigned.
 */
public final class ResultHolder {
    public boolean done;
    public Object result;
    public ArrayList listeners;
}
