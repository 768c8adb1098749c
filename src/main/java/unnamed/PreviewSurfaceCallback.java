/*
 * Bridges both SurfaceHolder callbacks and TextureView texture callbacks to one DeviceController.
 * Only the texture path creates a Surface and sets it as video output. Both paths forward size
 * changes and report a 0x0 size on destruction.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

   public DeviceController preview;

   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
      DeviceController preview = this.preview;
      preview.getClass();
   }

   @Override
   public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      this.preview.onSurfaceSizeChanged(width, height);
   }

   @Override
   public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      DeviceController preview = this.preview;
      preview.getClass();
      // The new Surface is set as video output and kept in ownedSurface, and then the initial size
      // is reported.
      Surface textureSurface = new Surface(surface);
      preview.setVideoOutput(textureSurface);
      preview.ownedSurface = textureSurface;
      preview.onSurfaceSizeChanged(width, height);
   }

   @Override
   public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      DeviceController preview = this.preview;
      preview.setVideoOutput(null);
      preview.onSurfaceSizeChanged(0, 0);
      // Returning true lets the TextureView release the SurfaceTexture after this call, which is
      // why the video output is detached first.
      return true;
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder holder) {
      DeviceController preview = this.preview;
      preview.getClass();
      // The holder path only reports a 0x0 size; it does not clear the video output.
      preview.onSurfaceSizeChanged(0, 0);
   }

   @Override
   public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
   }

   @Override
   public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      DeviceController preview = this.preview;
      preview.onSurfaceSizeChanged(width, height);
   }
}
