package unnamed;

/** A state a view model publishes to its screen: IdleState2, or a StatusResult. */
public abstract class Result {
}
