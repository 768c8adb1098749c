package com.apple.vienna.v3.ui.components;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import c3.AppContainer;

import java.io.File;

import kotlin.jvm.internal.Ref;

import n2.ImageFetcher;

import p6.ImageCacheConfig;
import p6.ImageLoader;

import z2.ImageCache;

/**
 * Image view that shows a default resource while a url's image is fetched into a file cache, then
 * optionally fetches up to two more urls one after another.
 */
public final class BeatsImageView extends AppCompatImageView {
    public String imageKey;
    public int resId;
    public boolean circular;
    public float cornerRadius;
    public ImageLoader.CropSide cropSide;
    public File cachedFile;

    /**
     * Creates a new instance of the Image View with the resource attributes.
     *
     * @param context Context of the view.
     * @param attrs   Attributes for the view.
     */
    public BeatsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These starting values make the first loadImage call go through, unless it passes resId
        // -1, no url, no rounding and CropSide.NULL.
        this.resId = -1;
        this.cropSide = ImageLoader.CropSide.NULL;
        // cachedFile is never null, so the fetch callbacks can call exists() on it.
        this.cachedFile = new File("");
    }

    /**
     * Loads an image; bit 64 of the mask resets the crop side, bit 128 enables adjusting the view bounds.
     */
    public static void loadImageWithDefaults(BeatsImageView view, String url, String prefetchUrl, String nextPrefetchUrl, int defaultResId, boolean circular, float cornerRadius, ImageLoader.CropSide cropSide, int defaultsMask) {
        // 192 sets both bits. 128 keeps cropSide and turns bounds adjustment on. 0 passes cropSide
        // through with bounds adjustment off.
        view.loadImage(url, prefetchUrl, nextPrefetchUrl, defaultResId, circular, cornerRadius,
                (defaultsMask & 64) != 0 ? ImageLoader.CropSide.NULL : cropSide,
                (defaultsMask & 128) != 0);
    }

    /**
     * Load the view with the image based on an url or resource id.
     *
     * @param url              Target url to load the image.
     * @param prefetchUrl      Url fetched after the image when it is not stored yet.
     * @param nextPrefetchUrl  Url fetched after the prefetch url when it is not stored yet.
     * @param defaultResId     Resource id of the image shown when the url's image is not available.
     * @param circular         A flag indicating if the image will be rounded.
     * @param cornerRadius     Corner radius of the image.
     * @param cropSide         Side on which the image is cropped.
     * @param adjustViewBounds Value passed to {@link #setAdjustViewBounds(boolean)}.
     */
    public final void loadImage(String url, String prefetchUrl, String nextPrefetchUrl, int defaultResId,
                                boolean circular, float cornerRadius,
                                ImageLoader.CropSide cropSide, boolean adjustViewBounds) {

        String currentKey = this.imageKey;
        // Nothing is reloaded when url (compared null-safely) and every display parameter equal
        // the last call. Prefetch urls and adjustViewBounds are not compared, so changing only
        // those has no effect.
        if (!(currentKey == null && url == null) &&
                (currentKey == null || !currentKey.equals(url)) ||
                this.resId != defaultResId || this.circular != circular ||
                this.cornerRadius != cornerRadius ||
                this.cropSide != cropSide) {

            this.imageKey = url;
            this.resId = defaultResId;
            this.circular = circular;
            this.cornerRadius = cornerRadius;
            this.cropSide = cropSide;
            this.setAdjustViewBounds(adjustViewBounds);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            File file = getContext().getFilesDir();
            File imageFile = imageLoader.getCachedFile(file, url);
            this.cachedFile = imageFile != null ? imageFile : new File("");
            Ref.ObjectRef<File> fileRef = new Ref.ObjectRef<>();
            // A prefetch target is the url's last path segment under the images directory. A
            // target that already exists is not fetched again.
            if (prefetchUrl != null) {
                String lastPathSegment = Uri.parse(prefetchUrl)
                        .getLastPathSegment();
                if (lastPathSegment != null) {
                    fileRef.element = new File(
                            new File(getContext().getFilesDir(), ImageCacheConfig.imagesDirectory),
                            lastPathSegment);
                }
            }
            Ref.ObjectRef<File> fileRef2 = new Ref.ObjectRef<>();
            if (nextPrefetchUrl != null) {
                String lastPathSegment = Uri.parse(nextPrefetchUrl)
                        .getLastPathSegment();
                if (lastPathSegment != null) {
                    fileRef2.element = new File(
                            new File(getContext().getFilesDir(), ImageCacheConfig.imagesDirectory),
                            lastPathSegment);
                }
            }
            // No download happens when there is no cache path, the file is already stored, or url
            // is null. A missing file shows the default resource, and an empty stored file shows
            // nothing new.
            if (imageFile == null || imageFile.exists() || url == null) {
                if (imageFile == null || !imageFile.exists()) {
                    ImageLoader.loadResource(getContext(), defaultResId, this, circular, cornerRadius, cropSide);
                    return;
                } else if (imageFile.length() <= 0L) {
                    // An empty stored file is not shown.
                    imageFile.length();
                    imageFile.getPath();
                    return;
                } else {
                    ImageLoader.INSTANCE.loadFile(getContext(), this.cachedFile, this, circular, cornerRadius, cropSide);
                    return;
                }
            }
            // Show the default image while the url's image is downloaded.
            AppContainer loadingTracker = AppContainer.getInstance(getContext());
            // The url stays marked as loading until the first fetch calls back.
            loadingTracker.setLoading(url, true);
            ImageLoader.loadResource(getContext(), defaultResId, this, circular, cornerRadius, cropSide);
            ImageFetcher imageFetcher = ImageFetcher.INSTANCE;
            ImageCache cache = ImageCache.getInstance(getContext());
            File file2 = getContext().getFilesDir();
            // Fetches run in sequence: the prefetch starts only after the main image arrives, and
            // the next prefetch only after the prefetch arrives.
            imageFetcher.fetch(cache, file2, url,
                    new ImageFetcher.Callback() {
                        @Override
                        public void onFetched() {

                            loadingTracker.setLoading(url, false);
                            // The main image is shown if its file now exists. The prefetch is
                            // skipped when it has no target, its file already exists or no
                            // prefetch url was given.
                            if (cachedFile.exists()) {
                                ImageLoader.INSTANCE.loadFile(
                                        getContext(),
                                        BeatsImageView.this.cachedFile,
                                        BeatsImageView.this, circular, cornerRadius, cropSide);
                            }
                            if (fileRef.element == null || ((File) fileRef.element).exists() || prefetchUrl == null) {
                                return;
                            }
                            ImageFetcher imageFetcher = ImageFetcher.INSTANCE;
                            ImageCache imageCache = ImageCache.getInstance(getContext());
                            File dir = getContext().getFilesDir();
                            imageFetcher.fetch(imageCache,
                                    dir, prefetchUrl,
                                    new ImageFetcher.Callback() {
                                        @Override
                                        public void onFetched() {
                                            // The main image is shown again after the prefetch,
                                            // but only if its file exists.
                                            if (cachedFile.exists()) {
                                                ImageLoader.INSTANCE.loadFile(
                                                        getContext(),
                                                        cachedFile,
                                                        BeatsImageView.this,
                                                        circular, cornerRadius,
                                                        cropSide);
                                            }
                                            if (fileRef2.element == null || ((File) fileRef2.element).exists() || nextPrefetchUrl == null) {
                                                return;
                                            }
                                            ImageFetcher imageFetcher = ImageFetcher.INSTANCE;
                                            ImageCache imageCache = ImageCache.getInstance(getContext());
                                            File dir = getContext().getFilesDir();
                                            // With no callback, nothing happens when this last
                                            // fetch completes.
                                            imageFetcher.fetch(imageCache,
                                                    dir, nextPrefetchUrl, null);
                                        }
                                    });
                        }
                    });
            return;
        }
    }

    /**
     * Mask 128 keeps cropSide and adjusts view bounds, and the image is always rounded with radius
     * 10.
     */
    public final void loadCroppedImage(String url, String prefetchUrl, int defaultResId, ImageLoader.CropSide cropSide) {
        loadImageWithDefaults(this, url, prefetchUrl, null,
                defaultResId, true, 10.0f, cropSide, 128);
    }

    /**
     * This bypasses the change check and leaves the stored key and parameters unchanged. A later
     * loadImage with the same arguments as the call before this one therefore does nothing.
     */
    public final void loadResourceImage(int resourceId) {
        Context context = getContext();
        ImageLoader.loadResource(context, resourceId, this, false, 0.0f, ImageLoader.CropSide.NULL);
    }

    /**
     * Mask 192 forces the crop side to NULL and adjusts view bounds, with no prefetching.
     */
    public final void loadImageNoCrop(String url, int defaultResId) {
        loadImageWithDefaults(this, url, null, null, defaultResId, false, 0.0f, null, 192);
    }

    /**
     * Mask 128 keeps cropSide and adjusts view bounds, with square corners and up to two prefetch
     * urls.
     */
    public final void loadCroppedImageWithOverlay(String url, String prefetchUrl, String nextPrefetchUrl, int defaultResId, ImageLoader.CropSide cropSide) {
        loadImageWithDefaults(this, url, prefetchUrl, nextPrefetchUrl,
                defaultResId, false,
                0.0f, cropSide, 128);
    }
}
