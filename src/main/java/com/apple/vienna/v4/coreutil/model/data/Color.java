/*
 * Gson model of one product colour: its id, name, hex value, style, noise and image URLs, each
 * filled from the JSON key in its SerializedName. Getters read the fields directly, and several
 * pairs return the same field under two names.
 */
package com.apple.vienna.v4.coreutil.model.data;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so a Color can travel inside a Product in intents or bundles.
 */
public class Color implements Serializable {
    @SerializedName("color_id")
    @Expose
    private int mColorId;

    @SerializedName("color_name")
    @Expose
    private String mColorName;

    @SerializedName("color_hex_mobile_2")
    @Expose
    private String mColorHex;

    @SerializedName("color_style_mobile_2")
    @Expose
    private int mColorStyleMobile;

    @SerializedName("color_noise_mobile_2")
    @Expose
    private int mColorNoise;

    @SerializedName("image_3q_url")
    @Expose
    private String mImageUrl;

    @SerializedName("image_front_url")
    @Expose
    private String mImageFrontUrl;

    @SerializedName("image_alternate")
    @Expose
    private String mImageAlternate;

    @SerializedName("image_widget")
    @Expose
    private String mImageWidget;

    @SerializedName("image_hero")
    @Expose
    private String mImageHero;

    public final int getColorId() {
        return mColorId;
    }

    public final String getColorName() {
        return mColorName;
    }

    public final String getColorHex() {
        return mColorHex;
    }

    public final int getColorStyleMobile() {
        return mColorStyleMobile;
    }

    /** The colour's tone as the education cards read it (1: dark, as getColorStyleMobile). */
    public final int getTone() {
        return mColorStyleMobile;
    }

    public final int getColorNoise() {
        return mColorNoise;
    }

    public final String getImageAlternate() {
        return mImageAlternate;
    }

    public final String getImageFrontUrl() {
        return mImageFrontUrl;
    }

    public final String getImageWidget() {
        return mImageWidget;
    }

    public final int getId() {
        return mColorId;
    }

    public final String getName() {
        return mColorName;
    }
}
