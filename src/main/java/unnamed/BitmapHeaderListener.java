/*
 * Configures an Android ImageDecoder once the image header is known, using decode options captured
 * at construction. The constructor reads the preferred bitmap config, downsample strategy,
 * hardware flag and color space from Options, and it takes the FileDescriptorLimiter instance.
 * onHeaderDecoded then sets the allocator, memory policy, target size and target color space. It
 * chooses them from those fields together with the header's size and color space.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Log;
import android.util.Size;

public final class BitmapHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final FileDescriptorLimiter limiter;
    public final int requestedWidth;
    public final int requestedHeight;
    public final BitmapConfigPreference precision;
    public final DownsampleStrategy scale;
    public final boolean useHardware;
    public final ColorSpaceName colorSpace;

    @Override
    public final void onHeaderDecoded(
            ImageDecoder decoder,
            ImageDecoder.ImageInfo info,
            ImageDecoder.Source source
    ) {
        // Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE and 1 is ALLOCATOR_SOFTWARE. The limiter
        // decides between them from the requested size and useHardware.
        if (this.limiter.isHardwareAllowed(
                this.requestedWidth, this.requestedHeight, this.useHardware, false)) {
            decoder.setAllocator(3);
        } else {
            decoder.setAllocator(1);
        }

        if (this.precision == BitmapConfigPreference.PREFER_RGB_565) {
            // 0 is MEMORY_POLICY_LOW_RAM, which allows the decoder to use a smaller pixel config;
            // it is set only when RGB_565 is preferred.
            decoder.setMemorySizePolicy(0);
        }

        decoder.setOnPartialImageListener(new PartialImageListener());
        Size size = info.getSize();
        // Integer.MIN_VALUE as a requested dimension means the source's own size is used. Example:
        // a 4000x3000 image whose strategy returns 0.25 gets a target of round(1000.0) x
        // round(750.0) = 1000x750.
        int targetWidth = this.requestedWidth == Integer.MIN_VALUE ? size.getWidth() : this.requestedWidth;
        int targetHeight = this.requestedHeight == Integer.MIN_VALUE ? size.getHeight() : this.requestedHeight;
        float scaleFactor = this.scale.computeScaleFactor(
                size.getWidth(), size.getHeight(),
                targetWidth, targetHeight);
        int targetWidthPx = Math.round(scaleFactor * (float) size.getWidth());
        int targetHeightPx = Math.round(scaleFactor * (float) size.getHeight());
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        decoder.setTargetSize(targetWidthPx, targetHeightPx);

        if (this.colorSpace != null) {
            // DISPLAY_P3 is kept only when the source reports a wide-gamut color space. Any other
            // request, or a narrow or missing source space, decodes to sRGB.
            ColorSpace.Named namedColorSpace = this.colorSpace == ColorSpaceName.DISPLAY_P3
                    ? (info.getColorSpace() != null && info.getColorSpace().isWideGamut()
                    ? ColorSpace.Named.DISPLAY_P3
                    : ColorSpace.Named.SRGB)
                    : ColorSpace.Named.SRGB;
            ColorSpace targetColorSpace = ColorSpace.get(namedColorSpace);
            decoder.setTargetColorSpace(targetColorSpace);
        }
    }

    public BitmapHeaderListener(
            int width,
            int height,
            Options options
    ) {
        this.limiter = FileDescriptorLimiter.getInstance();
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.precision = (BitmapConfigPreference) options.get(
                DecodeOptions.preferredConfig);
        this.scale = (DownsampleStrategy) options.get(DownsampleStrategy.strategyKey);
        GlideKey key = DecodeOptions.allowHardware;
        // A missing hardware option counts as false instead of failing on unboxing.
        this.useHardware = options.get(
                        key) != null &&
                (Boolean) options.get(key);
        this.colorSpace = (ColorSpaceName) options.get(
                DecodeOptions.colorSpace);
    }
}
