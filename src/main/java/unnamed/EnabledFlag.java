/*
 * Mutable holder for one boolean flag, which stays false until it is set.
 */
package unnamed;

public class EnabledFlag
{
    public boolean enabled;
}
