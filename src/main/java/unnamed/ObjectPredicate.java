/*
 * Single-method test answering true or false for one object.
 */
package unnamed;

public interface ObjectPredicate {
    boolean apply(Object obj);
}
