/*
 * Shows either a still or animated image or a video in one inflated layout, making only one of the
 * two children visible before each use. A vertical alignment read from the XML attributes sets
 * where the image sits: at 0.5 the image view keeps the scale type from its layout, and any other
 * value switches it to matrix scaling. In matrix mode updateImageMatrix builds a fill-and-crop
 * matrix that shifts the image vertically by that fraction. Also in matrix mode, a layout-change
 * listener is added to the image view, and showAnimation posts a task after setting a drawable.
 * Video playback attaches prepared and error listeners that hold both the video view and this
 * view.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;

import unnamed.DispatchTask;
import unnamed.ErrorListener;
import unnamed.LayoutChangeListener2;
import unnamed.Logger3;
import unnamed.MediaType;
import unnamed.PreparedListener;
import unnamed.ResourceIds;
import unnamed.VideoErrorCallback;

public final class MediaAssetView extends ConstraintLayout {
    public static final int ZERO_VALUE = 0;
    public static final int stability = 0;

    /**
     * Read once at construction and 0.5 by default. updateImageMatrix applies it to the vertical
     * overflow: 0 keeps the image's top edge, 1 keeps its bottom edge, and 0.5 centers it.
     */
    public final float verticalAlignment;
    public final ImageView imageView;
    public final VideoView videoView;

    public MediaAssetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_or_image_asset_view, this, true);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewAsset);
        this.imageView = imageView;
        View videoAssetView = view.findViewById(R.id.videoViewAsset);
        this.videoView = (VideoView) videoAssetView;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.iconAttrs);

        // Index 0 is the first attribute in ResourceIds.iconAttrs. The array must be recycled
        // after reading, which the next line does.
        this.verticalAlignment = typedArray.getFloat(0, .5f);
        typedArray.recycle();

        // Any alignment other than centered needs a hand-made image matrix
        if (this.verticalAlignment != 0.5f) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);

            // Added only when the alignment is not 0.5, because the centered case keeps the
            // layout's own scale type and needs no matrix.
            LayoutChangeListener2 layoutChangeListener = new LayoutChangeListener2(2);
            layoutChangeListener.target = this;
            imageView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Chooses by enum ordinal: 1 shows only the video view and 0 shows only the image view. GONE
     * also removes the hidden child from layout. Any other ordinal is passed to Logger3 and leaves
     * both visibilities as they were.
     */
    private void setViewsVisibility(MediaType type) {
        switch (type.ordinal()) {
            case 0x1:
                this.videoView.setVisibility(View.VISIBLE);
                this.imageView.setVisibility(View.GONE);
                break;
            case 0x0:
                this.imageView.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.GONE);
                break;
            default:
                Logger3.onUnexpectedValue();
                break;
        }
    }

    /**
     * Scales the drawable so it fills the view on both axes and crops the overflow. Horizontal
     * overflow is always centered, and vertical overflow is split by verticalAlignment. The method
     * returns without changing the matrix when there is no drawable, the view is not laid out yet,
     * or no size can be found.
     */
    public final void updateImageMatrix() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return;
        float viewWidth = (float) imageView.getWidth();
        float viewHeight = (float) imageView.getHeight();
        // Before the first layout both sizes are 0, so the matrix is left for a later call to set.
        if (viewWidth <= 0f || viewHeight <= 0f)
            return;
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size reports -1, so the check covers both 0 and -1.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            // Animations may report no size of their own; use the first frame that has one
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (animationDrawable.getNumberOfFrames() > 0) {
                    for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                        Drawable frame = animationDrawable.getFrame(i);
                        if (frame.getIntrinsicWidth() > 0 && frame.getIntrinsicHeight() > 0) {
                            drawableWidth = frame.getIntrinsicWidth();
                            drawableHeight = frame.getIntrinsicHeight();
                            break;
                        }
                    }
                }
            }
            // Reached when the animation has no sized frame or the drawable is not an animation.
            // In that case no matrix can be derived.
            if (drawableWidth <= 0 || drawableHeight <= 0)
                return;
        }

        float scale;
        float dx = 0;
        float dy = 0;

        // Compares the two aspect ratios by cross-multiplying, so there is no division. True means
        // the drawable is relatively wider than the view.
        boolean scaleByWidth = drawableWidth * viewHeight > viewWidth * drawableHeight;

        if (scaleByWidth) {
            // Example: a 100x200 view and a 50x50 drawable give 10000 > 5000, so scale = 200/50 =
            // 4. The drawn width is 200, and dx = (100-200)*0.5 = -50 centers the crop.
            scale = viewHeight / drawableHeight;
            dx = (viewWidth - (drawableWidth * scale)) * 0.5f;
        } else {
            scale = viewWidth / drawableWidth;
            // Example: a 200x100 view and a 50x50 drawable give scale = 4 and a drawn height of
            // 200. dy = (100-200)*alignment, so alignment 0 gives 0 and shows the top, while
            // alignment 1 gives -100 and shows the bottom.
            dy = (viewHeight - (drawableHeight * scale)) * verticalAlignment;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The translation is added after the scale, so dx and dy are in view pixels rather than
        // drawable pixels.
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    /** Recomputes the image matrix after the image view is laid out again. */
    public final void refreshLayout() {
        updateImageMatrix();
    }

    public final void showAnimation(AnimationDrawable drawable) {
        // The image view must be made visible before the drawable is set, or the animation would
        // run behind a hidden view.
        setViewsVisibility(MediaType.IMAGE);
        imageView.setImageDrawable(drawable);
        if (this.verticalAlignment != 0.5f) {
            // Posting queues the task on the image view's thread, so it runs after this method has
            // set the new drawable. The task is only created in matrix mode.
            DispatchTask task = new DispatchTask(11);
            task.target = this;
            imageView.post(task);
        }
        // Each frame change cross-fades over 500 ms in and 500 ms out.
        drawable.setEnterFadeDuration(500);
        drawable.setExitFadeDuration(500);
        drawable.start();
    }

    /**
     * Switches to the video view and loads the URI, but start is not called here. The listeners
     * hold the video view, this view and the caller's error callback.
     */
    public final void playVideo(Uri contentUri, VideoErrorCallback errorCallback) {
        setViewsVisibility(MediaType.VIDEO);
        MediaController mediaController = new MediaController(getContext());
        VideoView localVideoView = videoView;
        mediaController.setAnchorView(localVideoView);
        // The controller is attached to the video view but left invisible.
        mediaController.setVisibility(View.INVISIBLE);
        localVideoView.setVideoURI(contentUri);
        localVideoView.setMediaController(mediaController);
        // 0 is AudioManager.AUDIOFOCUS_NONE, so this video view does not request audio focus when
        // it plays.
        localVideoView.setAudioFocusRequest(0);

        PreparedListener preparedListener = new PreparedListener();
        preparedListener.videoView = localVideoView;
        preparedListener.assetView = this;
        localVideoView.setOnPreparedListener(preparedListener);

        ErrorListener errorListener = new ErrorListener();
        errorListener.callback = errorCallback;
        errorListener.assetView = this;
        localVideoView.setOnErrorListener(errorListener);
    }
}
