/*
 * Colour values stored as longs, each made by passing a 32-bit literal through rl5.d once when the
 * class loads.
 */
package unnamed;

/*
 * Colour constants.
 */
public abstract class ArgbColors {

    public static final long LIGHT_PURPLE = rl5.d(4291869951L);
    public static final long LIGHT_PURPLE_GREY = rl5.d(4291609308L);
    public static final long LIGHT_PINK = rl5.d(4293900488L);
    public static final long PURPLE = rl5.d(4284895396L);
    public static final long PURPLE_GREY = rl5.d(4284636017L);
    public static final long PINK = rl5.d(4286403168L);
    public static final long BLACK = rl5.d(4278190080L);
    public static final long DEFAULT_COLOR;
    public static final long WHITE;
    public static final long BLUE;
    public static final long GRAY;

    static {
        long white = rl5.d(4294967295L);
        // Static initializers run in text order, so BLACK is already set here and DEFAULT_COLOR
        // gets the same value.
        DEFAULT_COLOR = BLACK;
        WHITE = white;
        BLUE = rl5.d(4278217215L);
        GRAY = rl5.d(4284900966L);
    }
}
