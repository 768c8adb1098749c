/*
 * A request for a Uri. Its constructor keeps none of its arguments. nextSequenceNumber is one
 * static atomic counter that every request shares.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class UriRequest {
  public static final AtomicLong nextSequenceNumber = new AtomicLong();

  public UriRequest(RequestSpec spec, Uri uri, Map headers, long startTime, long duration) {}
}
