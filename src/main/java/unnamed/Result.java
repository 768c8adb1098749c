package unnamed;

/** A state a view model publishes to its screen: a StatusResult (IdleState2 before the first). */
public abstract class Result {
}
