package unnamed;

import android.os.Looper;

/**
 * A renderer contract for creating sinks, checking formats and preparing.
 */
public interface Renderer2 {
  default void onStart() {}

  default void onStop() {}

  /**
   * Interface fields are static and final, so every implementation shares this one instance.
   */
  SessionProvider NONE = new SessionProvider();

  ContentHandler createSink(EventDispatcher dispatcher, AudioTrackFormat format);

  int supportsFormat(AudioTrackFormat format);

  void prepare(Looper looper, LogSession logSession);
}
