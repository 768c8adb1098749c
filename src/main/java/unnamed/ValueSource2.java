/*
 * Single-method interface that supplies a Connection on request.
 */
package unnamed;

public interface ValueSource2 {
    Connection provideValue();
}
