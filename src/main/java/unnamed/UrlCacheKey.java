/*
 * A cache key built from a string URL or a URL object, plus a signature. toStringUrl prefers
 * stringUrl and falls back to url. equals, hashCode, toString and the disk-cache digest all use
 * that string, and equals and hashCode also include signature. toURL percent-encodes the string
 * once, keeping the listed reserved characters, and caches both the encoded string and the parsed
 * URL.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlCacheKey implements CacheKey {
    public ConfigSource signature;
    public URL url;
    public String stringUrl;
    public String safeStringUrl;
    public URL parsedUrl;
    public volatile byte[] bytes;
    public int hash;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The bytes are computed once and reused for every digest update; the field is volatile,
        // so threads see a written array.
        if (bytes == null) {
            bytes = toStringUrl().getBytes(CacheKey.CHARSET);
        }
        messageDigest.update(bytes);
    }

    public final String toStringUrl() {
        String spec = stringUrl;
        if (spec != null) {
            return spec;
        }
        URL url = this.url;
        CamConstants.checkNotNull(url, "Argument must not be null");
        return url.toString();
    }

    public final URL toURL() throws MalformedURLException {
        if (parsedUrl == null) {
            // Encoding falls back to url only when stringUrl is null or empty, while toStringUrl
            // returns an empty, non-null stringUrl as it is.
            if (TextUtils.isEmpty(this.safeStringUrl)) {
                String unsafeStringUrl = this.stringUrl;
                if (TextUtils.isEmpty(unsafeStringUrl)) {
                    URL url = this.url;
                    CamConstants.checkNotNull(url, "Argument must not be null");
                    unsafeStringUrl = url.toString();
                }
                safeStringUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            parsedUrl = new URL(safeStringUrl);
        }
        return parsedUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey) o;
            return toStringUrl().equals(other.toStringUrl()) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed: hash = 31 * url-string hash + signature hash, and a key whose
        // true result is 0 is recomputed on every call.
        if (hash == 0) {
            hash = toStringUrl().hashCode();
            int result = 31 * hash;
            hash = signature.hashCode() + result;
        }
        return hash;
    }

    @Override
    public final String toString() {
        return toStringUrl();
    }
}
