/*
 * Abstract RateLimitedSource base that declares no members of its own.
 */
package unnamed;

public abstract class AbstractSubscriber implements RateLimitedSource {}
