package com.apple.bnd.models;

import android.graphics.Color;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product color info for a variant of a product. Product style information stores product images, string id, and other information.
 */
public class ProductColorInfo implements Serializable, Cloneable {
    /**
     * Not read anywhere in this file.
     */
    private static final String TAG = ProductColorInfo.class.getSimpleName();

    /**
     * Color hex code.
     */
    public static final String KEY_COLOR_HEX = "color_hex";

    /**
     * Color style key.
     */
    public static final String KEY_COLOR_STYLE = "color_style_mobile";

    /**
     * Color name key.
     */
    public static final String KEY_COLOR_NAME = "color_name";

    private static final String KEY_PRODUCT_COLOR_IMAGE_FRONT_URL = "image_front_url";

    private static final String KEY_PRODUCT_COLOR_IMAGE_THREEQ_URL = "image_3q_url";
    private String mProductColorId;
    private String mFrontImageUrl;
    private String mThreeQImageUrl;
    private int mColor;
    private ColorStyle mColorStyle;
    private String mColorName;
    private String mLocale;
    private String mColorHex;


    /**
     * Different color styles which can be applied to a device.
     */
    public enum ColorStyle {
        /**
         * Light colors
         */
        LIGHT,
        /**
         * Dark colors
         */
        DARK,
        /**
         * Colors other than dark and light
         */
        COLOURED
    }

    /**
     * Parses and creates productColorInfo for a given color variant which can apply to a product.
     *
     * @param productColorId   product color id.
     * @param productColorJSON product color json object.
     * @param locale           locale of the product color info.
     * @return {@link ProductColorInfo}
     */
    public static ProductColorInfo parseProductColorInfo(String productColorId,
                                                         JSONObject productColorJSON,
                                                         String locale) throws JSONException {
        // Both image URLs are required: getString throws JSONException when the key is absent,
        // which aborts the whole parse.
        String frontImageUrl = productColorJSON.getString(decodeString(0, (byte) 0, (short) 0).intern());
        String threeQUrl = productColorJSON.getString(decodeString(0, (byte) 1, (short) 1).intern());
        // The "#FF" prefix forces full opacity, so a six-digit value such as "1A2B3C" becomes
        // "#FF1A2B3C". An eight-digit value would give ten digits, and Color.parseColor rejects
        // that with IllegalArgumentException.
        String colorHex = "#FF" + productColorJSON.getString(KEY_COLOR_HEX);
        int color = Color.parseColor(colorHex);
        String style = productColorJSON.getString(KEY_COLOR_STYLE);

        // The style is a decimal index into ColorStyle in declaration order: "0" is LIGHT, "1"
        // DARK and "2" COLOURED. Reordering the enum changes how existing data is read.
        ColorStyle colorStyle = null;
        if (style == null || style.length() == 0) {
            throw new IllegalArgumentException("Invalid color style: " + style);
        } else {
            // A non-numeric style throws NumberFormatException here.
            int index = Integer.parseInt(style);
            // Negative or too-large indexes are rejected rather than clamped.
            if (ColorStyle.values().length > index && index >= 0) {
                colorStyle = ColorStyle.values()[index];
            } else {
                throw new IllegalArgumentException("No such color style: " + index);
            }
        }

        // A present but empty name is rejected, just like a missing one.
        String colorName = productColorJSON.getString(KEY_COLOR_NAME);
        if (colorName == null || colorName.length() == 0) {
            throw new IllegalArgumentException("Invalid colorName : " + colorName);
        }

        // The stored hex keeps the "#FF" prefix added above, not the raw JSON value.
        return new ProductColorInfo(productColorId, frontImageUrl, threeQUrl, color, colorStyle, colorName, locale, colorHex);
    }

    public ProductColorInfo(String productColorId, String frontImageUrl, String threeQImageUrl, int color, ColorStyle colorStyle,
                               String colorName, String locale, String colorHex) {
        mProductColorId = productColorId;
        mFrontImageUrl = frontImageUrl;
        mThreeQImageUrl = threeQImageUrl;
        mColor = color;
        mColorStyle = colorStyle;
        mColorName = colorName;
        mLocale = locale;
        mColorHex = colorHex;

    }

    /**
     * Fields must be read in exactly the order writeObject writes them. The style arrives as an
     * ordinal, and an out-of-range value throws ArrayIndexOutOfBoundsException.
     */
    private void readObject(ObjectInputStream from) throws IOException, ClassNotFoundException {
        mProductColorId = (String) from.readObject();
        mFrontImageUrl = (String) from.readObject();
        mThreeQImageUrl = (String) from.readObject();
        mColor = from.readInt();
        mColorStyle = ColorStyle.values()[from.readInt()];
        mColorName = (String) from.readObject();
        mLocale = (String) from.readObject();
        mColorHex = (String) from.readObject();
    }

