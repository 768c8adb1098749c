/*
 * Mutable holder for a single DrmEventListener reference.
 */
package unnamed;

public final class ItemHolder2 {

    public DrmEventListener item;
}
