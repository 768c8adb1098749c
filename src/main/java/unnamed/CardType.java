package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kinds of education card the app shows; a card travels in a Parcel by its name.
 */
public enum CardType implements Parcelable {
    FIT_CARD,
    EAR_TIPS_CARD,
    LISTENING_MODES_CARD,
    MEDIA_CALLS_CARD_SUBCATEGORY_BASIC_DEFAULT,
    MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_DEFAULT,
    MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG,
    MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG,
    PRODUCT_FEATURE_CARD_SUBCATEGORY_HRM,
    PRODUCT_FEATURE_CARD_SUBCATEGORY_MAGNETIC_BUDS,
    PRODUCT_FEATURE_CARD_SUBCATEGORY_VOLUME_CONTROL,
    PRODUCT_FEATURE_CARD_SUBCATEGORY_BROADCAST_LE_AUDIO,
    UNATTENDED_UPDATE_INFORMATIVE_CARD,
    UNATTENDED_UPDATE_SELECTIVE_CARD;

    /** ParcelCreator2 kind 13 reads a card back by its name. */
    public static final Parcelable.Creator<CardType> CREATOR = new ParcelCreator2(13);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
