package unnamed;

/** Base of CommonConstants; the first commit gives it no members of its own. */
public abstract class BaseConstants {
}
