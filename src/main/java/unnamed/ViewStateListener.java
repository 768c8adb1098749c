/*
 * Declares no members of its own beyond those of ScreenCallbacks2.
 */
package unnamed;

public interface ViewStateListener extends ScreenCallbacks2 {}
