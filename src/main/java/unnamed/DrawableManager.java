/*
 * A process-wide singleton that loads drawables for resource ids and tints them from theme
 * attributes. getDrawable goes through getDrawableInternal, which checks vector support once and
 * then tries loadDrawable: a per-context cache of weakly held constant states plus four hand-built
 * layered drawables. If that yields nothing it falls back to Context.getDrawable, then hands the
 * result to tintDrawable. tintDrawable first applies a cached ColorStateList from getTintList;
 * otherwise it picks a theme color attribute and filter mode from the delegate's id arrays. The
 * caches are WeakHashMaps keyed by Context, and color filters are memoized in a static cache.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.apple.bnd.R;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.lang.invoke.VarHandle;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DrawableManager {
    /**
     * Set lazily by getInstance, which also creates drawableCaches; loadDrawable needs that map to
     * be non-null.
     */
    public static DrawableManager instance;
    public static final ColorFilterCache colorFilterCache;
    public static final PorterDuff.Mode tintMode;
    /**
     * A scratch value reused for resource lookups, so its contents hold only until the next
     * loadDrawable call.
     */
    public TypedValue tmpTypedValue;
    /**
     * Maps each Context to a LongSparseMap of WeakReference constant states, keyed by asset cookie
     * and data.
     */
    public WeakHashMap drawableCaches;
    /**
     * Maps each Context to an IntSparseMap from resource id to ColorStateList; the map is created
     * on the first successful tint lookup.
     */
    public WeakHashMap tintLists;
    /**
     * Supplies tint lists, id arrays and rating bar builders; while it is null, loadDrawable
     * builds nothing and tintDrawable adds no color filter.
     */
    public ResourceInflater delegate;
    /**
     * True once the vector check has passed or is running; it is reset to false when the check
     * fails, so the next call checks again.
     */
    public boolean hasCheckedVectorDrawable;

    public final synchronized Drawable getDrawable(Context context, int resId) {
        // Passes failIfNotKnown as false, so tinting never turns a loaded drawable into null on
        // this path.
        return getDrawableInternal(context, resId, false);
    }

    public final synchronized ColorStateList getTintList(Context context, int resId) {
        WeakHashMap tintLists = this.tintLists;
        ColorStateList created = null;
        IntSparseMap cache;
        ColorStateList tint;
        // A cached entry wins; the delegate is asked only on a miss.
        if (tintLists != null && (cache = (IntSparseMap) tintLists.get(context)) != null) {
            tint = (ColorStateList) cache.get(resId);
        } else {
            tint = null;
        }
        if (tint == null) {
            ResourceInflater delegate = this.delegate;
            if (delegate != null) {
                created = delegate.getTintList(context, resId);
            }
            // Only non-null results are cached, so an id with no tint list reaches the delegate on
            // every call.
            if (created != null) {
                if (this.tintLists == null) {
                    this.tintLists = new WeakHashMap<>();
                }
                IntSparseMap contextCache = (IntSparseMap) this.tintLists.get(context);
                if (contextCache == null) {
                    contextCache = new IntSparseMap(0);
                    this.tintLists.put(context, contextCache);
                }
                contextCache.append(resId, created);
            }
            tint = created;
        }
        return tint;
    }

    public final synchronized Drawable getDrawableInternal(Context context, int resId, boolean failIfNotKnown) {
        // Verifies once that vector drawables can be inflated with this build.
        if (!hasCheckedVectorDrawable) {
            // The flag is set before the test drawable loads, because that load re-enters this
            // method through getDrawable and would otherwise repeat the check without end.
            hasCheckedVectorDrawable = true;
            Drawable testDrawable = getDrawable(context, R.drawable.abc_vector_test);
            // Accepts the compat vector class or the platform VectorDrawable, compared by class
            // name; a null result also fails the check.
            if (testDrawable == null || !(testDrawable instanceof VectorDrawableCompat)
                    && !"android.graphics.drawable.VectorDrawable".equals(testDrawable.getClass().getName())) {
                hasCheckedVectorDrawable = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        Drawable drawable = loadDrawable(context, resId);
        if (drawable == null) {
            // Ids that loadDrawable neither finds in the cache nor builds come from the platform
            // loader.
            drawable = context.getDrawable(resId);
        }
        if (drawable != null) {
            drawable = tintDrawable(context, resId, failIfNotKnown, drawable);
        }
        if (drawable != null) {
            // Reads the shared empty insets; the value itself is unused.
            Rect insets = DrawableInsets.NONE;
        }
        return drawable;
    }

    public final Drawable loadDrawable(Context context, int resId) {
        if (this.tmpTypedValue == null) {
            this.tmpTypedValue = new TypedValue();
        }
        TypedValue typedValue = this.tmpTypedValue;
        // The true argument resolves references, so the key describes the final resource rather
        // than an alias.
        context.getResources().getValue(resId, typedValue, true);
        // The asset cookie fills the upper 32 bits and the data the lower ones; for cookie 2 and
        // data 5 the key is 0x200000005.
        long key = (long) typedValue.assetCookie << 32 | typedValue.data;
        Drawable drawable = null;
        synchronized (this) {
            LongSparseMap cache = (LongSparseMap) drawableCaches.get(context);
            if (cache != null) {
                Reference reference = (WeakReference) cache.get(key);
                if (reference != null) {
                    Drawable.ConstantState state = (Drawable.ConstantState) reference.get();
                    if (state != null) {
                        // Each hit builds a new Drawable from the shared constant state, so
                        // callers never share one instance.
                        drawable = state.newDrawable(context.getResources());
                    } else {
                        // The weak reference was cleared, so the stale slot is dropped and the
                        // lookup continues as a miss.
                        cache.remove(key);
                    }
                }
            }
        }
        if (drawable != null) {
            return drawable;
        }
        Drawable created;
        if (delegate != null) {
            // Only these four ids are assembled here; the three rating bar variants differ only in
            // the star size dimension passed in.
            if (resId == R.drawable.abc_cab_background_top_material) {
                created = new LayerDrawable(new Drawable[]{getDrawable(context, R.drawable.abc_cab_background_internal_bg),
                        getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)});
            } else if (resId == R.drawable.abc_ratingbar_material) {
                created = ResourceInflater.makeRatingBarDrawable(this, context, R.dimen.abc_star_big);
            } else if (resId == R.drawable.abc_ratingbar_indicator_material) {
                created = ResourceInflater.makeRatingBarDrawable(this, context, R.dimen.abc_star_medium);
            } else if (resId == R.drawable.abc_ratingbar_small_material) {
                created = ResourceInflater.makeRatingBarDrawable(this, context, R.dimen.abc_star_small);
            } else {
                created = null;
            }
        } else {
            created = null;
        }
        if (created != null) {
            // Copies the configuration mask from the resolved value, so the built drawable reports
            // the same changing configurations as its resource.
            created.setChangingConfigurations(typedValue.changingConfigurations);
            synchronized (this) {
                Drawable.ConstantState constantState = created.getConstantState();
                // A drawable without a constant state cannot be rebuilt later, so it is returned
                // uncached.
                if (constantState == null) {
                    return created;
                }
                LongSparseMap cache = (LongSparseMap) drawableCaches.get(context);
                if (cache == null) {
                    cache = new LongSparseMap(null);
                    drawableCaches.put(context, cache);
                }
                // Held weakly, so the cache never keeps a constant state alive by itself.
                cache.put(key, new WeakReference<>(constantState));
            }
            return created;
        }
        return created;
    }

    public final Drawable tintDrawable(Context context, int resId, boolean failIfNotKnown, Drawable drawable) {
        // A cached or delegate-supplied tint list takes priority over every color filter below.
        ColorStateList tintList = getTintList(context, resId);
        PorterDuff.Mode mode = null;
        if (tintList != null) {
            // mutate gives this drawable its own state, so the tint does not change other
            // drawables loaded from the same resource.
            Drawable mutated = drawable.mutate();
            mutated.setTintList(tintList);
            // Only the switch thumb switches to MULTIPLY; every other id keeps the drawable's
            // current tint mode.
            if (this.delegate != null && resId == R.drawable.abc_switch_thumb_material) {
                mode = PorterDuff.Mode.MULTIPLY;
            }
            if (mode != null) {
                mutated.setTintMode(mode);
            }
            return mutated;
        }
        ResourceInflater delegate = this.delegate;
        int colorAttr = R.attr.colorControlNormal;
        if (delegate != null) {
            if (resId == R.drawable.abc_seekbar_track_material) {
                // These ids are cast to LayerDrawable. The track's background and secondary
                // progress take colorControlNormal, and its progress takes colorControlActivated.
                LayerDrawable layers = (LayerDrawable) drawable;
                Drawable background = layers.findDrawableByLayerId(android.R.id.background);
                int normalColor = ThemeColors.getThemeColor(context, R.attr.colorControlNormal);
                PorterDuff.Mode defaultMode = ColorFilters.DEFAULT_MODE;
                ResourceInflater.setColorFilter(background, normalColor, defaultMode);
                ResourceInflater.setColorFilter(layers.findDrawableByLayerId(android.R.id.secondaryProgress),
                        ThemeColors.getThemeColor(context, R.attr.colorControlNormal), defaultMode);
                ResourceInflater.setColorFilter(layers.findDrawableByLayerId(android.R.id.progress),
                        ThemeColors.getThemeColor(context, R.attr.colorControlActivated), defaultMode);
                return drawable;
            }
            if (resId == R.drawable.abc_ratingbar_material || resId == R.drawable.abc_ratingbar_indicator_material
                    || resId == R.drawable.abc_ratingbar_small_material) {
                // Rating bars use a muted colorControlNormal for the background and
                // colorControlActivated for both progress layers.
                LayerDrawable layers = (LayerDrawable) drawable;
                Drawable background = layers.findDrawableByLayerId(android.R.id.background);
                int mutedColor = ThemeColors.getMutedThemeColor(context, R.attr.colorControlNormal);
                PorterDuff.Mode defaultMode = ColorFilters.DEFAULT_MODE;
                ResourceInflater.setColorFilter(background, mutedColor, defaultMode);
                ResourceInflater.setColorFilter(layers.findDrawableByLayerId(android.R.id.secondaryProgress),
                        ThemeColors.getThemeColor(context, R.attr.colorControlActivated), defaultMode);
                ResourceInflater.setColorFilter(layers.findDrawableByLayerId(android.R.id.progress),
                        ThemeColors.getThemeColor(context, R.attr.colorControlActivated), defaultMode);
                return drawable;
            }
        }
        ResourceInflater inflater = this.delegate;
        boolean tinted = false;
        if (inflater != null) {
            PorterDuff.Mode filterMode = ColorFilters.DEFAULT_MODE;
            boolean colorFound;
            int alpha;
            // Picks the color attribute in this order: controlNormalIds, controlActivatedIds,
            // multiplyIds, the list divider, then the dialog background. For an id found only in
            // controlActivatedIds, colorAttr becomes colorControlActivated, filterMode stays
            // DEFAULT_MODE and alpha stays -1, so only the filter is set.
            if (!ResourceInflater.arrayContains((int[]) inflater.controlNormalIds, resId)) {
                if (ResourceInflater.arrayContains((int[]) inflater.controlActivatedIds, resId)) {
                    colorAttr = R.attr.colorControlActivated;
                    colorFound = true;
                    alpha = -1;
                } else {
                    boolean multiply = ResourceInflater.arrayContains((int[]) inflater.multiplyIds, resId);
                    colorAttr = android.R.attr.colorBackground;
                    if (multiply) {
                        filterMode = PorterDuff.Mode.MULTIPLY;
                        colorFound = true;
                        alpha = -1;
                    } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                        // Math.round(40.8F) is 41, which is applied with setAlpha after the
                        // foreground-colored filter.
                        alpha = Math.round(40.8F);
                        colorAttr = android.R.attr.colorForeground;
                        colorFound = true;
                    } else {
                        // The dialog background keeps the colorBackground set above, with the
                        // default mode; any other id gets no filter.
                        if (resId != R.drawable.abc_dialog_material_background) {
                            colorFound = false;
                            colorAttr = 0;
                        } else {
                            colorFound = true;
                        }
                        alpha = -1;
                    }
                }
            } else {
                colorFound = true;
                alpha = -1;
            }
            if (colorFound) {
                Drawable mutated = drawable.mutate();
                mutated.setColorFilter(ColorFilters.forColor(ThemeColors.getThemeColor(context, colorAttr), filterMode));
                // -1 means the alpha is left as it is.
                if (alpha != -1) {
                    mutated.setAlpha(alpha);
                }
                tinted = true;
            }
        }
        // With failIfNotKnown set, an id that reached this point without a filter yields null
        // instead of the untouched drawable.
        if (!tinted && failIfNotKnown) {
            return null;
        }
        return drawable;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        // The key is (31 + color) * 31 + mode.hashCode(); for color 0 it is 961 plus the mode's
        // hash, and the sum wraps on int overflow.
        int hash = (31 + color) * 31;
        PorterDuffColorFilter filter = (PorterDuffColorFilter) colorFilterCache.get(mode.hashCode() + hash);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            colorFilterCache.put(mode.hashCode() + hash, filter);
        }
        return filter;
    }

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            DrawableManager manager = new DrawableManager();
            manager.drawableCaches = new WeakHashMap<>(0);
            // Orders the drawableCaches write before instance is published.
            VarHandle.storeStoreFence();
            instance = manager;
        }
        return instance;
    }

    static {
        tintMode = PorterDuff.Mode.SRC_IN;
        colorFilterCache = new ColorFilterCache(6);
    }
}
