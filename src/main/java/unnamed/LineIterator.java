/*
 * Splits text into lines lazily, treating each carriage return or line feed as a break. hasNext
 * finds the next break and caches the line end in end and the break length in delimiterLength, and
 * next returns that slice and moves position past the break. text must be set before the first
 * call.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, ObservableList {
    public String text;
    /**
     * 0 means the next line is not yet found, 1 means it is cached for next, and 2 means iteration
     * has ended.
     */
    public int state;
    public int position;
    public int end;
    public int delimiterLength;

    @Override
    public final boolean hasNext() {
        String str = this.text;
        int i = this.state;
        if (i != 0) {
            boolean z = true;
            if (i != 1) {
                z = false;
            }
            return z;
        }
        // A negative length marks that the previous line ran to the end of text, so nothing
        // follows.
        int i2 = this.delimiterLength;
        int i3 = 2;
        if (i2 < 0) {
            this.state = 2;
            return false;
        }
        int length = str.length();
        int i4 = this.position;
        int length2 = str.length();
        // Finds the next line break; "\r\n" counts as one two-character delimiter.
        while (true) {
            if (i4 >= length2) {
                // No break remains, so the line ends at the text end. For "a\n" the second call
                // lands here and yields "", so a trailing break gives a final empty line, and
                // empty text gives one empty line.
                i3 = -1;
                break;
            }
            char charAt = str.charAt(i4);
            if (charAt != '\n' && charAt != '\r') {
                i4++;
                continue;
            }
            int i5 = i4 + 1;
            if (charAt != '\r' || i5 >= str.length() || str.charAt(i5) != '\n') {
                i3 = 1;
            }
            length = i4;
            break;
        }
        this.state = 1;
        this.delimiterLength = i3;
        this.end = length;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int i = this.end;
            int i2 = this.position;
            this.position = this.delimiterLength + i;
            String obj = this.text.subSequence(i2, i).toString();
            return obj;
        }
        Asserts.unreachable();
        String str = null;
        return str;
    }

    @Override
    public final void remove() {
        String str = "Operation is not supported for read-only collection";
        throw new UnsupportedOperationException(str);
    }
}
