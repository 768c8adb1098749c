/*
 * Wraps another timeline and, after the wrapped timeline fills a window, puts the media item given
 * here into that window. Every window therefore reports the same item.
 */
package unnamed;

public final class MediaItemTimeline extends DelegatingTimeline {
  public final UriHolder3 mediaItem;

  public MediaItemTimeline(TimelineBase2 timeline, UriHolder3 mediaItem) {
    super(timeline);
    this.mediaItem = mediaItem;
  }

  @Override
  public final WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionUs) {
    // The wrapped timeline fills the window first; only its media item is then replaced.
    super.getWindow(windowIndex, window, defaultPositionUs);
    UriHolder3 uriHolder = mediaItem;
    window.mediaItem = uriHolder;

    UriInfo uriInfo = uriHolder.uriInfo;
    return window;
  }
}
