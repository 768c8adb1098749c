/*
 * Contract for a text layout helper covering width and bold setup, preparation, and queries for
 * lines, offsets and length; onStart and onStop default to doing nothing.
 */
package unnamed;

public interface TextLayoutDelegate {
    default void onStart() {}

    default void onStop() {}

    void invalidate();

    void prepare();

    void setWidth(float width);

    TrackGroup getTextStyle();

    void setBoldEnabled(boolean enabled);

    int length();

    TrackFormat getLayout();

    int getLineCount();

    TrackFormat getLine(int line);

    int getLineEnd(int line);

    int offsetAt(int offset);
}
