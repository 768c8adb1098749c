/*
 * Concrete final subclass of EmptyBaseScreen that adds nothing of its own.
 */
package unnamed;

public final class EmptyScreen extends EmptyBaseScreen {
}
