/*
 * Holds one shared SetHolder, built with argument 0, exposed as the constant EMPTY.
 */
package unnamed;

public abstract class Sentinels {
    public static final SetHolder EMPTY = new SetHolder(0);

}
