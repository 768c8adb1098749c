/*
 * Pairs a runtime type with a method that wraps raw certificate data.
 */
package unnamed;

public interface CertificateSource {
    Class<?> getType();

    CertificateWrapper wrap(Object certificateData);
}
