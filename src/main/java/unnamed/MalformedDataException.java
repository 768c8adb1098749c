/*
 * IOException carrying a malformed-content flag and an int data type, with two factories for
 * common cases and a message that appends both values.
 */
package unnamed;

import java.io.IOException;

/** Thrown when data cannot be read; records whether the content was malformed and the data type. */
public class MalformedDataException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MalformedDataException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /**
     * Wraps a runtime failure as malformed content with data type 1.
     */
    public static MalformedDataException ofCause(RuntimeException cause, String message) {
        return new MalformedDataException(message, cause, true, 1);
    }

    /**
     * Message-only case: no cause, content not marked malformed, data type 1.
     */
    public static MalformedDataException ofMessage(String message) {
        return new MalformedDataException(message, null, false, 1);
    }

    /**
     * A message "bad header" with the flag true and type 1 starts "bad header
     * {contentIsMalformed=true, dataType=", then StringUtils.appendIntAndSuffix adds the type and
     * "}"; a null message starts at the brace.
     */
    @Override // java.lang.Throwable
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        String message = super.getMessage();
        sb.append(message != null ? message.concat(" ") : "");
        sb.append("{contentIsMalformed=");
        sb.append(this.contentIsMalformed);
        sb.append(", dataType=");
        return StringUtils.appendIntAndSuffix(sb, this.dataType, "}");
    }
}
