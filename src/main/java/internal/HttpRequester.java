package internal;

/** Web requests of the legacy app. */
public final class HttpRequester {
    /** Decides which URLs may be requested: the URL to use, or null to refuse it. */
    public interface UrlValidator {
        String filterUrl(String url);
    }
}
