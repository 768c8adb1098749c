/*
 * Adds nothing to EnabledFlag; it only gives that base its own subclass type.
 */
package unnamed;

public class EmptyBaseScreen extends EnabledFlag {
}
