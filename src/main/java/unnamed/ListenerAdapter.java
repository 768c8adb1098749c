/*
 * Forwards each dispatch to listener.attachObserver, putting the stored target before the source
 * and timeline; both fields must be set first.
 */
package unnamed;

public final class ListenerAdapter implements SourceListener {

    public ObserverHost listener;
    public Object target;

    @Override
    public final void dispatch(BaseSource source, TimelineBase2 timeline) {
        listener.attachObserver(target, source, timeline);
    }
}
