/*
 * Holds a table indexed by td ordinal that gives the seven listed constants case numbers from 1 to
 * 7, Paragraph first and String last; ordinals not listed keep 0.
 */
package unnamed;

// Maps td constants to the case indices of switch statements over them.
public abstract class TextNodeTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$td;

    static {
        int[] indices = new int[td.values().length];
        // Each NoSuchFieldError is caught, so a constant missing at run time only leaves its slot
        // at 0.
        try {
            indices[td.Paragraph.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[td.Span.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[td.VerbatimTts.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[td.Url.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[td.Link.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[td.Clickable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[td.String.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$td = indices;
    }
}
