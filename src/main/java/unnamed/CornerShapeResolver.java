/*
 * Turns a ShapeToken into a concrete corner shape, using the ShapeScheme currently provided
 * through shapeLocal by the composer. The none and full tokens return fixed shapes. Size tokens
 * return the scheme's shape directly. Top, Start and End variants copy a scheme shape with some
 * corner arguments set to zero.
 */
package unnamed;

public abstract class CornerShapeResolver
{
    public static final ContextKey shapeLocal;

    static {
        shapeLocal = new ContextKey(new DefaultsFactory(1));
    }

    public static final CornerShape resolveCornerShape(final ShapeToken token, final Composer2 composer2) {
        // The scheme is read before the switch, so it is looked up even for tokens that return
        // fixed shapes.
        final ShapeScheme scheme = (ShapeScheme)composer2.current(CornerShapeResolver.shapeLocal);
        switch (token) {
            default: {
                // Any token not listed reports itself as unreachable and yields null.
                Logger3.unreachable();
                return null;
            }
            case CornerNone: {
                return EnumEntriesFactory.rectangle;
            }
            case CornerFull: {
                return FullShape.instance;
            }
            case CornerExtraSmall: {
                return scheme.extraSmall;
            }
            case CornerSmall: {
                return scheme.small;
            }
            case CornerMedium: {
                return scheme.medium;
            }
            case CornerLarge: {
                return scheme.large;
            }
            case CornerExtraLarge: {
                return scheme.extraLarge;
            }
            case CornerExtraLargeIncreased: {
                return scheme.extraLargeIncreased;
            }
            case CornerLargeIncreased: {
                return scheme.largeIncreased;
            }
            case CornerExtraExtraLarge: {
                return scheme.extraExtraLarge;
            }
            case CornerExtraSmallTop: {
                return shapes2(scheme.extraSmall);
            }
            case CornerExtraLargeTop: {
                return shapes2(scheme.extraLarge);
            }
            case CornerLargeTop: {
                return shapes2(scheme.large);
            }
            case CornerLargeStart: {
                final CornerSize zero = CornerSizes.zero;
                // Start keeps the scheme's first and fourth corner arguments and sets the second
                // and third to zero; End does the reverse.
                return RoundedShape.copy(scheme.large, null, zero, zero, null, 9);
            }
            case CornerLargeEnd: {
                final CornerSize zero2 = CornerSizes.zero;
                return RoundedShape.copy(scheme.large, zero2, null, null, zero2, 6);
            }
        }
    }

    /**
     * Keeps the first two corner arguments of the given shape and replaces the third and fourth
     * with zero; all three Top tokens go through here.
     */
    public static RoundedShape shapes2(final RoundedShape shape) {
        final CornerSize zero = CornerSizes.zero;
        return RoundedShape.copy(shape, null, null, zero, zero, 3);
    }
}
