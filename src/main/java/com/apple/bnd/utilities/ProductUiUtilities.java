/*
 * Maps a product's color style (DARK, COLOURED or LIGHT) and color to ARGB values, drawables and
 * resource ids, and applies them to an activity's action bar, title, status bar and window. Most
 * public methods accept either a ProductColorInfo or a bare ColorStyle and delegate to a
 * style-based variant. COLOURED follows DARK in some switches and falls into the LIGHT default
 * branch in others. Resource names come from String.format templates produced by decodeString from
 * encodedData and are resolved through ResourceLookup. applyColorTheme derives a toolbar shade and
 * a darker status-bar color from one base color, and formatStylizedText turns marker tokens into
 * markup before parsing it as HTML.
 */
package com.apple.bnd.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.bnd.models.ProductColorInfo;
import com.apple.bondlibrary.Device;

import common.ActionBarHost;
import common.ImageTextButton;
import common.ResourceLookup;
import common.StatusBarHelper;
import common.ThemedActivity;
import common.WindowActivity;

/**
 * Holds only static helpers; the sole shared state is the encodedData table and seed, both read
 * through decodeString and never written by the shown code.
 */
public final class ProductUiUtilities {
    /**
     * Encoded data array for string obfuscation
     */
    private static final byte[] encodedData = { 13, 113, -8, -49, 3, 3, 16, -67, 58, 16, -48, 39, 5, 16, -52, -6, 4, -3, 57, -11, 20, -19, 25, 2, -7, 10, 9, 7, 61, -9, -63, 23, 61, -10, -62, 9, 7, 48, -1, 9, 3, -44, -2, 2, 2, 8, -17, 12, -5, 24, 49, -43, -4, -9, 6, 4, -3, -54, 58, -1, 9, 11, 61, -75, 23, -10, 0, 17, 0, -2, -2, 10, 11, 61, -75, -39, -6, 4, -3, 87, -64, -9, 6, 0, 0, 56, 30, 0, -75, 84, -25, 5, -35, 39, -35, -13, 55, 9, 7, 61, -75, 23, -2, 2, 2, 8, -17, 12, -5, 24, 61, -75, 23, 47, -59, 9, 7, 61, -75, 23, -2, 2, 2, 8, -17, 12, -5, 24, 61, -75, 23, -4, -9, 6, 4, -3, 9, 7, 48, -1, 9, 3, -44, -2, 2, 2, 8, -17, 12, -5, 24, 49, -43, 47, -59, -52, 2, -2, 16, 10, 42, -33, -10, 14, -18, 80, 15, -77, 71, 15, -80, 6, 18, -10, 81, -88, 27, -9, 6, 0, 0, 59, 29, -2, -9, 16, -76, 59, -63, 30, -10, 14, -18, 1, 28, 4, 1, -5, 7, -8, 6, -3, 10, 13, 45, 29, -2, -10, 17, -76, 59, -50, 18, 0, 3, -2, -2, 10, 48, 29, -2, -11, 18, -76, 59, -47, 15, -14, 14, 1, -2, 68, -60, 10, 2, -11, 61, 29, -13, -8, -47, 15, -14, 14, 1, -2, 68, -66, 12, 5, 2, -9, 61, 29, -13, -8, -63, 68, 16, -65, 2, -2, 16, 10, 42 };

    /**
     * Offset base used when decoding one of the strings
     */
    private static int seed = 154;

    /**
     * Identifiers for color stylized icon drawables.
     */
    public enum ColorStylizedIcon {
        /**
         * getIconResourceId lowercases these constant names and puts them into a resource name, so
         * renaming or adding a constant changes which drawable is looked up and needs a matching
         * resource.
         */
        SOURCE_DEVICE,
        RENAME,
        ACCEPT,
        ADD,
        RESET,
        ARROW_UP,
        ARROW_RIGHT,
        ARROW_DOWN_OVERLAY,
        DISMISS,
        MENU_ITEM_CHECK,
        MENU_ITEM_BACK_ARROW,
        ADD_SOURCE,
        AMPLIFY,
        STEREO,
        CIRCLE_AMPLIFY,
        CIRCLE_STEREO,
        CIRCLE_ADD_SOURCE,
        UPDATE,
        ACTION_BAR_BACK_ARROW,
        ACTION_BAR_DRAWER,
        ACTION_BAR_X,
        NOTIFICATION,
        BRIGHTNESS_LEVEL_ONE,
        BRIGHTNESS_LEVEL_TWO,
        BRIGHTNESS_LEVEL_THREE,
        BRIGHTNESS_LEVEL_FOUR,
        BRIGHTNESS_LEVEL_FIVE,
        QUESTION_MARK
    }

