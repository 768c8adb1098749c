package unnamed;

/**
 * A modal the seal test screen shows instead of running the test (InEarTextFormattable,
 * EndCallFormattable).
 */
public abstract class SealTestEvent {
}
