/*
 * Single-method callback that produces a value from a FutureCompleter.
 */
package unnamed;

public interface Resolver2 {
   Object resolve(FutureCompleter completer);
}
