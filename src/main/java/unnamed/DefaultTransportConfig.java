/*
 * Subclass of ta1 that only forwards its params, plus one shared hn3 built from 18.
 */
package unnamed;

public final class DefaultTransportConfig extends ta1 {
    public static final hn3 decoderFactory = new hn3(18);

    public DefaultTransportConfig(BaseParams params) {
        super(params);
    }
}
