/*
 * Application-wide helper that turns formatted names into Android resource ids, reads product
 * colour data through DeviceCatalog and sends version requests through ViennaApi. getInstance
 * builds the single instance on first call and wires its store and reporter back to it. Most
 * instance methods then rely on the application context stored there. Missed lookups fall back to
 * default drawables, a default id, null or false rather than throwing. The network methods only
 * queue their calls, and results arrive later at callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import com.apple.bnd.R;
import com.apple.vienna.v4.coreutil.model.data.Color;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ResourceHelper {

    private static final String TAG;
    public static ResourceHelper instance;
    public Context context;
    public EducationCardProvider2 store;
    public AccessibilityNodeManager reporter;
    public HashMap cache;

    static {
        TAG = "vienna_" + ResourceHelper.class.getSimpleName();
    }

    /**
     * The store and reporter get their back-references before they are assigned. Each
     * storeStoreFence orders the preceding writes before the next field store, so the fully wired
     * helper is published last. Only the application context is kept. The argument must be
     * non-null on the first call and is ignored afterwards.
     */
    public static ResourceHelper getInstance(Context context) {
        if (instance == null) {
            final Context application = context.getApplicationContext();
            final ResourceHelper helper = new ResourceHelper();
            final HashMap cache = new HashMap();
            helper.cache = cache;
            final EducationCardProvider2 store = new EducationCardProvider2();
            store.manager = helper;
            VarHandle.storeStoreFence();
            helper.store = store;
            final AccessibilityNodeManager reporter = new AccessibilityNodeManager(10, false);
            reporter.helper = helper;
            VarHandle.storeStoreFence();
            helper.reporter = reporter;
            helper.context = application;
            VarHandle.storeStoreFence();
            instance = helper;
        }
        return instance;
    }

    /** Asks the web API about the app version; the answer goes to the callback. */
    public static void checkVersion(String version, UpdateCheckCallback callback) {
        // Static, so it needs no instance. The API object comes from ContextualDelegate's target,
        // and the queued call reports to callback.
        final VersionRequest request = new VersionRequest(0);
        request.version = version;
        final ViennaApi api = (ViennaApi) ContextualDelegate.getOrCreateInstance().target;
        api.getVersionInfo(request).enqueue(ContextualDelegate.createWithCallback(callback));
    }

    public String getText(int listId, int itemId) {
        final DeviceCatalog catalog = DeviceCatalog.create(this.context);
        return catalog.getColorName(listId, itemId);
    }

    /**
     * caseId is the format pattern and productId its single argument, so "case_%d" with 7 looks up
     * drawable "case_7". A miss (id 0) picks the dark or light unsupported case image.
     */
    public int getCaseDrawable(String caseId, int productId, boolean isDark) {
        int id = getResourceId("drawable", caseId, productId);
        if (id == 0) {
            if (isDark) {
                id = R.drawable.img_default_product_widget_2_4_unsupported_beats_dark_case;
            } else {
                id = R.drawable.img_default_product_widget_2_4_unsupported_beats_light_case;
            }
        }
        return id;
    }

    /**
     * Note the order: itemId is the pattern and listId its argument. A miss gives the
     * unknown-product image.
     */
    public int getProductDrawable(int listId, String itemId) {
        int productId = this.getResourceId("drawable", itemId, listId);
        if (productId == 0) {
            productId = R.drawable.img_default_product_id_unknown;
        }
        return productId;
    }

    /**
     * Sends version, version_code, api_level (the device SDK level) and the default locale's
     * language. versionCode must be non-null for toString, and the response goes to this.reporter.
     */
    public void reportVersion(String version, Integer versionCode) {
        final ContextualDelegate config = ContextualDelegate.getOrCreateInstance();
        final AccessibilityNodeManager reporter = this.reporter;
        final HashMap _heavy = new HashMap();
        _heavy.put("version", version);
        _heavy.put("version_code", versionCode.toString());
        _heavy.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
        final String language = Locale.getDefault().getLanguage();
        final ViennaApi api = (ViennaApi) config.target;
        api.getLatestVersion(language, _heavy).enqueue(ContextualDelegate.createWithCallback(reporter));
    }

    public boolean isFileDownloaded(int listId, int itemId) {
        final Context _context = this.context;
        try {
            Uri uri = null;
            // The catalog string is parsed as a URI, and only its last path segment is used,
            // appended directly after FilePaths.downloadDir. For ".../x/a.zip" the checked path is
            // filesDir + separator + downloadDir + "a.zip". No catalog value, or any exception,
            // gives false.
            String colorValue = DeviceCatalog.create(_context).getColorName(listId, itemId);
            if (colorValue != null) {
                uri = Uri.parse(colorValue);
                colorValue = _context.getFilesDir() + File.separator + FilePaths.downloadDir + uri.getLastPathSegment();
                return new File(colorValue).exists();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    /** True when the catalog holds a colour (and so a background) for this product and colour id. */
    public boolean hasProductBackground(int productId, int colorId) {
        return DeviceCatalog.create(this.context).cache.getColor(productId, colorId) != null;
    }

    /**
     * Reads the Color from the catalog cache and returns its name, or null when no colour exists
     * for the pair.
     */
    public String getColorName(int listId, int itemId) {
        final DeviceCatalog catalog = DeviceCatalog.create(this.context);
        final Color color = catalog.cache.getColor(listId, itemId);
        if (color != null) {
            return color.getName();
        }
        return null;
    }

    public static int getProductWidgetDrawable(boolean large, boolean darkMode) {
        int result;
        if (darkMode) {
            if (large) {
                result = R.drawable.img_default_product_widget_2_4_unsupported_beats_dark;
            } else {
                result = R.drawable.img_default_product_widget_1_4_unsupported_beats_dark;
            }
        } else if (large) {
            result = R.drawable.img_default_product_widget_2_4_unsupported_beats_light;
        } else {
            result = R.drawable.img_default_product_widget_1_4_unsupported_beats_light;
        }
        return result;
    }

    // Looks up a resource id by a name built from a format pattern; 0 if not found.
    /** getResourceId under the names its callers use (DispatchRunnable, LowBatteryUiUpdater). */
    public int resolve(String resType, String key, Object... suffixes) {
        return getResourceId(resType, key, suffixes);
    }

    public int findResource(String resType, String key, Object... suffixes) {
        return getResourceId(resType, key, suffixes);
    }

    public int getResourceId(final String resType, final String key, final Object... suffixes) {
        // Formats with Locale.US so numbers stay ASCII digits whatever the device language. It
        // then asks Resources.getIdentifier, which returns 0 when no resource has that name.
        // Example: "img_%d_%d" with 3 and 7 looks up img_3_7; arguments beyond the pattern's
        // specifiers are ignored.
        final String newKey = String.format(Locale.US, key, suffixes);
        final Context context = this.context;
        return context.getResources().getIdentifier(newKey, resType, context.getPackageName());
    }

    /** getProductDrawable under the name DeviceNotificationTimer calls it by. */
    public int getDrawableId(int productId, String key) {
        return getProductDrawable(productId, key);
    }

    /** getResourceId under the name the education cards' view model calls it by. */
    public int getIdentifierForProduct(final String resType, final String key, final int productId) {
        return getResourceId(resType, key, productId);
    }

    /** getResourceId under the name BeatsNotificationManager calls it by. */
    public int findIdentifier(final String resType, final String key, final Object... suffixes) {
        return getResourceId(resType, key, suffixes);
    }

    /**
     * Collects strings named by suffix, formatted with resourceType and a counter from 1. It stops
     * at the first missing name or at maxCount. Example: "tip_%d_%d" with type 2 and max 5, where
     * tip_2_1 to tip_2_3 exist, gives three strings; a maxCount of 0 gives an empty list.
     */
    public ArrayList getStringList(String suffix, int maxCount, int resourceType) {
        final ArrayList stringRes = new ArrayList();
        for (int i = 1; i <= maxCount; ++i) {
            int resId = getResourceId("string", suffix, resourceType, i);
            if (resId == 0) {
                break;
            }
            final Resources resources = this.context.getResources();
            String item = resources.getString(resId);
            stringRes.add(item);
        }
        return stringRes;
    }

    /**
     * Returns defValue when the formatted string name has no resource.
     */
    public int getStringIdOrDefault(int defValue, String keyFormat, Object... formatArgs) {
        int resId = getResourceId("string", keyFormat, formatArgs);
        if (resId == 0) {
            return defValue;
        }
        return resId;
    }

    public boolean hasItems(int listId) {
        final DeviceCatalog catalog = DeviceCatalog.create(this.context);
        // listId is boxed to an Integer key. A missing or empty list gives false.
        final List items = (List) catalog.cache.colorsByList.get(listId);
        boolean hasItems = items != null && !items.isEmpty();
        return hasItems;
    }
}
