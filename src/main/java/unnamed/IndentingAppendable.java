/*
 * Appendable wrapper that writes two spaces to delegate before the first write after a chunk that
 * ended in a newline. atLineStart carries that pending state between calls.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public Appendable delegate;
    public boolean atLineStart;

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        int length = charSequence.length();
        append(charSequence, 0, length);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int startIndex, int endIndex) throws IOException {
        Appendable appendable = this.delegate;
        if (charSequence == null) {
            charSequence = "";
        }
        if (this.atLineStart) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        // Only the chunk's last character is checked. For example, append("a\nb\n") then
        // append("c") yields "a\nb\n  c", with no indent before b. An empty chunk still emits a
        // pending indent and clears it.
        this.atLineStart = endIndex > startIndex && charSequence.charAt(endIndex - 1) == '\n';
        appendable.append(charSequence, startIndex, endIndex);
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        Appendable appendable = this.delegate;
        if (this.atLineStart) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        this.atLineStart = c == '\n';
        appendable.append(c);
        return this;
    }
}
