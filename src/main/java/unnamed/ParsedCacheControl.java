package unnamed;

/**
 * A cache policy read from Cache-Control and Pragma headers (OkHttp's CacheControl fields):
 * no-cache, no-store, max-age, s-maxage, private, public, must-revalidate, max-stale, min-fresh,
 * only-if-cached, no-transform, immutable and the header text; -1 marks an absent seconds value.
 */
public final class ParsedCacheControl {
    public boolean a;
    public boolean b;
    public int c;
    public int d;
    public boolean e;
    public boolean f;
    public boolean g;
    public int h;
    public int i;
    public boolean j;
    public boolean k;
    public boolean l;
    public String m;
}
