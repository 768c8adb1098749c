/*
 * Holds two separate MultiRoleHolder instances, created once at class initialization and shared
 * through static fields.
 */
package unnamed;

public abstract class SharedLocks2 {
    public static final MultiRoleHolder primaryLock;
    public static final MultiRoleHolder secondaryLock;
   static {
      primaryLock = new MultiRoleHolder();
      secondaryLock = new MultiRoleHolder();
   }

}
