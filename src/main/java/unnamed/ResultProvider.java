package unnamed;

/**
 * Screen callback that can also hand back a result object.
 */
public interface ResultProvider extends ScreenCallbacks2
{
    Object result();
}
