/*
 * Plain holder of two untyped lists, first and second, without behavior.
 */
package unnamed;

import java.util.ArrayList;

public final class PairedLists
{
    public ArrayList first;
    public ArrayList second;
}
