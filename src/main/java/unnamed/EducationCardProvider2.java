/*
 * Serves two roles. As a ResultCallback it stores a fetched product list as suggestednames.json.
 * getCardConfig picks the video, poster and fallback image resources for an education card.
 * Resource ids come from manager, looked up by resource type and name pattern together with
 * chinaCardsRand. buildCardConfig merges them with fixed defaults and treats 0 as not found.
 */
package unnamed;

import android.content.Context;

import com.apple.bnd.R;
import com.apple.vienna.v4.coreutil.model.network.response.ProductData;
import com.google.gson.GsonBuilder;

import java.util.List;

public final class EducationCardProvider2
        implements ResultCallback {
    public ResourceHelper manager;

    /** The manager under the name the education cards' view model reads it by. */
    public final ResourceHelper getResourceResolver() {
        return manager;
    }

    /**
     * A found video wins and keeps its poster as given, even 0, and the fallback image falls back
     * to the default only when it is 0. With no video, a found fallback image is used alone. With
     * neither, all three defaults apply. Example: (7, 0, 9, d1, d2, d3) gives video 7, poster 9,
     * fallback d2, and (0, 4, 9, ...) gives 0, 0, 4.
     */
    public static EducationCardMedia buildCardConfig(int videoResId, int fallbackImageResId, int posterImageResId, int defaultVideoResId, int defaultFallbackImageResId, int defaultPosterImageResId) {
        EducationCardMedia cardConfig = new EducationCardMedia(0, 0, 0);
        if (videoResId != 0) {
            cardConfig.videoResId = videoResId;
            cardConfig.posterImageResId = posterImageResId;
            if (fallbackImageResId != 0) {
                defaultFallbackImageResId = fallbackImageResId;
            }
            cardConfig.fallbackImageResId = defaultFallbackImageResId;
        } else if (fallbackImageResId != 0) {
            cardConfig.videoResId = 0;
            cardConfig.posterImageResId = 0;
            cardConfig.fallbackImageResId = fallbackImageResId;
        } else {
            cardConfig.videoResId = defaultVideoResId;
            cardConfig.posterImageResId = defaultPosterImageResId;
            cardConfig.fallbackImageResId = defaultFallbackImageResId;
        }
        return cardConfig;
    }

    @Override
    public final void onResult(Object productData) {
        if (productData != null) {
            ProductData obj = (ProductData) productData;
            SuggestedNamesFetch.j = System.currentTimeMillis();
            ResourceHelper resourceHelper = ResourceHelper.instance;
            ProductCatalog cache = DeviceCatalog.create(this.manager.context).cache;
            // cache must be non-null, because getClass throws NullPointerException otherwise.
            cache.getClass();
            List products = obj.getProducts();
            Context context = cache.context;
            GsonBuilder builder = new GsonBuilder();
            // Only the @Expose fields of each product are written.
            builder.excludeFieldsWithoutExposeAnnotation();
            FileUtils.writeFile(
                    context,
                    "suggestednames.json",
                    builder.create().toJson(products));
        }
    }

    /**
     * chinaCardsRand is passed to every lookup. Only the basic and mute default cards can yield a
     * video; the other types get at most a fallback image.
     */
    public final EducationCardMedia getCardConfig(int chinaCardsRand, CardType cardType) {
        ResourceHelper resourceHelper = this.manager;
        switch (cardType) {
            case MEDIA_CALLS_CARD_SUBCATEGORY_BASIC_DEFAULT:
            case MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_DEFAULT:
                return buildCardConfig(
                        resourceHelper.getResourceId("raw", "education_card_media_calls_subcategory_default_video_%d", chinaCardsRand),
                        resourceHelper.getResourceId("drawable", "education_card_media_calls_subcategory_default_img_fallback_%d", chinaCardsRand),
                        resourceHelper.getResourceId("drawable", "education_card_media_calls_subcategory_default_img_poster_%d", chinaCardsRand),
                        R.raw.education_card_media_calls_video_default,
                        R.drawable.education_card_media_calls_img_fallback_default,
                        R.drawable.education_card_media_calls_img_poster_default);

            case MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG:
                // If the fallback lookup returns 0, buildCardConfig drops to its defaults:
                // education_card_img_default with no video or poster. A found id is used alone.
                return buildCardConfig(0,
                        resourceHelper.getResourceId("drawable",
                                "education_card_media_calls_subcategory_mute_config_img_fallback_%d", chinaCardsRand),
                        0,
                        0,
                        R.drawable.education_card_img_default,
                        0);


            case MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG:
                return buildCardConfig(0,
                        resourceHelper.getResourceId("drawable",
                                "education_card_media_calls_subcategory_end_call_config_img_fallback_%d", chinaCardsRand),
                        0,
                        0,
                        R.drawable.education_card_img_default,
                        0);


            // Every other card type gets only the generic default image.
            default:
                return buildCardConfig(0, 0, 0, 0, R.drawable.education_card_img_default, 0);
        }
    }

    @Override
    public final void onError(int productStatus, String error) {
        ResourceHelper resourceHelper = ResourceHelper.instance;
    }
}
