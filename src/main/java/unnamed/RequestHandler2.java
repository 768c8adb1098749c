/*
 * A ScreenCallbacks2 that adds one handle method taking an event and two lambda arguments.
 */
package unnamed;

public interface RequestHandler2 extends ScreenCallbacks2 {
    Object handle(Event event, ContinuationLambda2 handler, SuspendLambda2 continuation);
}
