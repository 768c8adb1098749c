/*
 * Holds the single IdleState2 created, a StatusResult shared through INSTANCE.
 */
package unnamed;

public final class IdleState2 extends StatusResult {
    public static final IdleState2 INSTANCE = new IdleState2();
}
