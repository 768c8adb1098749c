/*
 * Holds one shared ProviderFactory, built at class load by CamConstants.create from a
 * ProviderLambda with code 11.
 */
package unnamed;

public abstract class Holder {
    public static final ProviderFactory dispatcher = CamConstants.create(new ProviderLambda(11));
}