    /**
     * Determine the appropriate text color to use for the given product color.
     * @param context Context to retrieve string resources
     * @param colorInfo Product color info to use to retrieve the text color
     */
    public static int getTextColor (Context context, ProductColorInfo colorInfo) {
        // colorInfo must be non-null because getColorStyle is called on it directly; the same
        // holds for every ProductColorInfo overload below.
        return getTextColorForStyle(context, colorInfo.getColorStyle());
    }

    /**
     * DARK and COLOURED get the white rounded-corner selector and LIGHT gets the black one. A null
     * style throws a NullPointerException from the switch, as in every switch on colorStyle in
     * this class.
     */
    public static Drawable getRoundedCornerBackground (Context context, ProductColorInfo.ColorStyle colorStyle) {
        switch (colorStyle) {
            case DARK:
            case COLOURED:
                return context.getResources().getDrawable(R.drawable.selector_shape_rectangle_rounded_corners_white);
            case LIGHT:
            default:
                return context.getResources().getDrawable(R.drawable.selector_shape_rectangle_rounded_corners_black);

        }
    }

    /**
     * Returns opaque white on DARK and COLOURED backgrounds and the dark grey 0xFF262626 on LIGHT.
     * formatStylizedText and getColorHtmlStyle both use it as the main text color.
     */
    public static int getTextColorForStyle (Context context, ProductColorInfo.ColorStyle colorStyle) {
        int textColor = 0;

        switch (colorStyle) {
            case DARK:
            case COLOURED:
                textColor = 0xFFFFFFFF;
                break;
            case LIGHT:
            default:
                context.getResources();
                textColor = 0xFF262626;
                break;
        }

        return textColor;
    }

    /**
     * Determine the appropriate translucent color to use for the given product color.
     * @param context Context to retrieve string resources
     * @param colorInfo Product color info to use to retrieve the text color
     */
    public static int getTranslucentColor (Context context, ProductColorInfo colorInfo) {
        return getTranslucentColorForStyle(context, colorInfo.getColorStyle());
    }

    /**
     * Determine the appropriate translucent color to use for the given product color.
     * @param context  Context to retrieve string resources
     * @param colorStyle  Product color info to use to retrieve the text color
     */
    private static int getTranslucentColorForStyle (Context context, ProductColorInfo.ColorStyle colorStyle) {
        // Alpha 0x50 (80 of 255, about 31%) over white for DARK and COLOURED, or over black for
        // LIGHT. formatStylizedText uses it as the base span color for the whole result.
        int textColor = 0;

        switch (colorStyle) {
            case DARK:
            case COLOURED:
                context.getResources();
                textColor = 0x50FFFFFF;
                break;
            case LIGHT:
            default:
                context.getResources();
                textColor = 0x50000000;
                break;
        }

        return textColor;
    }

    /**
     * Inverse of getTextColorForStyle: dark grey 0xFF262626 for DARK and COLOURED, opaque white
     * for LIGHT.
     */
    public static int getContrastTextColorForStyle (Context context, ProductColorInfo.ColorStyle colorStyle) {
        int textColor = 0;

        switch (colorStyle) {
            case DARK:
            case COLOURED:
                context.getResources();
                textColor = 0xFF262626;
                break;
            case LIGHT:
            default:
                textColor = 0xFFFFFFFF;
                break;
        }

        return textColor;
    }

    /**
     * Half-transparent (alpha 0x80) white for DARK and COLOURED, half-transparent black otherwise.
     * Its only caller here is setTitleTextColor, which uses it for the title text.
     */
    private static int getStatusBarOverlayColor (ThemedActivity activity, ProductColorInfo.ColorStyle colorStyle) {
        int textColor = 0;

        switch (colorStyle) {
            case DARK:
            case COLOURED:
                activity.getResources();
                textColor = 0x80FFFFFF;
                break;
            case LIGHT:
            default:
                activity.getResources();
                textColor = 0x80000000;
                break;
        }

        return textColor;
    }

