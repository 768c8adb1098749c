/*
 * Callback that receives an integer event id and an untyped extras object.
 */
package unnamed;

public interface OnEventListener {
    void onEvent(int eventId, Object extras);
}
