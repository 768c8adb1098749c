package unnamed;

import java.io.IOException;

public final class ResponseException extends TransferException {
    public int code;

    public ResponseException(final int code, final IOException cause, final String url) {
        // The code, cause and URL all go to the superclass.
        super(code, cause, url);
        this.code = code;
    }
}
