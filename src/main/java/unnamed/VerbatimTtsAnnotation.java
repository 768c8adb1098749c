/*
 * Text annotation whose identity is only its verbatim string.
 */
package unnamed;

public final class VerbatimTtsAnnotation implements TextAnnotation {
    public String verbatim;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two annotations are equal when their verbatim strings match; a null verbatim throws here
        // and in hashCode.
        return (obj instanceof VerbatimTtsAnnotation) && this.verbatim.equals(((VerbatimTtsAnnotation) obj).verbatim);
    }

    @Override
    public final int hashCode() {
        return this.verbatim.hashCode();
    }

    @Override
    public final String toString() {
        // Example: verbatim "abc" prints VerbatimTtsAnnotation(verbatim=abc).
        StringBuilder sb = new StringBuilder();
        sb.append("VerbatimTtsAnnotation(verbatim=");
        sb.append(this.verbatim);
        sb.append(")");
        return sb.toString();
    }
}
