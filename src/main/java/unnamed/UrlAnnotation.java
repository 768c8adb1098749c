package unnamed;

/**
 * Annotation carrying a URL. Equality and hash follow the url string, which must be non-null when
 * they are called.
 */
public final class UrlAnnotation implements AnnotationItem {
	public String url;
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof UrlAnnotation && url.equals(((UrlAnnotation) obj).url));
    }
    public final int hashCode() {
        return url.hashCode();
    }
	public final String toString() {
		return "UrlAnnotation(url=" + url + ")";
	}
}
