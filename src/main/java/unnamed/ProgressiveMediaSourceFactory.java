/*
 * Builds a ProgressiveSource for a media item from the stored data-source, extractor and
 * session-manager factories. The source gets fixed defaults: Renderer2.NONE, a buffer size of
 * 1048576 bytes (1 MiB), enabled set to true, null custom data, and a duration of Long.MIN_VALUE +
 * 1.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ProgressiveMediaSourceFactory implements MediaSourceFactory {
   public DataSourceProvider dataSourceFactory;
   public ViewActionDispatcher extractorsFactory;
   public EventConfig eventListener;
   public SessionManager drmSessionManager;

   @Override
   public BaseSource createMediaSource(MediaItem mediaItem) {
      // The getClass() calls serve as null checks: a null properties or eventListener throws
      // NullPointerException before anything is built.
      mediaItem.properties.getClass();
      DataSourceProvider dataSource = this.dataSourceFactory;
      ViewActionDispatcher extractors = this.extractorsFactory;
      this.eventListener.getClass();
      mediaItem.properties.getClass();
      mediaItem.properties.getClass();
      SessionManager sessionManager = this.drmSessionManager;
      ProgressiveSource source = new ProgressiveSource();
      source.mediaItem = mediaItem;
      source.dataSourceFactory = dataSource;
      source.extractorsFactory = extractors;
      source.renderer = Renderer2.NONE;
      source.drmSessionManager = sessionManager;
      source.bufferSize = 1048576;
      source.customData = null;
      source.enabled = true;
      // This value equals Long.MIN_VALUE + 1.
      source.durationUs = -9223372036854775807L;
      // The store-store fence keeps the field writes above from being reordered after the source
      // is returned.
      VarHandle.storeStoreFence();
      return source;
   }
}
