/*
 * Source that exposes one current value through getValue.
 */
package unnamed;

public interface ValueSource extends SourceBase {
    Object getValue();
}
