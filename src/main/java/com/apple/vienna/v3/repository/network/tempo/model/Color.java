/*
 * Gson model for one color of a product, filled from the JSON keys named in each @SerializedName.
 * @Expose marks every field for a Gson instance that honors that annotation. It holds an id, a hex
 * color string, a display name, several image fields and two integer style values.
 */
package com.apple.vienna.v3.repository.network.tempo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Color implements Serializable {

    @SerializedName("color_id")
    @Expose
    private int mColorId;


    /**
     * getColorHex returns the raw "color_hex_mobile_2" string as received, with no parsing or
     * validation.
     */
    @SerializedName("color_hex_mobile_2")
    @Expose
    private String mColorHex;

    @SerializedName("color_name")
    @Expose
    private String mColorName;

    @SerializedName("image_front_url")
    @Expose
    private String mImageFrontUrl;

    @SerializedName("image_3q_url")
    @Expose
    private String mImageUrl;

    @SerializedName("image_widget")
    @Expose
    private String mImageWidget;

    @SerializedName("image_alternate")
    @Expose
    private String mImageAlternate;

    @SerializedName("image_hero")
    @Expose
    private String mImageHero;

    @SerializedName("color_noise_mobile_2")
    @Expose
    private int mColorNoise;

    @SerializedName("color_style_mobile_2")
    @Expose
    private int mColorStyleMobile;

    public String getColorHex() {
        return mColorHex;
    }

    public int getColorId() {
        return mColorId;
    }

    public String getColorName() {
        return mColorName;
    }

    public int getColorNoise() {
        return mColorNoise;
    }

    public int getColorStyleMobile() {
        return mColorStyleMobile;
    }

    public String getImageAlternate() {
        return mImageAlternate;
    }

    public String getImageFrontUrl() {
        return mImageFrontUrl;
    }

    public String getImageWidget() {
        return mImageWidget;
    }

}