    /**
     * Works in HSV so only brightness changes and hue and saturation stay fixed. HSVToColor
     * returns an opaque color, so any alpha in the input is dropped. Example for 0xFF808080 (V
     * about 0.502): DARK gives (0.502 + 0.498 × 0.05) × 0.73 ≈ 0.385, about 0x626262. LIGHT gives
     * 0.502 × 0.73 ≈ 0.366.
     */
    public static int darkenColor (int color, ProductColorInfo.ColorStyle colorStyle) {
        float [] colorHsv = new float[3];
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), colorHsv);

        switch (colorStyle) {
            case DARK:
                // For DARK only, V first moves 5% of the way toward 1, so black does not stay
                // black. For V = 0 the result is 0.05 × 0.73 ≈ 0.037, roughly 9 of 255. COLOURED
                // falls to the default branch and gets no lift.
                colorHsv[2] = colorHsv[2] + ((1.0f - colorHsv[2]) * 0.05f);
                break;
            case LIGHT:
            default:
                break;
        }

        colorHsv[2] *= 0.73f;
        color = Color.HSVToColor(colorHsv);

        return color;
    }

    public static int darkenColor (ProductColorInfo productColorInfo) {
        return darkenColor(productColorInfo.getColor(), productColorInfo.getColorStyle());
    }

    /**
     * Same scheme as darkenColor with a milder step: a 10% lift toward 1 for DARK, then V × 0.9.
     * For black under DARK, 0.1 × 0.9 = 0.09 (about 23 of 255). For white under LIGHT, V becomes
     * 0.9 (about 230). The output is opaque.
     */
    public static int shadeColor (int color, ProductColorInfo.ColorStyle colorStyle) {
        float [] colorHsv = new float[3];
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), colorHsv);

        switch (colorStyle) {
            case DARK:
                colorHsv[2] = colorHsv[2] + ((1.0f - colorHsv[2]) * 0.1f);
                break;
            case LIGHT:
            default:
                break;
        }

        colorHsv[2] *= 0.9f;
        color = Color.HSVToColor(colorHsv);

        return color;
    }

    public static int shadeColor (ProductColorInfo productColorInfo) {
        return shadeColor(productColorInfo.getColor(), productColorInfo.getColorStyle());
    }

    public static int getAlphaColor (Context context, ProductColorInfo colorInfo) {
        return getAlphaColorForStyle(context, colorInfo.getColorStyle());
    }

    /**
     * About 10% overlay (alpha 0x19 = 25): white for DARK, black for LIGHT. COLOURED is not
     * listed, so it gets the black variant.
     */
    public static int getAlphaColorForStyle (Context context, ProductColorInfo.ColorStyle colorStyle) {
        int alphaColor = 0;

        switch (colorStyle) {
            case DARK:
                context.getResources();
                alphaColor = 0x19FFFFFF;
                break;
            case LIGHT:
            default:
                context.getResources();
                alphaColor = 0x19000000;
                break;
        }

        return alphaColor;
    }

    /**
     * DARK yields white at alpha 0x32 (50); LIGHT and COLOURED yield black at the weaker alpha
     * 0x26 (38).
     */
    public static int getShadowColor (Context context, ProductColorInfo colorInfo) {
        ProductColorInfo.ColorStyle colorStyle = colorInfo.getColorStyle();
        int shadowColor = 0;

        switch (colorStyle) {
            case DARK:
                context.getResources();
                shadowColor = 0x32FFFFFF;
                break;
            case LIGHT:
            default:
                context.getResources();
                shadowColor = 0x26000000;
                break;
        }

        return shadowColor;
    }

    /**
     * Grab the resource ID for a device color styled icon
     * @param context  Context to retrieve string resources
     * @param iconName  Icon to grab
     * @param colorStyle  Product color info to use to retrieve the icon id
     * @return Resource ID for the color styled icon
     */
    public static int getIconResourceId (Context context, ColorStylizedIcon iconName, ProductColorInfo.ColorStyle colorStyle) {
        // The style's lowercased toString() goes into the icon name, so COLOURED is first mapped
        // to DARK and shares DARK's icon variant.
        if (colorStyle == ProductColorInfo.ColorStyle.COLOURED) {
            colorStyle = ProductColorInfo.ColorStyle.DARK;
        }

        // The template comes from decodeString, and its offset, length and key are themselves read
        // from entries of encodedData. Changing those entries moves both the template and the
        // arguments used to find it. The two %-arguments are the lowercased icon name and style.
        String resourceName = String.format(decodeString((short)(encodedData[20] + 1), (byte)encodedData[26], (byte)(encodedData[26]|0x56)), iconName.toString().toLowerCase(), colorStyle.toString().toLowerCase());

        if (resourceName != null) {
            // Every resource lookup in this class passes the same decoded second argument, built
            // from encodedData[163], encodedData[27] and 0x5A. Callers such as
            // getProductColorResource treat a result of 0 as not found.
            return ResourceLookup.getResourceId(context,
                    resourceName,
                    decodeString((short) encodedData[163],
                            (byte) encodedData[27],
                            (byte) 0x5A));
        }

        return 0;
    }

    public static int getIconResourceId (Context context, ColorStylizedIcon iconName, ProductColorInfo colorInfo) {
        return getIconResourceId(context, iconName, colorInfo.getColorStyle());
    }

    /**
     * COLOURED gets the DARK icon from getIconResourceId but falls to the default branch here, so
     * it sits on the light oval. Layer 0 is drawn first, so the oval lies beneath the icon. An
     * icon id of 0 makes getDrawable throw Resources.NotFoundException.
     */
    public static LayerDrawable createLayeredIcon (Context context, ColorStylizedIcon iconName, ProductColorInfo colorInfo) {
        int iconResourceId = getIconResourceId(context, iconName, colorInfo.getColorStyle());
        Drawable colorCircle = null;

        switch (colorInfo.getColorStyle()) {
            case DARK:
                colorCircle = context.getResources().getDrawable(R.drawable.selector_shape_oval_dark);
                break;
            case LIGHT:
            default:
                colorCircle = context.getResources().getDrawable(R.drawable.selector_shape_oval_light);
                break;
        }

        Drawable colorIcon = context.getResources().getDrawable(iconResourceId);

        Drawable [] layers = new Drawable[2];
        layers[0] = colorCircle;
        layers[1] = colorIcon;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        return layerDrawable;
    }

    /**
     * Only DARK selects the dark list-row selector; COLOURED and LIGHT both get the light one.
     */
    public static Drawable getDeviceListRowBackground (Context context, ProductColorInfo.ColorStyle colorStyle) {
        switch (colorStyle) {
            case DARK:
                return context.getResources().getDrawable(R.drawable.selector_row_amplify_stereo_device_list_dark);
            case LIGHT:
            default:
                return context.getResources().getDrawable(R.drawable.selector_row_amplify_stereo_device_list_light);
        }
    }

    /**
     * The pairing is inverted by resource name: DARK and COLOURED get the selected_light selector,
     * and LIGHT gets selected_dark.
     */
    public static Drawable getSelectedRowBackground (Context context, ProductColorInfo.ColorStyle colorStyle) {
        switch (colorStyle) {
            case DARK:
            case COLOURED:
                return context.getResources().getDrawable(R.drawable.selector_row_amplify_stereo_device_list_selected_light);
            case LIGHT:
            default:
                return context.getResources().getDrawable(R.drawable.selector_row_amplify_stereo_device_list_selected_dark);
        }
    }

    /**
     * Applies the icon and color to the ImageTextButton given via parameter
     * @param context  Context for grabbing the correct drawables
     * @param iconName  icon enum to apply
     * @param colorInfo  colorinfo to alter the color by
     * @param button The button to apply the icon and color to
     */
    public static void applyIconToButton (Context context, ColorStylizedIcon iconName, ProductColorInfo colorInfo, ImageTextButton button) {
        // The circle resource must inflate to a GradientDrawable or the cast throws. It is filled
        // with the product color, and the style-specific icon is layered on top.
        int iconResourceId = getIconResourceId(context, iconName, colorInfo.getColorStyle());

        GradientDrawable colorCircle = (GradientDrawable)context.getResources().getDrawable(R.drawable.shape_circle_beats_button);
        Drawable colorIcon = context.getResources().getDrawable(iconResourceId);
        colorCircle.setColor(colorInfo.getColor());
        Drawable [] layers = new Drawable[2];
        layers[0] = colorCircle;
        layers[1] = colorIcon;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        button.setImageDrawable(layerDrawable);

        button.setTextColor(colorInfo.getColor());

        // The background follows the same split as getRoundedCornerBackground: black corners for
        // LIGHT, white corners for DARK and COLOURED.
        switch (colorInfo.getColorStyle()) {
            case LIGHT:
            default:
                button.setBackgroundResource(R.drawable.selector_shape_rectangle_rounded_corners_black);
                break;
            case DARK:
            case COLOURED:
                button.setBackgroundResource(R.drawable.selector_rectangle_rounded_corners_white);
                break;
        }

        button.setTextColor(colorInfo.getColor());
    }

    /**
     * Look up the product color resource for a device
     * @param context Context to grab resources from
     * @param device Device used to grab color and product ids from
     */
    public static int getDeviceColorResource (Context context, Device device) {
        // device must be non-null; its color id and product id fill the two slots of the product
        // color name.
        return getProductColorResource(context, device.getColorId(), device.getProductId());
    }

    /**
     * Look up the product color resource
     * @param context Context to grab resources from
     * @param colorId Color id to use
     * @param productId Product id to use
     * @return Resource id
     */
    public static int getProductColorResource (Context context, String colorId, String productId) {
        // get the color resource
        String resourceName = String.format(decodeString((short) 110, (byte)(encodedData[20] +1), (byte)(encodedData[20] +1|0x4A)), productId, colorId);
        // pack is the same decoded second argument used by every other ResourceLookup call in this
        // class.
        String pack =  decodeString((short) encodedData[163], (byte) encodedData[27], (byte) 0x5A);
        int colorResId = ResourceLookup.getResourceId(context, resourceName, pack);
        // A result of 0 triggers one retry with a fixed name. Its offset comes from
        // encodedData[86] and its length from that offset masked with 0x77. The retry's result is
        // returned as is, so 0 can still come back.
        if (colorResId == 0) {
            short fallbackOffset = (short) encodedData[86];
            byte fallbackLength = (byte)(fallbackOffset & 0x77);
            colorResId = ResourceLookup.getResourceId(context,
                    decodeString(fallbackOffset, fallbackLength, (byte)(fallbackLength|0x49)),
                    pack);
        }

        return colorResId;
    }

    /**
     * Look up a color resource by an alternate name, using a default resource when none is found.
     * @param context Context to grab resources from
     * @param colorId Color id to use
     * @param productId Product id to use
     */
    public static int getColorResourceFallback (Context context, String colorId, String productId) {
        // get the color resource
        String resourceName = String.format(decodeString((short) 92, (byte)encodedData[172], (byte)(encodedData[172]|0x4D)), productId, colorId);
        // Same two-step scheme as getProductColorResource but with a different name template; the
        // default name is tried only when the first lookup returns 0.
        String pack = decodeString((short) encodedData[163], (byte) encodedData[27], (byte) 0x5A);
        int colorResId = ResourceLookup.getResourceId(context, resourceName, pack);
        // If the default lookup also fails, 0 is returned to the caller.
        if (colorResId == 0) {
            colorResId = ResourceLookup.getResourceId(context,
                    decodeString((short) 131, (byte)-encodedData[21], (byte)(-encodedData[21]|0x4C)),
                    decodeString((short) encodedData[163], (byte) encodedData[27], (byte) 0x5A));
        }

        return colorResId;
    }

    /**
     * COLOURED is folded into DARK as in getIconResourceId. The numeric colorId is converted with
     * Integer.toString and inserted before the lowercased style.
     */
    public static int getColorIdResource (Context context, int colorId, ProductColorInfo.ColorStyle colorStyle) {
        if (colorStyle == ProductColorInfo.ColorStyle.COLOURED) {
            colorStyle = ProductColorInfo.ColorStyle.DARK;
        }

        String resourceName = String.format(decodeString((short) -encodedData[57], (byte)encodedData[6], (byte)(encodedData[6]|0x4F)), Integer.toString(colorId), colorStyle.toString().toLowerCase());

        return ResourceLookup.getResourceId(context, resourceName,
                decodeString((short) encodedData[163], (byte) encodedData[27], (byte) 0x5A));
    }

    /**
     * Fills a decoded template with three values: the style's text color, the product color and
     * the literal 0. The mask and "#%06X" drop alpha, so 0xFF262626 becomes "#262626".
     */
    public static String getColorHtmlStyle (WindowActivity activity, ProductColorInfo colorInfo) {
        return String.format(decodeString((short) (seed - 4), (short) 110, (byte)-encodedData[211]),
                String.format("#%06X", 0xFFFFFF & getTextColorForStyle(activity, colorInfo.getColorStyle())),
                String.format("#%06X", 0xFFFFFF & colorInfo.getColor()),
                0);
    }

    /**
     * One base color yields three values: shadeColor for the toolbar, darkenColor for the window
     * status bar, and the unmodified base for the helper's status-bar view.
     */
    private static void applyColorTheme (ThemedActivity activity, int shadowColor, ProductColorInfo.ColorStyle colorStyle, ColorStylizedIcon icon) {
        int toolbarColor = shadeColor(shadowColor, colorStyle);
        int statusbarColor = darkenColor(shadowColor, colorStyle);

        ActionBarHost actionBarHost = activity.getActionBarHost();

        // color the toolbar color
        if (actionBarHost != null) {
            // A null ActionBarHost skips the toolbar, title and icon steps; the status-bar steps
            // below still run.
            actionBarHost.setBackgroundDrawable(new ColorDrawable(toolbarColor));

        }

        // set the title color
        if (actionBarHost != null) {
            // This guard is required because setTitleTextColor calls getActionBarHost() again and
            // dereferences it without a null check.
            setTitleTextColor(activity, colorStyle);
        }

        // color the action bar icon (if there is one)
        if (icon != null && actionBarHost != null) {
            // The raw style is passed on, and getIconResourceId maps COLOURED to DARK itself.
            actionBarHost.setHomeAsUpIndicator(getIconResourceId(activity, icon, colorStyle));
        }

        // get a reference to the status bar view
        View statusBarView = StatusBarHelper.instance.getStatusBarView(activity);

        // The view from StatusBarHelper may be null; the later KitKat branch also depends on it.
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(shadowColor);
        }

        // color the status bar
        Window window = activity.getWindow();
        // API 21 and above color the system status bar directly. On API 19–20 the branch runs only
        // when a status-bar view exists, makes the status bar translucent and colors the view and
        // window behind it. Below API 19 nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(statusbarColor);
        } else if (statusBarView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // A view that fits system windows is colored directly. Otherwise its top margin is set
            // to the status-bar height plus the action-bar height. That path casts activity to
            // WindowActivity, which throws if the activity is not one.
            if (statusBarView.getFitsSystemWindows()) {
                statusBarView.setBackground(new ColorDrawable(statusbarColor));
            } else {
                // set the top margin of the status bar view
                int statusBarHeight = StatusBarHelper.instance.getStatusBarHeight((WindowActivity)activity);
                int actionBarHeight = StatusBarHelper.instance.getActionBarHeight(activity);
                // The cast requires the view's parent to use MarginLayoutParams, or it throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)statusBarView.getLayoutParams();
                layoutParams.topMargin = statusBarHeight + actionBarHeight;
                statusBarView.setLayoutParams(layoutParams);
            }

            // With the translucent flag set, the window background shows through the status bar,
            // so it gets the darkened color too.
            window.setBackgroundDrawable(new ColorDrawable(statusbarColor));
        }
    }

    public static void applyColorTheme (ThemedActivity activity, ProductColorInfo colorInfo, ColorStylizedIcon icon) {
        applyColorTheme(activity, colorInfo.getColor(), colorInfo.getColorStyle(), icon);
    }

    public static void applyDarkTheme (ThemedActivity activity, ColorStylizedIcon icon) {
        activity.getResources();
        // For 0xff1a1a1a (V ≈ 0.102) under DARK, the toolbar becomes (0.102 + 0.898 × 0.1) × 0.9 ≈
        // 0.173, about 0x2C2C2C. The status bar becomes (0.102 + 0.898 × 0.05) × 0.73 ≈ 0.107,
        // about 0x1B1B1B.
        applyColorTheme(activity, 0xff1a1a1a, ProductColorInfo.ColorStyle.DARK, icon);
    }

    public static void applyLightTheme (ThemedActivity activity, ColorStylizedIcon icon) {
        activity.getResources();
        // For white under LIGHT, the toolbar V becomes 0.9 (about 0xE5 per channel) and the status
        // bar V becomes 0.73 (about 0xBA per channel).
        applyColorTheme(activity, 0xffffffff, ProductColorInfo.ColorStyle.LIGHT, icon);
    }

    public static void setTitleTextColor (ThemedActivity activity, ProductColorInfo.ColorStyle style) {
        TextView titleTextView = null;
        // Throws NullPointerException when the activity has no ActionBarHost, so callers must
        // check first, as applyColorTheme does.
        View container = activity.getActionBarHost().getTitleContainer();

        if (container == null) {
            titleTextView = null;
        } else {
            titleTextView = (TextView)container.findViewById(R.id.titleTextView);
        }

        if (titleTextView != null) {
            // Uses the half-transparent overlay color, so the title is 50% white on dark styles
            // and 50% black otherwise.
            titleTextView.setTextColor(getStatusBarOverlayColor(activity, style));
        }
    }

    public static void setContentBackgroundColor (ThemedActivity activity, int color) {
        ViewGroup viewGroup = (ViewGroup)activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the activity's set layout. It is
        // null before any content is set, in which case nothing happens.
        View contentView = viewGroup.getChildAt(0);

        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
    }

    public static void clearActionBarBackground (ThemedActivity activity) {
        ActionBarHost actionBarHost = activity.getActionBarHost();

        if (actionBarHost != null) {
            // A fully transparent ColorDrawable lets whatever lies behind the action bar show
            // through.
            actionBarHost.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    public static void setStatusBarColor (WindowActivity activity, int color) {
        Window window = activity.getWindow();
        // Unlike applyColorTheme, the API 19–20 path does not add the translucent-status flag and
        // changes only the window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public static void setTitleText (ThemedActivity activity, String title) {
        TextView titleTextView = null;
        ActionBarHost actionBar = activity.getActionBarHost();

        if (actionBar != null) {
            View container = actionBar.getTitleContainer();

            if (container == null) {
                titleTextView = null;
            } else {
                titleTextView = (TextView)container.findViewById(R.id.titleTextView);
            }

            if (titleTextView != null) {
                titleTextView.setText(title);
            }
        }
    }

    public static void setTitleVisibility (ThemedActivity activity, boolean isVisible) {
        TextView titleTextView = null;
        ActionBarHost actionBar = activity.getActionBarHost();

        if (actionBar != null) {
            View container = actionBar.getTitleContainer();

            if (container == null) {
                titleTextView = null;
            } else {
                titleTextView = (TextView)container.findViewById(R.id.titleTextView);
            }

            if (titleTextView != null) {
                // INVISIBLE rather than GONE keeps the title's space in the layout, so the bar
                // does not shift when the title is hidden.
                titleTextView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
    * Format text by html formatting and stylizing it according to the defined color style
    * @param context Context to retrieve string resources
    * @param textResId Resource id string to retrieve
    * @param colorStyle Color style to use
    * @param formatArgs Arguments for the retrieved resource string
    * @return String with stylized text
    */
    public static SpannableStringBuilder formatStylizedText (Context context, int textResId, ProductColorInfo.ColorStyle colorStyle, Object... formatArgs) {
        // Resolves the string resource and delegates, so both overloads format the same way.
        return formatStylizedText(context, context.getString(textResId), colorStyle, formatArgs);
    }

    /**
     * Format text by html formatting and stylizing it according to the defined color style
     * @param context Context to retrieve string resources
     * @param text String to format
     * @param colorStyle Color style to use
     * @param formatArgs Arguments for the retrieved resource string
     * @return String with stylized text
     */
    public static SpannableStringBuilder formatStylizedText (Context context, String text, ProductColorInfo.ColorStyle colorStyle, Object... formatArgs) {
        // text must be non-null; the StringBuilder constructor throws on null.
        StringBuilder stylizedTextBuilder = new StringBuilder(text);

        // replace the first marker, alternating between an opening form carrying the text color and a closing form
        String shadowColor = String.format("#%06X", 0xFFFFFF & getTextColorForStyle(context, colorStyle));
        // shadowColor holds the opaque text color as hex for the markup, while textColor is the
        // translucent ARGB value used for the span at the end.
        int textColor = getTranslucentColorForStyle(context, colorStyle);
        boolean toggle = false;
        int startIndex = stylizedTextBuilder.indexOf(decodeString((short) encodedData[38], (byte)encodedData[193], (byte) 0x20));
        // After each replacement the search resumes one character past its start, so it continues
        // inside the inserted text. If a replacement contained the marker beyond its first
        // character, the loop would keep matching it.
        while (startIndex >= 0) {
            // The first occurrence gets the opening form filled with the text color, the second
            // the closing form, and so on. Markers at positions A and B therefore wrap the text
            // between them.
            String font = toggle ? decodeString((short) (encodedData[16]), (byte)encodedData[25], (byte)-encodedData[211]) : String.format(decodeString((short) (encodedData[168] -1), (byte)-encodedData[21], (byte)-encodedData[211]), shadowColor);

            stylizedTextBuilder.replace(startIndex,
                    startIndex + decodeString((short)encodedData[38], (byte)encodedData[193], (byte)0x20).length(),
                    font);
            startIndex = stylizedTextBuilder.indexOf(decodeString((short)encodedData[38], (byte)encodedData[193], (byte)0x20),
                    startIndex + 1);
            // Flips toggle after each replacement so openings and closings alternate; an odd
            // number of markers leaves the last opening unpaired.
            if (!toggle) {
                toggle = true;
            } else {
                toggle = false;
            }
        }

        // replace the second marker, alternating between two replacements
        toggle = false;
        // The second marker is handled like the first, but both of its alternating replacements
        // are fixed strings with no color argument.
        startIndex = stylizedTextBuilder.indexOf(decodeString((short)encodedData[66], (byte)encodedData[193], (byte)(encodedData[193]|0x54)));
        while (startIndex >= 0) {
            String bold = toggle ? decodeString((short) encodedData[193], (byte)encodedData[4], (byte)-encodedData[211]) : decodeString((short)(-encodedData[14]), (byte)encodedData[23], (byte)-encodedData[211]);
            stylizedTextBuilder.replace(startIndex,
                    startIndex + decodeString((short)encodedData[66], (byte)encodedData[193], (byte)(encodedData[193]|0x54)).length(),
                    bold);
            startIndex = stylizedTextBuilder.indexOf(decodeString((short)encodedData[66], (byte)encodedData[193], (byte)(encodedData[193]|0x54)),
                    startIndex + 1);
            if (!toggle) {
                toggle = true;
            } else {
                toggle = false;
            }
        }

        // replace the first character of each occurrence of the third marker
        startIndex = stylizedTextBuilder.indexOf(decodeString((short)(encodedData[168] -1), (byte)encodedData[66], (byte)encodedData[66]));
        // No toggling here: every occurrence of the third marker gets the same one-character
        // replacement.
        while (startIndex >= 0) {
            stylizedTextBuilder.replace(startIndex, startIndex + 1,
                    decodeString((short)(0x59), (byte)encodedData[4], (byte)-encodedData[211]));
            startIndex = stylizedTextBuilder.indexOf(decodeString((short)(encodedData[168] -1), (byte)encodedData[66], (byte)encodedData[66]),
                    startIndex + 1);
        }

        String stylizedText = null;
        // An explicit null array skips formatting. A call with no format arguments still passes an
        // empty array, so String.format runs and a stray % in the text throws.
        if (formatArgs == null) {
            stylizedText = stylizedTextBuilder.toString();
        } else {
            stylizedText = String.format(stylizedTextBuilder.toString(), formatArgs);
        }

        SpannableStringBuilder spannableTextBuilder = new SpannableStringBuilder();
        // The span is set on the still-empty builder over 0..0 with SPAN_INCLUSIVE_INCLUSIVE, so
        // it grows to cover the text appended next. Setting it after the append would need the
        // final length.
        spannableTextBuilder.setSpan(new ForegroundColorSpan(textColor),
                0,
                spannableTextBuilder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Html.fromHtml turns the markup produced above into styled spans within the translucent
        // base color.
        spannableTextBuilder.append(Html.fromHtml(stylizedText));

        return spannableTextBuilder;
    }

    /**
     * Builds length + 1 bytes. The first byte is loopKey + 10, and each later byte i is byte i−1
     * minus encodedData[offset + 4 + i] plus 3, truncated to a byte. For a key k and a next table
     * entry of 5, the second byte is k + 10 − 5 + 3 = k + 8.
     */
    private static String decodeString (final short offset, final short length, final byte loopKey) {
        byte [] data = encodedData;
        int index = 0;
        int loopValue = loopKey + 10;
        int valueLength = length + 1;
        // Table entries offset+5 through offset+4+length are read, so those indices must lie
        // inside encodedData or an ArrayIndexOutOfBoundsException is thrown.
        int dataIndex = offset + 4;
        byte [] value = new byte[valueLength];
        int lastIndex = valueLength - 1;

        while (true) {
            dataIndex++;
            value[index] = (byte) loopValue;
            if (index++ == lastIndex) {
                // The String(byte[], int hibyte) constructor with a high byte of 0 maps each byte
                // to a char from 0 to 255. intern() makes repeated decodes of the same arguments
                // return one shared instance.
                return new String(value, 0).intern();
            }
            loopValue = loopValue - data[dataIndex] + 3;
        }
    }
}
