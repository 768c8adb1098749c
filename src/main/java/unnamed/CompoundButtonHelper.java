/*
 * Keeps a tint list and a tint mode, each with a flag saying whether it was set, and applies them
 * to a drawable of the view in mView. applyButtonTint casts mView to CompoundButton and
 * applyCheckMarkTint casts it to CheckableTextView, so mView must be of the matching type.
 * loadFromAttributes reads the button drawable, tint list and tint mode from styled attributes and
 * sets them on the button directly. The five-argument constructor stores a key and an ItemMatcher
 * in the same fields and sets mSkipNextApply; getProvidedValue reads those fields back.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class CompoundButtonHelper {
   public Object mButtonTintList;
   public Object mButtonTintMode;
   public boolean mHasButtonTint;
   public boolean mHasButtonTintMode;
   public Object mView;
   public boolean mSkipNextApply;

   public CompoundButtonHelper(CompositionLocalKey view, Object tintMode, boolean hasTint, ItemMatcher tintList, boolean hasTintMode) {
      this.mView = view;
      this.mHasButtonTint = hasTint;
      this.mButtonTintList = tintList;
      this.mHasButtonTintMode = hasTintMode;
      this.mButtonTintMode = tintMode;
      mSkipNextApply = true;
   }

   public void applyButtonTint() {
      CompoundButton view = (CompoundButton) this.mView;
      Drawable buttonDrawable = view.getButtonDrawable();
      // Nothing happens without a drawable or when neither flag is set, so a helper with no tint
      // leaves the drawable untouched.
      if (buttonDrawable != null && (mHasButtonTint || mHasButtonTintMode)) {
         // mutate() gives this view its own drawable state, so tinting does not change other views
         // that share the same drawable.
         Drawable drawable = buttonDrawable.mutate();
         if (mHasButtonTint) {
            drawable.setTintList((ColorStateList) mButtonTintList);
         }
         if (mHasButtonTintMode) {
            drawable.setTintMode((PorterDuff.Mode) mButtonTintMode);
         }
         // A stateful drawable gets the view's current state here, so its tint resolves to the
         // right color for checked, pressed and similar states right away.
         if (drawable.isStateful()) {
            drawable.setState(view.getDrawableState());
         }
         // Setting the drawable back makes the view use the mutated, tinted instance.
         view.setButtonDrawable(drawable);
      }
   }

   /**
    * Follows the same steps as applyButtonTint, applied to the check mark drawable of a
    * CheckableTextView.
    */
   public void applyCheckMarkTint() {
      CheckableTextView view = (CheckableTextView) this.mView;
      Drawable checkMarkDrawable = view.getCheckMarkDrawable();
      if (checkMarkDrawable != null && (mHasButtonTint || mHasButtonTintMode)) {
         Drawable drawable = checkMarkDrawable.mutate();
         if (mHasButtonTint) {
            drawable.setTintList((ColorStateList) mButtonTintList);
         }
         if (mHasButtonTintMode) {
            drawable.setTintMode((PorterDuff.Mode) mButtonTintMode);
         }
         if (drawable.isStateful()) {
            drawable.setState(view.getDrawableState());
         }
         view.setCheckMarkDrawable(drawable);
      }
   }

   public Object getProvidedValue() {
      Object value;
      // Returns null when mHasButtonTint is true. Otherwise it returns mButtonTintMode; a null
      // there is reported through Logger2 and Logger3.abort, and null is returned if abort
      // returns.
      if(this.mHasButtonTint) {
         value = null;
      } else {
         value = this.mButtonTintMode;
         if(value == null) {
            Logger2.reportError("Unexpected form of a provided value");
            Logger3.abort();
            value = null;
         }
      }

      return value;
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      CompoundButton view = (CompoundButton)this.mView;
      Context context = view.getContext();
      int[] styleable = Styleables.COMPOUND_BUTTON;
      ViewGroupHelper helper = ViewGroupHelper.obtain(context, attrs, styleable, defStyleAttr);
      TypedArray array = (TypedArray)helper.extra;
      Context viewContext = view.getContext();
      TypedArray attributes = (TypedArray)helper.extra;
      WeakHashMap viewMap = ViewTagRegistry.VIEW_MAP;
      // Records the attribute data for the view through ViewCompat.saveAttributeDataForStyleable;
      // this changes no styling.
      ViewCompat.saveAttributeDataForStyleable(view, viewContext, styleable, attrs, attributes, defStyleAttr, 0);

      try {
         // The first drawable attribute wins; the second is only a fallback when it is missing or cannot be loaded
         loadDrawable: {
            if(array.hasValue(1)) {
               int resourceId = array.getResourceId(1, 0);
               // A resource id of 0 counts as absent, so the fallback at index 0 is tried.
               if(resourceId != 0) {
                  try {
                     // If this load throws Resources.NotFoundException, the break is skipped and
                     // index 0 is tried. An exception from the fallback load is not caught.
                     view.setButtonDrawable(DrawableLoader.getDrawable(view.getContext(), resourceId));
                     break loadDrawable;
                  } catch (Resources.NotFoundException ignored) {
                  }
               }
            }

            if(array.hasValue(0)) {
               int resourceId = array.getResourceId(0, 0);
               if(resourceId != 0) {
                  view.setButtonDrawable(DrawableLoader.getDrawable(view.getContext(), resourceId));
               }
            }
         }
         if(array.hasValue(2)) {
            view.setButtonTintList(helper.getColorStateList(2));
         }
         if(array.hasValue(3)) {
            // The int is read with default -1, and parseTintMode receives null as its fallback
            // mode.
            view.setButtonTintMode(DrawableUtils.parseTintMode(array.getInt(3, -1), null));
         }
      } finally {
         // Recycling in finally releases the TypedArray even when a drawable load throws.
         helper.recycleAttributes();
      }

   }

   /**
    * Starts with no tint and both flags false, so the apply methods do nothing until the fields
    * are set elsewhere.
    */
   public CompoundButtonHelper(CompoundButton view) {
      mButtonTintList = null;
      mButtonTintMode = null;
      mHasButtonTint = false;
      mHasButtonTintMode = false;
      this.mView = view;
   }

   public CompoundButtonHelper() {}
}
