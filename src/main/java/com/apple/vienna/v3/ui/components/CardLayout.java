package com.apple.vienna.v3.ui.components;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.apple.bnd.R;

/**
 * A custom frame layout that adds a default card background.
 */
public class CardLayout extends FrameLayout {
    /**
     * A full-size child kept hidden until revealWithBackground animates a new background over the
     * card.
     */
    public View revealView;

    /**
     * desired collapsed state height
     */
    public int collapsedHeight;

    /**
     * A listener based on the current card routine
     */
    public RevealAnimationListener revealListener;

    /**
     * Noise background assets for the card.
     */
    public enum CardBackgroundStyle {
        BLACK(R.drawable.bg_noise_black_products),
        WHITE(R.drawable.bg_noise_white_products),
        LIGHT(R.drawable.bg_noise_light_products),
        DARK(R.drawable.bg_noise_dark_products),
        ;

        public int drawableReference;

        CardBackgroundStyle(int drawable) {
            this.drawableReference = drawable;
        }
    }

    public CardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(
                ContextCompat.getDrawable(getContext(), R.drawable.card_default_background));

        setMinimumHeight(getDimenPixels(R.dimen.card_collapsed_size));
        // Clipping to the outline keeps children, including the reveal view, inside the
        // background's shape.
        setClipToOutline(true);
        setClipChildren(true);

        revealView = new View(getContext());

        revealView.setId(ViewCompat.generateViewId());
        revealView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        revealView.setBackground(
                ContextCompat.getDrawable(getContext(), R.drawable.card_default_background));
        revealView.setVisibility(GONE);
        revealView.setClipToOutline(true);
        addView(revealView);

