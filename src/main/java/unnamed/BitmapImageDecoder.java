/*
 * Decodes compressed image bytes from gv0 input buffers into Bitmaps stored on t00 output buffers,
 * as an hh4 subclass that supplies its own buffers and error type. g and h create the empty input
 * and output buffers, j does the decode, and i wraps any other failure. The pixel limit comes from
 * maxDimension; when that is -1 it is derived from the display size, or is 4096 when there is no
 * context. j returns failures as d62 values and never throws them; a null return means success.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;

public final class BitmapImageDecoder extends hh4 {

  public Context context;
  public int maxDimension;

  @Override
  public final gv0 g() {
    gv0 buffer = new gv0(1);
    return buffer;
  }

  @Override
  public final hv0 h() {
    t00 dc = new t00();
    dc.l = this;
    // Orders the write of l before the buffer is returned, so another thread that receives the
    // buffer also sees its link back to this decoder.
    VarHandle.storeStoreFence();

    return dc;
  }

  @Override
  public final ev0 i(Throwable error) {
    ev0 exception = new d62("Unexpected decode error", error);
    return exception;
  }

  @Override
  public final ev0 j(gv0 inputBuffer, hv0 outputBuffer, boolean reset) {
    t00 dc = (t00)outputBuffer;

    ByteBuffer inputData = inputBuffer.k;
    inputData.getClass();

    // The backing array is passed on from index 0 with remaining() as its length, so the data must
    // be array-backed with an array offset of 0.
    va5.O(inputData.hasArray());
    va5.F(inputData.arrayOffset() == 0);

    try {
      int targetMaxDimension = this.maxDimension;
      // -1 asks for a derived limit. Example: a 1080 by 2400 display with no format gives max
      // 2400, so the limit is 2 * 2400 - 1 = 4799.
      if (targetMaxDimension == -1) {
        if (this.context != null) {
          Context context = this.context;
          Point displayDimensions = p85.o(context);

          int screenWidth = displayDimensions.x;
          int screenHeight = displayDimensions.y;
          xp1 format = inputBuffer.i;
          if (format != null) {
            // When the format is present, its N and O scale the width and height unless they are
            // -1, before the larger of the two is taken.
            int pixelAspectRatio = format.N;
            if (pixelAspectRatio != -1) {
              screenWidth *= pixelAspectRatio;
            }

            int rotationDegrees = format.O;
            if (rotationDegrees != -1) {
              screenHeight *= rotationDegrees;
            }
          }

          int maxDimension = Math.max(screenWidth, screenHeight);
          targetMaxDimension = maxDimension * 2 - 1;
        } else {
          targetMaxDimension = 4096;
        }
      }

      byte[] imageData = inputData.array();
      int imageLength = inputData.remaining();

      Bitmap decodedBitmap = c55.t(imageData, imageLength, targetMaxDimension);

      dc.k = decodedBitmap;
      // Carries the input's m over to the output's i, so the decoded result keeps that value from
      // the buffer it came from.
      dc.i = inputBuffer.m;
      // The bitmap is already on the output buffer, so null is all the caller needs to see
      // success.
      return null;
    } catch (sd3 e) {
      ev0 exception = new d62("Could not decode image data with BitmapFactory.", (Throwable)e);
      return exception;
    } catch (IOException error) {
      ev0 exception = new d62((Throwable)error);
      return exception;
    }
  }

  public BitmapImageDecoder(gv0[] inputBuffers, hv0[] outputBuffers) {
    super(inputBuffers, outputBuffers);
  }
}
