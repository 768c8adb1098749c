package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.lang.invoke.VarHandle;

import kotlin.jvm.internal.Ref;

import unnamed.AnimationStyle;
import unnamed.AppContainer;
import androidx.appcompat.widget.AppCompatImageView;
import unnamed.DownloadRequest;
import unnamed.EarSide;
import unnamed.FileDownloadManager;
import unnamed.ImageLoaderUtils;
import unnamed.ImagePaths;
import unnamed.ResourceIds;

/**
 * An image view that shows an image cached on disk, downloading it when the cached file is missing
 * or empty and showing a local resource meanwhile.
 *
 * <p>When bias attributes are set, the content is placed through a matrix that fills the view and
 * aligns it vertically by a bias chosen from the view's aspect ratio.</p>
 */
public final class BeatsImageView extends AppCompatImageView {

    /**
     * Set once in the constructor. It is true only when some bias attribute differs from the
     * defaults, and it gates every matrix update.
     */
    public final boolean useMatrixScale;
    public String fileName;
    public int defaultResId;
    public boolean animated;
    public float blurRadius;
    public EarSide imageType;
    /**
     * Holds the last resolved cache file. A call whose file name resolves to null leaves the
     * previous file in place.
     */
    public File imageFile;
    /**
     * Fraction of the spare height used as the vertical offset. 0 aligns the image's top with the
     * view's top, and 1 aligns the bottoms.
     */
    public float verticalBias = 0.5f;
    /**
     * Null unless the attribute is set. When set, it replaces verticalBias for its aspect-ratio
     * band.
     */
    public Float midBias;
    public Float tallBias;