    /**
     * The style is written as its ordinal, so mColorStyle must be non-null here. Adding or
     * reordering ColorStyle constants changes the meaning of stored data.
     */
    private void writeObject(ObjectOutputStream to) throws IOException {
        to.writeObject(mProductColorId);
        to.writeObject(mFrontImageUrl);
        to.writeObject(mThreeQImageUrl);
        to.writeInt(mColor);
        to.writeInt(mColorStyle.ordinal());
        to.writeObject(mColorName);
        to.writeObject(mLocale);
        to.writeObject(mColorHex);

    }

    /**
     * Lets user know whether the {@link ProductColorInfo} has a light,dark or coloured.
     *
     * @return {@link ColorStyle}
     */
    public ColorStyle getColorStyle() {
        return mColorStyle;
    }

    /**
     * Returns the name of the product color.
     *
     * @return product color
     */
    public String getColorName() {
        return mColorName;
    }

    /**
     * Returns the locale for the product.
     *
     * @return locale.
     */
    public String getLocale() {
        return mLocale;
    }

    /**
     * Returns the product color identifier.
     *
     * @return product color id.
     */
    public String getColorId() {
        return mProductColorId;
    }

    /**
     * Returns the front side image url.
     *
     * @return front side image url.
     */
    public String getFrontImageUrl() {
        return mFrontImageUrl;
    }

    /**
     * Returns three quarter image url.
     *
     * @return three quarter image url.
     */
    public String getThreeQImageUrl() {
        return mThreeQImageUrl;
    }

    /**
     * Return product color int value.
     *
     * @return color int.
     */
    public int getColor() {
        return mColor;
    }

    /**
     * Set color style to product.
     *
     * @param colorStyle color.
     */
    public void setColorStyle(ColorStyle colorStyle) {
        mColorStyle = colorStyle;
    }

    /**
     * Set color string to product
     *
     * @param colorHex color string
     */
    public void setColor(String colorHex) {
        // Keeps the hex string and the int color in step. The argument must be in Color.parseColor
        // form, with a leading '#', for example "#FF1A2B3C".
        mColorHex = colorHex;
        mColor = Color.parseColor(colorHex);
    }

    /**
     * Get product color hex string
     *
     * @return hex string
     */
    public String getColorHex() {
        return mColorHex;
    }

    /**
     * Return a copy of this productColorInfo.
     *
     * @return copied productColorInfo.
     */
    @Override
    public ProductColorInfo clone() {
        // Builds the copy through the constructor rather than super.clone, so no
        // CloneNotSupportedException can arise. Field values are shared with the original.
        return new ProductColorInfo(mProductColorId, mFrontImageUrl, mThreeQImageUrl, mColor, mColorStyle, mColorName, mLocale, mColorHex);
    }

    private static int decodeSeed = 227;
    private static final byte[] encodedBytes = new byte[]{
            (byte) 0x68, (byte) 0x02, (byte) 0x19, (byte) 0xAD, (byte) 0xFB, (byte) 0xEB, (byte) 0xFD, (byte) 0xF5, (byte) 0xF1, (byte) 0xCB, (byte) 0x35, (byte) 0xE5, (byte) 0x0D, (byte) 0xF4, (byte) 0xF1, (byte) 0xFB,
            (byte) 0xEB, (byte) 0xFD, (byte) 0xF5, (byte) 0xF1, (byte) 0xFE, (byte) 0x03, (byte) 0xF4, (byte) 0xF6, (byte) 0xFD, (byte) 0xE2, (byte) 0x0D, (byte) 0xF4, (byte) 0xF1
    };

    /**
     * Decodes a string stored in {@link #encodedBytes}.
     */
    private static String decodeString(int valueSeed, byte offsetSeed, short lengthSeed) {
        // The output length is 15 - 3 * lengthSeed, and reading starts at index 15 - 11 *
        // offsetSeed. Seed 0 gives 15 bytes from index 15; seed 1 gives 12 bytes from index 4.
        // Each byte is the previous one plus the table entry plus 9.
        byte[] key = encodedBytes;
        int pos = 0;
        int value = ((valueSeed * 3) + 105);
        int length = (15 - (lengthSeed * 3));
        int keyIndex = (15 - (offsetSeed * 11));
        byte[] out = new byte[length];
        int last = length - 1;
        if (key == null) {
            value = keyIndex + value + 9;
            keyIndex++;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos++ == last) {
                // Uses the String(byte[], int) constructor, so each byte becomes one char with a
                // high byte of 0.
                return new String(out, 0);
            }
            value = (value + key[keyIndex] + 9);
            keyIndex++;
        }
    }
}
