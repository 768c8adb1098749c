/*
 * Immutable value under the id "COMM" carrying a language, a description and a text, whose
 * equality, hash and string form all cover those three fields.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends BaseKey {
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // The exact-class check means an object of any other class is never equal, even with
            // the same field values.
            if (o != null && CommentFrame.class == o.getClass()) {
                CommentFrame commentFrame = (CommentFrame) o;
                // description and language go through equals and must be non-null; text may be
                // null, and two null texts are equal.
                return this.description.equals(commentFrame.description) && this.language.equals(commentFrame.language) && Objects.equals(this.text, commentFrame.text);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with 527 and folds in language, then description, through
        // AnalyticsReporter.combineHash with factor 31; a null text then adds 0.
        int c = AnalyticsReporter.combineHash(this.language, 527, 31);
        int c2 = AnalyticsReporter.combineHash(this.description, c, 31);
        String str = this.text;
        return c2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.id + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }
}