        // Without attributes, collapsedHeight stays 0 and the card measures at zero height until
        // setCollapsingState is called. With attributes, a missing value defaults to 1, the
        // expanded size.
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme()
                    .obtainStyledAttributes(attrs, d2.Styleables.cardLayout, 0, 0);
            setCollapsingState(
                    typedArray.getInt(0, 1));
            typedArray.recycle();
        }
    }

    /**
     * reveals this card with background
     * Uses ViewAnimationUtils.createCircularReveal to reveal itself on the background from x
     * index.
     *
     * @param color      The background color.
     * @param bgResId    The background for the card.
     * @param animate    A flag indicating if the change should be animated.
     * @param x          The x axis relative to the card where the animation should start.
     * @param y          The y axis relative to the card where the animation should start.
     */
    public final void revealWithBackground(int color, CardBackgroundStyle bgResId,
                                           boolean animate, int x, int y) {
        // Animated reveals draw on revealView, while the non-animated path styles the card itself.
        if (animate) {
            // add a background to the view to be animated.
            View viewToAnimate = revealView;

            LayerDrawable ld = (LayerDrawable)
                    ContextCompat.getDrawable(getContext(), R.drawable.card_default_background);
            ld.findDrawableByLayerId(R.id.card_bg_color)
                    .setColorFilter(new PorterDuffColorFilter(color,
                            PorterDuff.Mode.SRC_IN));

            // The bitmap is sized from the card, so the card must already be laid out. A zero
            // width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);

            pen.setColor(Color.TRANSPARENT);

            canvas.drawRoundRect(new RectF(0, 0, viewToAnimate.getWidth(), viewToAnimate.getHeight()),
                    getDimenPixels(R.dimen.card_corner_radius),
                    getDimenPixels(R.dimen.card_corner_radius),
                    pen);
            final RectF rect = new RectF(0, 0, getWidth(), getHeight());

            final Rect rectD = new Rect(0, 0, getWidth(), getHeight());
            // This clip gives the noise image the card's corner radius.
            Path path = new Path();
            path.addRoundRect(rect, getDimenPixels(R.dimen.card_corner_radius),
                    getDimenPixels(R.dimen.card_corner_radius),
                    Path.Direction.CW);
            canvas.clipPath(path);


            // With a null style, the noise layer becomes an empty transparent bitmap.
            if (bgResId != null) {
                Drawable background = ContextCompat.getDrawable(getContext(), bgResId.drawableReference);
                background.setBounds(rectD);
                background.draw(canvas);
            }
            BitmapDrawable resultBitmap = new BitmapDrawable(getResources(), bitmap);
            ld.setDrawableByLayerId(R.id.card_bg_noise, resultBitmap);
            viewToAnimate.setBackground(ld);

            // The radius reaches the corner farthest from (x, y). For (0, 0) on a card 300 wide and
            // 400 high it is 500.
            float radius = (float) Math.hypot(Math.max(x, this.getWidth() - x), Math.max(y, this.getHeight() - y));

            // revealView is shown before the attach check, so a detached card shows the new
            // background at once, with no animation and no reveal listener.
            revealView.setVisibility(VISIBLE);

            // animate only when the card is attached to the window
            if (isAttachedToWindow()) {
                Animator animator =
                        ViewAnimationUtils.createCircularReveal(revealView, x, y, 0, radius);
                animator.setDuration(500);
                animator.start();
                animator.addListener(new CardRevealAnimatorListener(this, color, bgResId));
            }
        } else {
            // Styles the card directly and leaves revealView as it is.
            applyBackground(this, color, bgResId);
        }
    }

    /**
     * applies a solid color and background image onto the view, based on
     * {@link R.drawable#card_default_background}
     */
    public final void applyBackground(View v, int color, CardBackgroundStyle bgResId) {
        // A null style keeps the noise layer from card_default_background.
        final LayerDrawable ld =
                (LayerDrawable) ContextCompat.getDrawable(getContext(),
                        R.drawable.card_default_background
                );

        ld.findDrawableByLayerId(R.id.card_bg_color)
                .setColorFilter(
                        new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                );

        if (bgResId != null) {
            ld.setDrawableByLayerId(R.id.card_bg_noise,
                    ContextCompat.getDrawable(getContext(), bgResId.drawableReference));
        }

        v.setBackground(ld);
    }

    /**
     * Sets the collapsed size height.
     *
     * @param height New height value.
     */
    private void setHeight(int height) {
        // This only stores the value. The new height is used on the next measure pass.
        collapsedHeight = height;

    }

    /**
     * Listener for the card's reveal animation.
     */
    public interface RevealAnimationListener {
        void onRevealStart();

        void onRevealEnd();
    }

    /**
     * returns pixel size of context dimen resource, for programmatic setting of sizes
     *
     * @param resId resource id containing dimen size
     * @return pixel size of resource
     */
    public final int getDimenPixels(int resId) {
        // getDimension returns float pixels and the cast truncates, so 12.7 becomes 12.
        return (int) getContext().getResources().getDimension(resId);
    }

    /**
     * Overrides height of the card.
     * <p>
     * The width is measured as given; the height is always the stored card height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. Children are measured against exactly
        // collapsedHeight, and the card reports that height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(collapsedHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), collapsedHeight);
    }

    /**
     * Sets the collapse state of the card.
     *
     * @param state 0 for collapse and 1 for expand
     */
    public void setCollapsingState(int state) {
        // Values other than 0 and 1 are ignored and keep the current height. A valid state asks
        // for a new layout.
        if (state >= 0 &&
                state <= 1) {

            int desiredHeight;
            if (state == 0) {
                desiredHeight = getDimenPixels(R.dimen.card_collapsed_size);
            } else {
                desiredHeight = getDimenPixels(R.dimen.card_expanded_size);
            }
            setHeight(desiredHeight);
            requestLayout();
        }
    }

    /**
     * attach a reveal animation listener
     *
     * @param rl animation listener
     */
    public void setRevealAnimationListener(RevealAnimationListener rl) {
        this.revealListener = rl;
    }
}
