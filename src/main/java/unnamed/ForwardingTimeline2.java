/*
 * Wraps another timeline and forwards each window and period query to it. The filled holder is
 * marked with isPlaceholder before it is returned. Everything else comes from DelegatingTimeline.
 */
package unnamed;

/**
 * Timeline that marks every period and window as a placeholder.
 */
public final class ForwardingTimeline2 extends DelegatingTimeline {

    public ForwardingTimeline2(TimelineBase2 timeline) {
        super(timeline);
    }

    @Override
    public WindowHolder getWindow(int windowIndex, WindowHolder window,
            long defaultPositionProjectionUs) {
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        // Set after the super call, so any value the delegate wrote into the holder is replaced.
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        super.getPeriod(periodIndex, period, setIds);
        period.isPlaceholder = true;
        return period;
    }
}
