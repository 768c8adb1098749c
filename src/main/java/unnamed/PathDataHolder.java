/*
 * Mutable holder for one PathData value, null until assigned.
 */
package unnamed;

public final class PathDataHolder {

   public PathData data;
}
