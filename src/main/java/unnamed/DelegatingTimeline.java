/*
 * Abstract timeline that forwards every query to a wrapped timeline. Subclasses may override the
 * period, UID and window lookups, which are not final, while counts and index navigation are final
 * and always come from the delegate.
 */
package unnamed;

public abstract class DelegatingTimeline extends TimelineBase2 {

  /**
   * Wrapped timeline that answers every call a subclass does not override; it is set once in the
   * constructor.
   */
  public final TimelineBase2 delegate;

  /**
   * Creates a new instance that delegates all calls to {@code timeline}.
   */
  public DelegatingTimeline(TimelineBase2 timeline) {
    delegate = timeline;
  }

  @Override
  public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
    return delegate.getFirstWindowIndex(shuffleModeEnabled);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    return delegate.getIndexOfPeriod(uid);
  }

  @Override
  public final int getLastWindowIndex(boolean shuffleModeEnabled) {
    return delegate.getLastWindowIndex(shuffleModeEnabled);
  }

  /**
   * Repeat-mode and shuffle handling happens entirely in the delegate.
   */
  @Override
  public final int getNextIndexForRepeatMode(int currentIndex, int repeatMode,
      boolean shuffleModeEnabled) {
    return delegate.getNextIndexForRepeatMode(currentIndex, repeatMode, shuffleModeEnabled);
  }

  @Override
  public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
    return delegate.getPeriod(periodIndex, period, setIds);
  }

  @Override
  public final int getWindowCount() {
    return delegate.getWindowCount();
  }

  @Override
  public final int getPreviousIndexForRepeatMode(int currentIndex, int repeatMode) {
    return delegate.getPreviousIndexForRepeatMode(currentIndex, repeatMode);
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    return delegate.getUidOfPeriod(periodIndex);
  }

  @Override
  public WindowHolder getWindow(int windowIndex, WindowHolder window,
      long defaultPositionProjectionUs) {
    return delegate.getWindow(windowIndex, window, defaultPositionProjectionUs);
  }

  @Override
  public final int getPeriodCount() {
    return delegate.getPeriodCount();
  }
}