    /**
     * Initializes the view and reads custom attributes defined in XML for matrix scaling biases.
     *
     * @param context The view context.
     * @param attrs   The attribute set.
     */
    public BeatsImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.defaultResId = -1;
        this.imageType = EarSide.NULL;
        this.imageFile = new File("");
        this.verticalBias = 0.5f;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.colorAttrs);
        // Index 0 is the vertical bias. An absent attribute falls back to 0.5, the centred
        // position.
        this.verticalBias = ta.getFloat(0, 0.5f);
        // The optional biases stay null when absent, so applyCenterCrop falls back to
        // verticalBias.
        if (ta.hasValue(1)) {
            this.midBias = ta.getFloat(1, 0.5f);
        }
        if (ta.hasValue(2)) {
            this.tallBias = ta.getFloat(2, 0.5f);
        }
        ta.recycle();
        // Default values leave the scale type from XML untouched. Any custom bias switches to
        // matrix placement, which applyCenterCrop must then supply.
        this.useMatrixScale = !(this.verticalBias == 0.5f) || this.midBias != null || this.tallBias != null;
        if (this.useMatrixScale) {
            setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    /**
     * Convenience method to load a blurred version of the image.
     */
    public final void loadBlurred(String fileName, String remoteUrl, int defaultResId, EarSide earSide) {
        // Mask 128 lacks bit 0x40, so the given ear side is kept. The blur radius is fixed at 10.
        loadImage$default(this, fileName, remoteUrl, null, defaultResId, true, 10.0F, earSide, 128);
    }

    /**
     * Convenience method to show a static placeholder resource.
     */
    public final void showPlaceholder(int resId) {
        ImageLoaderUtils.loadResourceIntoDefault(getContext(), resId, this);
    }

    /** showPlaceholder under the name the update screen's runnables use. */
    public final void setImage(int resId) {
        showPlaceholder(resId);
    }

    public final void loadFallback(int resId, String fileName) {
        // Mask 192 includes bit 0x40, so the ear side becomes EarSide.NULL. No remote or fallback
        // URL is passed.
        loadImage$default(this, fileName, null, null, resId, false, 0.0F, null, 192);
    }

    /** loadFallback under the name its callers use (update complete card, Find My list, sharing reconnect). */
    public final void loadImage(int resId, String fileName) {
        loadFallback(resId, fileName);
    }

    public final void loadWithFallbackUrl(String fileName, String remoteUrl, String fallbackUrl,
                                          int defaultResId, EarSide earSide) {
        loadImage$default(this, fileName, remoteUrl, fallbackUrl, defaultResId, false, 0.0F, earSide, 128);
    }

    /**
     * Core loading and caching logic.
     */
    public final void loadImage(String fileName, String remoteUrl, String fallbackUrl,
                                int defaultResId, boolean useAnimation, float blurRadius,
                                EarSide earSide, boolean adjustsViewBounds) {
        // A repeat call with the same file, resource, animation, blur and ear side is ignored,
        // with no reload or download. The URLs are not compared, so a call that differs only in
        // URLs is also ignored.
        String currentFileName = this.fileName;
        if ((currentFileName == null && fileName == null || currentFileName != null && currentFileName.equals(fileName))
                && this.defaultResId == defaultResId && this.animated == useAnimation && this.blurRadius == blurRadius
                && this.imageType == earSide) {
            return;
        }

        this.fileName = fileName;
        this.defaultResId = defaultResId;
        this.animated = useAnimation;
        this.blurRadius = blurRadius;
        this.imageType = earSide;
        this.setAdjustViewBounds(adjustsViewBounds);
        if (this.useMatrixScale) {
            setScaleType(ImageView.ScaleType.MATRIX);
        }

        AnimationStyle backend = ImageLoaderUtils.DEFAULT_BACKEND;
        File parentDir = this.getContext().getFilesDir();
        File cacheFile = ImageLoaderUtils.resolveCacheFile(parentDir, fileName);
        if (cacheFile != null) {
            this.imageFile = cacheFile;
        }

        // Each download target is named after the URL's last path segment inside the image
        // directory. A URL without a path segment leaves the target file unset.
        Ref.ObjectRef remoteTarget = new Ref.ObjectRef();
        if (remoteUrl != null) {
            String lastPathSegment = Uri.parse(remoteUrl).getLastPathSegment();
            if (lastPathSegment != null) {
                File imageDir = new File(this.getContext().getFilesDir(), ImagePaths.DIR);
                remoteTarget.element = new File(imageDir, lastPathSegment);
            }
        }

        Ref.ObjectRef fallbackTarget = new Ref.ObjectRef();
        if (fallbackUrl != null) {
            String lastPathSegment = Uri.parse(fallbackUrl).getLastPathSegment();
            if (lastPathSegment != null) {
                File imageDir = new File(this.getContext().getFilesDir(), ImagePaths.DIR);
                fallbackTarget.element = new File(imageDir, lastPathSegment);
            }
        }

        // A missing or empty cache file is downloaded while the default resource is shown
        if (cacheFile != null && (!cacheFile.exists() || cacheFile.length() == 0L) && fileName != null) {
            AppContainer container = AppContainer.getInstance(this.getContext());
            // The flag is keyed per file name and is set before the download starts.
            container.preferences.edit().putBoolean("key_is_downloading_default_beats_image".concat(fileName), true).apply();
            // The default resource is shown now. The request below carries this view and every
            // load parameter.
            ImageLoaderUtils.loadResourceInto(this.getContext(), defaultResId, this, useAnimation, earSide);
            FileDownloadManager downloadManager = new FileDownloadManager();
            File filesDir = this.getContext().getFilesDir();
            DownloadRequest request = new DownloadRequest();
            request.container = container;
            request.fileName = fileName;
            request.remoteTarget = remoteTarget;
            request.remoteUrl = remoteUrl;
            request.downloadManager = downloadManager;
            request.imageView = this;
            request.useAnimation = useAnimation;
            request.blurRadius = blurRadius;
            request.earSide = earSide;
            request.fallbackTarget = fallbackTarget;
            request.fallbackUrl = fallbackUrl;
            // Orders the writes to the request's fields before the request is handed to the
            // download manager.
            VarHandle.storeStoreFence();
            downloadManager.enqueue(filesDir, fileName, request);
            return;
        }

        if (cacheFile != null && cacheFile.exists()) {
            if (cacheFile.length() <= 0L) {
                cacheFile.length();
                cacheFile.getPath();
                return;
            }
            // A non-empty cached file is shown directly, with no download.
            ImageLoaderUtils.loadFileInto(this.getContext(), cacheFile, this, useAnimation, earSide);
            return;
        }

        // With no cache file resolved, only the default resource is shown.
        ImageLoaderUtils.loadResourceInto(this.getContext(), defaultResId, this, useAnimation, earSide);
    }

    /**
     * Calculates a matrix that scales the image to fill the view, centering it horizontally or
     * aligning it vertically with the bias chosen for the view's aspect ratio.
     */
    public final void applyCenterCrop() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Calculate available view dimensions (excluding padding)
            float vWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float vHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            // Get intrinsic dimensions of the image drawable
            float dWidth = drawable.getIntrinsicWidth();
            float dHeight = drawable.getIntrinsicHeight();

            // Color drawables report -1, and an unlaid-out view has zero size. Either would give a
            // zero or negative scale, so the matrix is left unchanged.
            if (dWidth <= 0 || dHeight <= 0 || vWidth <= 0 || vHeight <= 0) return;

            // Cross-multiplying compares dWidth/dHeight with vWidth/vHeight without dividing.
            // Example: a 400x100 image in a 300x200 view gives 80000 > 30000, so scale = 2, scaled
            // width = 800 and dx = (300 - 800) / 2 = -250.
            float scale;
            float dx = 0;
            float dy = 0;

            // Determine scaling direction (Horizontal constraint vs Vertical constraint)
            // We compare normalized aspect ratios to decide which dimension limits the fit
            if (dWidth * vHeight > vWidth * dHeight) {
                // Image is "wider" than view (relative to height):
                // Horizontal crop is needed. Scale to fit height.
                scale = vHeight / dHeight;
                // Center horizontally
                dx = (vWidth - dWidth * scale) * 0.5f;
            } else {
                // Image is "taller" than view (relative to width):
                // Vertical crop is needed. Scale to fit width.
                scale = vWidth / dWidth;

                // Calculate how much excess height we have
                float scaledHeight = dHeight * scale;
                // Example: a 100x200 image in a 300x200 view gives scale 3, scaled height 600 and
                // extraSpace -400. The value is negative, so dy moves the image up, and bias 0.5
                // gives dy = -200.
                float extraSpace = vHeight - scaledHeight;

                // Select vertical bias based on aspect ratio
                // This moves the image "Up" or "Down" along the Y axis
                float aspectRatio = vWidth / vHeight;
                float yBias = verticalBias;

                // Ratios below 1.3 use tallBias, and 1.3 up to 1.8 uses midBias. At 1.8 and wider,
                // verticalBias always applies. A 300x200 view (1.5) takes the mid bias.
                if (aspectRatio < 1.3f) {
                    if (tallBias != null) yBias = tallBias.floatValue();
                } else if (aspectRatio < 1.8f) {
                    if (midBias != null) yBias = midBias.floatValue();
                }

                dy = extraSpace * yBias;
            }

            // Combine scaling (to fill) and translation (to align)
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // The translation is applied after scaling, so dx and dy are in view pixels.
            matrix.postTranslate(dx, dy);

            setImageMatrix(matrix);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Ensure matrix updates on layout pass
        if (useMatrixScale) {
            // Both the view size and the drawable size feed the matrix, so it is recomputed after
            // every layout and every drawable change.
            applyCenterCrop();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // When called from the super constructor, useMatrixScale still reads false. The later
        // layout pass applies the matrix.
        super.setImageDrawable(drawable);
        // Ensure matrix updates when source changes
        if (useMatrixScale) {
            applyCenterCrop();
        }
    }

    // Bit 0x40 of the mask selects the default image type
    public static void loadImage$default(BeatsImageView view, String fileName, String remoteUrl, String fallbackUrl,
                                         int defaultResId, boolean useAnimation, float blurRadius, EarSide earSide, int mask) {
        // When bit 0x40 is set, any passed ear side is replaced. adjustViewBounds is always true
        // on this path.
        if ((mask & 64) != 0) {
            earSide = EarSide.NULL;
        }

        view.loadImage(fileName, remoteUrl, fallbackUrl, defaultResId, useAnimation, blurRadius, earSide, true);
    }
}
