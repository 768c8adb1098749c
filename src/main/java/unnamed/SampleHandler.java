/*
 * Callback that takes a sample together with its ScopeHandle, StateSnapshot and int position.
 */
package unnamed;

public interface SampleHandler {

    void handleSample(Object sample, ScopeHandle container, StateSnapshot state, int position);
}
