package unnamed;

import okhttp3.Headers;

/** OkHttp's Headers under the name the callers use: size, name(index), value(index). */
public final class j12 {

    public final Headers headers;

    public j12(Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    public String b(int index) {
        return headers.name(index);
    }

    public String d(int index) {
        return headers.value(index);
    }
}
