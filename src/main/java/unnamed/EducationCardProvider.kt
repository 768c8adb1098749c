/*
 * Turns a list of requested education card types into carousel cards for the device that
 * deviceLazy's use case returns, and resets stored per-product preferences when card settings are
 * applied. Each card takes its strings from cardTextProvider's text resolver and its media from
 * product-specific resource lookups. The device's product ID (0 when unset) picks per-product
 * variants, and fixed defaults fill the gaps. Both suspend methods fetch the device again on each
 * call and give up when none is returned, so every lateinit field they touch must be assigned
 * first. A static helper reports press-option choices on the two call-control configuration cards
 * to analytics.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.apple.bnd.R
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.EndCallControlV2Data
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent

internal class EducationCardProvider : ViewModel(), KoinComponent {

    /**
     * Read by both suspend methods. Its execute() result supplies the properties and features that
     * drive every card, and a null result makes either method return early.
     */
    lateinit var deviceLazy: Lazy<GetDeviceWithPropertiesUseCase>

    /**
     * Only applyCardSettings reads it, to clear stored education and call-control state keyed by
     * product ID.
     */
    lateinit var preferencesLazy: Lazy<AppContainer>

    /**
     * Supplies the media provider (resource lookups and media-calls card configs) and the text
     * resolver (context and media-calls strings) that buildEducationCards reads for each card.
     */
    lateinit var cardTextProvider: BroadcastHelper

    lateinit var muteLazy: MutableStateFlow<Any?>

    lateinit var endCallLazy: MutableStateFlow<Any?>

    lateinit var configLazy: MutableStateFlow<Any?>

    lateinit var featureLazy: Lazy<Any>

    lateinit var cardSettingsFlow: StateFlow<Map<CardType, Boolean>>

    /** The cards' enabled states as written (cardSettingsFlow reads them): featureLazy's use case sends them, and a finished seal test turns the ear-tips card off. */
    lateinit var cardVisibility: MutableStateFlow<Any?>

    /** The view model's state, as the carousel's loader collects it (kind 0), and as written. */
    lateinit var state: StateFlow<Any?>

    lateinit var mutableState: MutableStateFlow<Any?>

    /** The cards' settings are saved when the carousel closes (the loader's kinds 2 and 3). */
    suspend fun saveCards(selectedCards: List<CardType>?) = applyCardSettings(selectedCards)

    companion object {
        // Sends one DEVICE_FEATURE analytics event only when both mappings below succeed. The card
        // must be the end-call or mute configuration card, and the prompt must be PRESS_ONCE or
        // PRESS_TWICE. For example, PRESS_TWICE on the mute configuration card sends
        // MUTE_CALL_CONTROL with the value PRESS_TWICE. Any other card or prompt, including the
        // startup variants, sends nothing.
        @JvmStatic
        fun sendPressAnalytics(prompt: StartupPrompt, cardType: CardType) {
            // Only the two configuration cards map to a feature; every other card type, including
            // the media-calls default cards, yields null.
            val controlEvent = when (cardType) {
                CardType.MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG -> ViennaAnalytics.Feature.END_CALL_CONTROL
                CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG -> ViennaAnalytics.Feature.MUTE_CALL_CONTROL
                else -> null
            }
            val pressType = when (prompt) {
                StartupPrompt.PRESS_ONCE -> ViennaAnalytics.State.PRESS_ONCE
                StartupPrompt.PRESS_TWICE -> ViennaAnalytics.State.PRESS_TWICE
                else -> null
            }
            if (pressType != null && controlEvent != null) {
                AnalyticsEventBuilder().apply {
                    category = ViennaAnalytics.Category.DEVICE_FEATURE
                    eventName = controlEvent
                    // The reported value is the enum constant's name, so renaming a
                    // ViennaAnalytics.State constant changes the string that is sent.
                    value = pressType.name
                }.build().send()
            }
        }
    }

    /**
     * Builds one card per entry, in the order given. A duplicated type yields a duplicated card,
     * and an empty list yields an empty list. The seal test flag only affects the ear tips card.
     * Returns null, not an empty list, when no device is available.
     */
    suspend fun buildEducationCards(
        selectedCards: List<CardType>,
        shouldDisplaySealTestFeatures: Boolean
    ): List<CarouselCard>? {
        val device = deviceLazy.value.execute() ?: return null

        val cards = ArrayList<CarouselCard>()

        selectedCards.forEach { cardType ->
            val mediaProvider = cardTextProvider.mediaProvider
            val textResolver = cardTextProvider.textResolver
            // Read again for every card. A device without a product ID gives 0, and that value
            // then feeds every per-product string and resource lookup below.
            val productId = device.getValue(Property.PRODUCT_ID, 0)
            val carouselCard = when (cardType) {
                // Title and subtitle come from per-product string resources with a shared default.
                // Video, fallback and poster come from per-product identifiers, and
                // buildCardConfig's last three arguments (0, the generic default image, 0) are
                // fixed. Most cards below follow this same pattern.
                CardType.FIT_CARD -> {
                    val context = textResolver.context
                    val resolver = mediaProvider.resourceResolver
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = StringResources.getString(
                            context,
                            ProductResourceResolver.getInstance(context).getStringResForProduct(
                                R.string.fit_education_card_title_default,
                                "fit_education_card_title_%d",
                                productId
                            )
                        ),
                        subtitle = StringResources.getString(
                            context,
                            ProductResourceResolver.getInstance(context).getStringResForProduct(
                                R.string.fit_education_card_subtitle_default,
                                "fit_education_card_subtitle_%d",
                                productId
                            )
                        ),
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_fit_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_fit_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_fit_img_poster_%d", productId),
                            0,
                            R.drawable.education_card_img_default,
                            0
                        )
                    )
                }
                CardType.EAR_TIPS_CARD -> {
                    // Both links are set only when the device reports the seal test feature and
                    // the caller passes true. Otherwise primaryLink and secondaryLink are both
                    // null, so the card carries no links.
                    val showSealTestLinks =
                        device.containsFeature(BeatsDevice.Feature.SEAL_TEST) && shouldDisplaySealTestFeatures
                    val context = textResolver.context
                    val title = StringResources.getString(context, R.string.ear_tips_education_card_title)
                    // The title is fixed, while the subtitle resource is chosen per product with a
                    // shared default and then read through the context's resources.
                    val subtitleRes = ProductResourceResolver.getInstance(context).getStringResForProduct(
                        R.string.ear_tips_education_card_subtitle_default,
                        "ear_tips_education_card_subtitle_%d",
                        productId
                    )
                    AppContainer.getInstance(context)
                    val subtitle = context.resources.getString(subtitleRes)
                    val resolver = mediaProvider.resourceResolver
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = title,
                        subtitle = subtitle,
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_ear_tips_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_ear_tips_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_ear_tips_img_poster_%d", productId),
                            0,
                            R.drawable.education_card_img_default,
                            0
                        ),
                        primaryLink = if (showSealTestLinks) StringResources.getString(context, R.string.ear_tips_education_card_secondary_link_enable) else null,
                        secondaryLink = if (showSealTestLinks) StringResources.getString(context, R.string.ear_tips_education_card_secondary_link_disable) else null
                    )
                }
                CardType.LISTENING_MODES_CARD -> {
                    // Transparency support picks both the subtitle text and the default image.
                    val hasTransparency = device.containsFeature(BeatsDevice.Feature.TRANSPARENCY)
                    val context = textResolver.context
                    val resolver = mediaProvider.resourceResolver
                    // Unlike the other cards, all three of buildCardConfig's trailing arguments
                    // are nonzero here: a default video, an image that depends on transparency
                    // support, and the generic default image. A device with transparency gets the
                    // anc_transparency subtitle and image; one without gets the anc_off pair.
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = StringResources.getString(context, R.string.listening_modes_education_card_title),
                        subtitle = if (hasTransparency) {
                            context.getString(R.string.listening_modes_education_card_subtitle_anc_transparency)
                        } else {
                            context.getString(R.string.listening_modes_education_card_subtitle_anc_off)
                        },
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_listening_modes_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_listening_modes_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_listening_modes_img_poster_%d", productId),
                            R.raw.education_card_listening_modes_video_default,
                            if (hasTransparency) {
                                R.drawable.education_card_listening_modes_img_default_anc_transparency
                            } else {
                                R.drawable.education_card_listening_modes_img_default_anc_off
                            },
                            R.drawable.education_card_img_default
                        )
                    )
                }
                // Both default media-calls cards share one branch. Text and media config come
                // entirely from cardTextProvider, keyed by the card type, with no buttons.
                CardType.MEDIA_CALLS_CARD_SUBCATEGORY_BASIC_DEFAULT,
                CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_DEFAULT -> CarouselCard(
                    cardType = cardType,
                    productId = productId,
                    title = textResolver.getMediaCallsTitle(cardType),
                    subtitle = textResolver.getMediaCallsSubtitle(cardType),
                    videoConfig = mediaProvider.getCardConfig(productId, cardType)
                )

                // Shows two press options and preselects one from the device's END_CALL_CONTROL_V2
                // value. When that property is missing, default data with endCallOption 0 is used
                // instead.
                CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG -> {
                    val cardType = CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG
                    val endCallControlResponse = device.getValue(
                        Property.END_CALL_CONTROL_V2,
                        EndCallControlV2Data(
                            endCallOption = 0,
                            muteOption = 0
                        )
                    )
                    // Preselect the press option that the end call setting does not use
                    val selectedButton = when (endCallControlResponse.endCallOption) {
                        // For example, an end call option equal to EndCallMode.PRESS_ONCE's value
                        // preselects the press-twice startup prompt, and press twice maps to the
                        // press-once startup prompt. An option matching neither mode leaves NONE
                        // selected.
                        EndCallMode.PRESS_ONCE.value -> StartupPrompt.PRESS_TWICE_STARTUP
                        EndCallMode.PRESS_TWICE.value -> StartupPrompt.PRESS_ONCE_STARTUP
                        else -> StartupPrompt.NONE
                    }

                    // The buttons carry PRESS_ONCE and PRESS_TWICE, the two prompts that
                    // sendPressAnalytics maps for this card type.
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = textResolver.getMediaCallsTitle(cardType),
                        subtitle = textResolver.getMediaCallsSubtitle(cardType),
                        videoConfig = mediaProvider.getCardConfig(productId, cardType),
                        buttons = arrayListOf(
                            PopupCardButton(R.string.product_settings_call_controls_option_1, StartupPrompt.PRESS_ONCE),
                            PopupCardButton(R.string.product_settings_call_controls_option_2, StartupPrompt.PRESS_TWICE)
                        ),
                        selectedButton = selectedButton
                    )
                }

                // Offers the same two press options as the mute card but passes no selectedButton,
                // so CarouselCard's default applies and no device property is read.
                CardType.MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG -> {
                    val cardType = CardType.MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = textResolver.getMediaCallsTitle(cardType),
                        subtitle = textResolver.getMediaCallsSubtitle(cardType),
                        videoConfig = mediaProvider.getCardConfig(productId, cardType),
                        buttons = listOf(
                            PopupCardButton(R.string.product_settings_call_controls_option_1, StartupPrompt.PRESS_ONCE),
                            PopupCardButton(R.string.product_settings_call_controls_option_2, StartupPrompt.PRESS_TWICE)
                        )
                    )
                }

                // Unlike the other feature cards, this one carries a primary link string and no
                // secondary link.
                CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_HRM -> {
                    val context = textResolver.context
                    val resolver = mediaProvider.resourceResolver
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = StringResources.getString(context, R.string.product_feature_hrm_education_card_title),
                        subtitle = StringResources.getString(context, R.string.product_feature_hrm_education_card_subtitle),
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_product_feature_hrm_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_product_feature_hrm_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_product_feature_hrm_img_poster_%d", productId),
                            0,
                            R.drawable.education_card_img_default,
                            0
                        ),
                        primaryLink = StringResources.getString(context, R.string.product_feature_hrm_education_card_secondary_link),
                        secondaryLink = null
                    )
                }

                // Only the fallback image is looked up per product; the video and poster
                // identifiers are passed as 0.
                CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_MAGNETIC_BUDS -> {
                    val context = textResolver.context
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = StringResources.getString(
                            context,
                            ProductResourceResolver.getInstance(context).getStringResForProduct(
                                R.string.product_feature_magnetic_buds_education_card_title_default,
                                "product_feature_magnetic_buds_education_card_title_%d",
                                productId
                            )
                        ),
                        subtitle = StringResources.getString(
                            context,
                            ProductResourceResolver.getInstance(context).getStringResForProduct(
                                R.string.product_feature_magnetic_buds_education_card_subtitle_default,
                                "product_feature_magnetic_buds_education_card_subtitle_%d",
                                productId
                            )
                        ),
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            0,
                            mediaProvider.resourceResolver.getIdentifierForProduct(
                                "drawable",
                                "education_card_product_feature_magnetic_buds_img_fallback_%d",
                                productId
                            ),
                            0,
                            0,
                            R.drawable.education_card_img_default,
                            0
                        )
                    )
                }

                // Built the same way as the fit card, with per-product title, subtitle, video,
                // fallback and poster.
                CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_VOLUME_CONTROL -> {
                    val context = textResolver.context
                    val resolver = mediaProvider.resourceResolver
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = StringResources.getString(
                            context,
                            ProductResourceResolver.getInstance(context).getStringResForProduct(
                                R.string.product_feature_volume_control_card_title_default,
                                "product_feature_volume_control_card_title_%d",
                                productId
                            )
                        ),
                        subtitle = StringResources.getString(
                            context,
                            ProductResourceResolver.getInstance(context).getStringResForProduct(
                                R.string.product_feature_volume_control_card_subtitle_default,
                                "product_feature_volume_control_card_subtitle_%d",
                                productId
                            )
                        ),
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_product_feature_volume_control_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_product_feature_volume_control_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_product_feature_volume_control_img_poster_%d", productId),
                            0,
                            R.drawable.education_card_img_default,
                            0
                        )
                    )
                }

                // No strings are looked up here. Title, subtitle and primaryLink are all set
                // empty, so only the media config comes from resources.
                CardType.PRODUCT_FEATURE_CARD_SUBCATEGORY_BROADCAST_LE_AUDIO -> {
                    val resolver = mediaProvider.resourceResolver
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = "",
                        subtitle = "",
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_product_feature_broadcast_le_audio_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_product_feature_broadcast_le_audio_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_product_feature_broadcast_le_audio_img_poster_%d", productId),
                            0,
                            R.drawable.education_card_img_default,
                            0
                        ),
                        primaryLink = "",
                        secondaryLink = null
                    )
                }

                CardType.UNATTENDED_UPDATE_SELECTIVE_CARD -> {
                    val cardType = CardType.UNATTENDED_UPDATE_SELECTIVE_CARD
                    // PRODUCT_NAME must hold a String or nothing. A null value falls back to the
                    // text resolver's unknown-name string, while a value of any other type makes
                    // the cast throw. The name fills the subtitle's format argument.
                    val deviceName = device.getValue<Any>(Property.PRODUCT_NAME) as String? ?: textResolver.getDeviceUnknownName()
                    val context = textResolver.context
                    val resolver = mediaProvider.resourceResolver
                    // The two buttons carry the skip and enable companion association prompts, in
                    // that order.
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = StringResources.getString(context, R.string.unattended_update_selective_education_card_title),
                        subtitle = context.getString(R.string.unattended_update_selective_education_card_subtitle, deviceName),
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_unattended_update_selective_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_unattended_update_selective_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_unattended_update_selective_img_poster_%d", productId),
                            0,
                            R.drawable.education_card_img_default,
                            0
                        ),
                        buttons = arrayListOf(
                            PopupCardButton(
                                R.string.unattended_update_selective_education_card_skip_button,
                                StartupPrompt.SKIP_COMPANION_ASSOCIATION
                            ),
                            PopupCardButton(
                                R.string.unattended_update_selective_education_card_enable_button,
                                StartupPrompt.ENABLE_COMPANION_ASSOCIATION
                            )
                        ),
                    )
                }

                // Uses the same name lookup and subtitle formatting as the selective card, but has
                // no buttons.
                CardType.UNATTENDED_UPDATE_INFORMATIVE_CARD -> {
                    val cardType = CardType.UNATTENDED_UPDATE_INFORMATIVE_CARD
                    val deviceName = device.getValue<Any>(Property.PRODUCT_NAME) as String? ?: textResolver.getDeviceUnknownName()
                    val context = textResolver.context
                    val resolver = mediaProvider.resourceResolver
                    CarouselCard(
                        cardType = cardType,
                        productId = productId,
                        title = StringResources.getString(context, R.string.unattended_update_informative_education_card_title),
                        subtitle = context.getString(R.string.unattended_update_informative_education_card_subtitle, deviceName),
                        videoConfig = EducationCardProvider2.buildCardConfig(
                            resolver.getIdentifierForProduct("raw", "education_card_unattended_update_informative_video_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_unattended_update_informative_img_fallback_%d", productId),
                            resolver.getIdentifierForProduct("drawable", "education_card_unattended_update_informative_img_poster_%d", productId),
                            0,
                            R.drawable.education_card_img_default,
                            0
                        )
                    )
                }
            }

            cards.add(carouselCard)
        }

        // Returns a new list, so later changes to the working ArrayList cannot reach the caller.
        return cards.toList()
    }

    /**
     * Once a device is found, clears the product's stored education card state on every call, even
     * when selectedCards is null or empty. Call-control state is cleared only for the card types
     * named below. With no device, it returns before touching any preference.
     */
    suspend fun applyCardSettings(
        selectedCards: List<CardType>?
    ) {
        val device = deviceLazy.value.execute() ?: return
        // Uses the same PRODUCT_ID lookup and 0 default as buildEducationCards, so both methods
        // key on the same product ID for a given device.
        val productId = device.getValue(Property.PRODUCT_ID, 0)
        preferencesLazy.value.clearEducationCardState(productId)
        if (selectedCards != null) {
            // Either mute card triggers this reset. For example, [MUTE_DEFAULT, END_CALL_CONFIG]
            // clears the mute state, sets mute pending to false and clears the end-call state. A
            // list without call cards clears only the education state.
            if (selectedCards.contains(CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG) || selectedCards.contains(CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_DEFAULT)) {
                // reset the mute call control prefs
                preferencesLazy.value.clearMuteCallControlState(productId)
                // Runs after the mute state clear, leaving the pending flag explicitly false for
                // this product.
                preferencesLazy.value.setMuteCallControlPending(productId, false)
            }
            if (selectedCards.contains(CardType.MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG)) {
                // reset the end call control prefs
                preferencesLazy.value.clearEndCallControlState(productId)
            }
        }
    }
}
