package com.apple.vienna.v4.interaction.presentation.components;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.FrameLayout;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;

import unnamed.ResourceIds;

/**
 * A custom layout container that mimics a visual "Card" component.
 *
 * <p>It manages its own height (Collapsed/Expanded) and handles background rendering,
 * layering a noise drawable over a custom color.</p>
 */
public class CardLayout extends FrameLayout {
   public static final int DEFAULT_FLAGS;
   public final View backgroundView;
   public int height;
   public int originalMaxHeight;

   static {
      DEFAULT_FLAGS = 0;
   }

   public CardLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.originalMaxHeight = -1;

      this.setBackground(this.getContext().getDrawable(R.drawable.card_default_background));
      this.setMinimumHeight(this.dimenToPixels(R.dimen.card_collapsed_size));
      // Children and the reveal overlay are clipped to the background's outline.
      this.setClipToOutline(true);
      this.setClipChildren(true);

      // The overlay fills the card and stays GONE until applyBackground reveals it. It is added
      // before any XML children, so it draws beneath them.
      View backgroundView = new View(this.getContext());
      backgroundView.setId(View.generateViewId());
      CardLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
      backgroundView.setLayoutParams(params);
      backgroundView.setBackground(this.getContext().getDrawable(R.drawable.card_default_background));
      backgroundView.setVisibility(View.GONE);
      backgroundView.setClipToOutline(true);
      this.backgroundView = backgroundView;
      this.addView(this.backgroundView);
      if (attrs != null) {
         // Attribute index 0 selects the state: 0 is collapsed and 1 is expanded, with expanded as
         // the default. Without attrs the height stays 0.
         TypedArray typedArray = this.getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.sizeAttrs, 0, 0);
         this.setCollapsingState(typedArray.getInt(0, 1));
         typedArray.recycle();
      }
   }

   private void setHeight(int height) {
      this.height = height;
   }

   public final int dimenToPixels(int dimen) {
      return (int)this.getContext().getResources().getDimension(dimen);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The height is forced to exactly this.height whatever the parent offers. The width is
      // measured normally.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
      this.setMeasuredDimension(this.getMeasuredWidth(), this.height);
   }

   /**
    * Applies a background to the card, optionally revealing it with an animation.
    *
    * @param position   The tint color.
    * @param callback   The noise overlay to apply, or null for none.
    * @param singleView If true, draws the background on the overlay view and reveals it with a circular
    *                   animation. If false, applies the background to this card directly.
    * @param centerX    The X coordinate for the reveal animation center.
    * @param centerY    The Y coordinate for the reveal animation center.
    */
   public final void applyBackground(int position, CardNoise callback, boolean singleView, int centerX, int centerY) {
      if (singleView) {
         LayerDrawable background = (LayerDrawable)this.getContext().getDrawable(R.drawable.card_default_background);

         background.findDrawableByLayerId(R.id.card_bg_color).setColorFilter(new PorterDuffColorFilter(position, PorterDuff.Mode.SRC_IN));
         // Bitmap.createBitmap throws for a zero width or height, so this path needs the card to
         // be laid out.
         Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);

         // Flag 1 is Paint.ANTI_ALIAS_FLAG.
         Paint paint = new Paint(1);
         paint.setColor(0);
         RectF rectF = new RectF(0.0F, 0.0F, (float)this.backgroundView.getWidth(), (float)this.backgroundView.getHeight());
         canvas.drawRoundRect(rectF, (float)this.dimenToPixels(R.dimen.card_corner_radius), (float)this.dimenToPixels(R.dimen.card_corner_radius), paint);

         rectF = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
         Rect rect = new Rect(0, 0, this.getWidth(), this.getHeight());

         Path path = new Path();
         path.addRoundRect(rectF, (float)this.dimenToPixels(R.dimen.card_corner_radius), (float)this.dimenToPixels(R.dimen.card_corner_radius), Path.Direction.CW);
         // Clipping to the rounded rectangle keeps the noise inside the card's corners.
         canvas.clipPath(path);

         if (callback != null) {
            Drawable noiseDrawable = this.getContext().getDrawable(callback.drawableReference);
            noiseDrawable.setBounds(rect);
            noiseDrawable.draw(canvas);
         }

         // The noise is baked into a card-sized bitmap that replaces the drawable's own noise
         // layer. With null noise, the layer holds the empty clipped bitmap.
         background.setDrawableByLayerId(R.id.card_bg_noise, new BitmapDrawable(this.getResources(), bitmap));
         this.backgroundView.setBackground(background);

         // The radius reaches the corner farthest from the center. Example: center (0, 0) on a card
         // 300 pixels wide and 400 pixels high gives a radius of 500.
         float revealRadius = (float)Math.hypot((double)Math.max(centerX, this.getWidth() - centerX), (double)Math.max(centerY, this.getHeight() - centerY));

         this.backgroundView.setVisibility(VISIBLE);
         // Starting a circular reveal on a detached view throws, so a detached card just shows the
         // overlay at once.
         if (this.isAttachedToWindow()) {
            Animator animator = ViewAnimationUtils.createCircularReveal(this.backgroundView, centerX, centerY, 0.0F, revealRadius);
            animator.setDuration(500L);
            animator.start();
            CardHideListener listener = new CardHideListener();
            listener.cardLayout = this;
            listener.position = position;
            listener.callback = callback;
            // Orders the listener's field writes before it is registered.
            VarHandle.storeStoreFence();
            animator.addListener(listener);
         }
      } else {
         this.applyBackgroundTo(this, position, callback);
      }
   }

   /**
    * Helper to apply the custom drawable composition (Color + Noise) to a specific view.
    *
    * @param targetView The view to apply the background to.
    * @param position   The tint color.
    * @param callback   The noise type definition.
    */
   public final void applyBackgroundTo(View targetView, int position, CardNoise callback) {
      LayerDrawable background = (LayerDrawable)this.getContext().getDrawable(R.drawable.card_default_background);

      // SRC_IN keeps the colour layer's shape and alpha and swaps in the given colour.
      background.findDrawableByLayerId(R.id.card_bg_color).setColorFilter(new PorterDuffColorFilter(position, PorterDuff.Mode.SRC_IN));
      // With null noise, the drawable's own noise layer is kept.
      if (callback != null) {
         background.setDrawableByLayerId(R.id.card_bg_noise, this.getContext().getDrawable(callback.drawableReference));
      }

      targetView.setBackground(background);
   }

   public void setCollapsingState(int state) {
      if (state >= 0 && state <= 1) {
         // Values other than 0 and 1 are ignored and keep the current height.
         this.setHeight(this.dimenToPixels(state == 0 ? R.dimen.card_collapsed_size : R.dimen.card_expanded_size));
         this.requestLayout();
      }

   }

   public void setMaxHeight(int maxHeight) {
      // The first call records the height at that moment as the ceiling. Later calls can shrink
      // the card and regrow it only up to that ceiling. Example: with a ceiling of 400,
      // setMaxHeight(250) gives 250 and setMaxHeight(600) gives 400.
      if (this.originalMaxHeight == -1) {
         this.originalMaxHeight = this.height;
      }

      this.height = Math.min(this.originalMaxHeight, maxHeight);
      this.requestLayout();
   }

   /**
    * Defines the different noise/texture overlays available for the Card background.
    */
   public enum CardNoise {
      BLACK(R.drawable.bg_noise_black_products),
      WHITE(R.drawable.bg_noise_white_products),
      LIGHT(R.drawable.bg_noise_light_products),
      DARK(R.drawable.bg_noise_dark_products);

      // The resource ID for the noise image drawable
      int drawableReference;

      CardNoise(int drawableReference) {
         this.drawableReference = drawableReference;
      }

   }
}
