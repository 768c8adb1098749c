/*
 * Turns device states, features and settings rows into localized display text by choosing a string
 * resource for each case and resolving it through the held Context. Most lookups go through
 * getStringOrDefault, where -1 means "no resource" and yields the caller's fallback, usually null.
 * The others call StringUtils.getString or the Context's resources directly. Settings rows use
 * three parallel switches over FeatureKind, one each for header, body and button labels, which
 * getTitle, getBody and getActions expose. A new FeatureKind constant may therefore need an entry
 * in each switch.
 */
package unnamed;

import android.content.Context;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BeatsStringResolver {
    public Context context;

    /**
     * -1 is the only sentinel; any other value, even an id with no resource behind it, is looked
     * up, and Context.getString throws Resources.NotFoundException for an unknown id.
     */
    public final String getStringOrDefault(
            final int resId, final String fallback)
    {
        return resId != -1 ? context.getString(resId) : fallback;
    }

    public final String getAncLabel(int mode)
    {
        final int resId;

        // Only modes 1 and 2 have their own labels; any other mode, for example 0 or 3, gets the
        // noise-off label, so the result is never the null fallback.
        if (mode != 1)
        {
            if (mode != 2)
            {
                resId = R.string.product_cards_anc_noise_off_button;
            }
            else
            {
                resId = R.string.product_cards_transparency_button;
            }
        }
        else
        {
            resId = R.string.product_cards_anc_on_button;
        }

        return this.getStringOrDefault(resId, null);
    }

    public final String getDeviceUnknownName()
    {
        return StringUtils.getString(this.context, R.string.device_unknown_name);
    }

    public final String getFeatureLabel(BeatsDevice.Feature feature)
    {
        final int resId;

        switch (feature)
        {
            case STEREO_MODE:
                resId = R.string.product_cards_stereo_button;
                break;
            case AMPLIFY_MODE:
                resId = R.string.product_cards_amplify_button;
                break;
            case DJ_MODE:
                resId = R.string.product_cards_dj_button;
                break;
            case SHARING:
                resId = R.string.sharing_toggle_button;
                break;
            case SHARING_DJ_MODE:
                resId = R.string.sharing_toggle_button_dj;
                break;
            case SHARING_AMPLIFY_MODE:
                resId = R.string.sharing_toggle_button_amplify;
                break;
            case SHARING_STEREO_MODE:
                resId = R.string.sharing_toggle_button_stereo;
                break;
            case CUE_SOUNDS:
                resId = R.string.product_settings_sounds_sub_header;
                break;
            case ANC:
                resId = R.string.product_cards_anc_button;
                break;
            case AUTO_ANSWER:
                resId = R.string.product_settings_auto_answer_sub_header;
                break;
            case AUTO_PLAY:
                resId = R.string.product_settings_auto_play_sub_header;
                break;
            // Any constant not listed above falls back to the update label instead of failing.
            default:
                resId = R.string.update;
                break;
        }

        // This path has no -1 sentinel, so every branch above must name a real resource.
        return StringUtils.getString(this.context, resId);
    }

    public final String getHeartRateLabel(SealStatus state)
    {
        // A null state throws NullPointerException here, before the switch.
        state.getClass();

        switch (state)
        {
            // The three settled states share one label, and both in-progress states share the
            // activating label.
            case NONE:
            case ACTIVE:
            case INACTIVE:
                return this.getStringOrDefault(R.string.heart_rate_sensor_label, "");
            case ACTIVE_IN_PROGRESS:
            case INACTIVE_IN_PROGRESS:
                return this.getStringOrDefault(R.string.heart_rate_sensor_label_activating, "");
            // Any state not listed yields an empty string rather than null.
            default:
                return "";
        }
    }

    public final String getMediaCallsSubtitle(CardType category)
    {
        final int resId;
        resId = switch (category) {
            // MUTE_DEFAULT has its own subtitle, while any category not listed gets the default
            // subtitle.
            case MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_DEFAULT  -> R.string.media_calls_subcategory_default_education_card_subtitle_with_mute;
            case MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG   -> R.string.media_calls_subcategory_mute_config_education_card_subtitle;
            case MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG -> R.string.media_calls_subcategory_end_call_config_education_card_subtitle;
            default  -> R.string.media_calls_subcategory_default_education_card_subtitle;
        };
        final Context context = this.context;
        // Fetches the application container and fails fast if it is null, before any resource is
        // read.
        AppContainer.getInstance(context).getClass();
        String label = context.getResources().getString(resId);
        label.getClass();

        return label;
    }

    public final String getMediaCallsTitle(CardType category)
    {
        category.getClass();
        final int resId;
        resId = switch (category) {
            // Unlike the subtitle, MUTE_DEFAULT has no title case here and falls through to the
            // default title.
            case MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG -> R.string.media_calls_subcategory_mute_config_education_card_title;
            case MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG -> R.string.media_calls_subcategory_end_call_config_education_card_title;
            default  -> R.string.media_calls_subcategory_default_education_card_title;
        };

        return StringUtils.getString(this.context, resId);
    }

    public final List getSettingsButtonLabels(FeatureKind settingsItem)
    {
        final Context ctx = this.context;
        settingsItem.getClass();
        final int resId;

        // Most rows return a one-element list. A row with no button resource, such as
        // BUTTON_MODE_BASIC, gets a list that holds a single null rather than an empty list.
        switch (settingsItem)
        {
            case UPDATE_AVAILABLE:
                resId = R.string.update;
                break;
            case BREAK_GROUP:
                resId = R.string.product_settings_break_group_button;
                break;
            case FEATURES_CUE_SOUNDS:
                resId = R.string.product_settings_sounds_on_option;
                break;
            case REGISTER:
                resId = R.string.register_button;
                break;
            case EXPLORE_FEATURES:
                resId = R.string.explore;
                break;
            case RENAME:
                resId = R.string.product_settings_rename_button;
                break;
            case BUTTON_CONFIGURATION:
                return CollectionsKt.listOf(new String[] {
                        ctx.getResources().getString(R.string.product_settings_button_configuration_label_1),
                        ctx.getResources().getString(R.string.product_settings_button_configuration_label_2)
                });
            case BUTTON_MODE_ADVANCED:
            // Both button modes share the press-and-hold label.
            case BUTTON_MODE_ASSISTANT_ANC:
                resId = R.string.press_and_hold;
                break;
            case SEAL_TEST:
                resId = R.string.product_settings_seal_test_button;
                break;
            case CALL_CONTROLS:
                return CollectionsKt.listOf(new String[] {
                        ctx.getResources().getString(R.string.product_settings_call_controls_label_1),
                        ctx.getResources().getString(R.string.product_settings_call_controls_label_2)
                });
            case CALL_CONTROLS_V2:
                // The V2 row puts the third label between the first and second, giving three
                // entries in the order 1, 3, 2.
                return CollectionsKt.listOf(new String[] {
                        ctx.getResources().getString(R.string.product_settings_call_controls_label_1),
                        ctx.getResources().getString(R.string.product_settings_call_controls_label_3),
                        ctx.getResources().getString(R.string.product_settings_call_controls_label_2)
                });
            default:
                resId = -1;
        }

        return CollectionsKt.listOf(this.getStringOrDefault(resId, null));
    }

    public final String getSettingsBody(FeatureKind settingsItem)
    {
        settingsItem.getClass();
        int resId;
        // keyed by the constant's declaration position
        resId = switch (settingsItem.ordinal()) {
            // Because the case labels are positions rather than names, reordering or inserting
            // FeatureKind constants silently moves these bodies onto other rows. Positions 6, 8
            // and 9 share one body, and 16 and 17 share another.
            case 6, 8, 9 -> R.string.product_settings_button_configuration_body;
            case 16, 17 -> R.string.product_settings_call_controls_body;
            case 21 -> R.string.product_settings_break_group_body;
            case 22 -> R.string.product_settings_sounds_body;
            case 25 -> R.string.product_settings_register_body;
            case 2 -> R.string.product_settings_product_features_body;
            case 19 -> R.string.product_settings_microphone_body;
            case 1 -> R.string.product_settings_rename_body;
            // Any other position has no body and returns null.
            default -> -1;
        };
        return this.getStringOrDefault(resId, null);
    }

    public final String getSettingsSubHeader(FeatureKind settingsItem)
    {
        settingsItem.getClass();
        int resId;
        resId = switch (settingsItem) {
            case UPDATE_AVAILABLE -> R.string.product_settings_product_update_available_sub_header;
            case BREAK_GROUP -> R.string.product_settings_break_group_sub_header;
            case FEATURES_CUE_SOUNDS -> R.string.product_settings_sounds_sub_header;
            case REGISTER -> R.string.register_title;
            case EXPLORE_FEATURES -> R.string.product_settings_product_features_sub_header;
            case MICROPHONE -> R.string.product_settings_microphone_sub_header;
            case RENAME -> R.string.product_settings_rename_sub_header;
            case FEATURES_IN_EAR_DETECTION -> R.string.product_settings_automatic_ear_detection_sub_header;
            case FEATURES_AUTO_PLAY -> R.string.product_settings_auto_play_sub_header;
            case FEATURES_AUTO_ANSWER -> R.string.product_settings_auto_answer_sub_header;
            case BUTTON_CONFIGURATION -> R.string.product_settings_button_configuration_sub_header;
            case ONE_BUD_ANC -> R.string.product_settings_one_bud_anc_sub_header;
            case BUTTON_MODE_ADVANCED -> R.string.noise_control_and_volume;
            case BUTTON_MODE_BASIC -> R.string.voice_assistant_and_volume;
            case SEAL_TEST -> R.string.product_settings_seal_test_sub_head;
            case TONE_VOLUME -> R.string.product_settings_tone_volume_header;
            // Both call-control rows share one header.
            case CALL_CONTROLS, CALL_CONTROLS_V2 -> R.string.product_settings_call_controls_header;
            case COMPANION -> R.string.product_settings_companion_device_optimization_header;
            case IN_CASE_TONE -> R.string.product_settings_in_case_tones_header;
            case BUTTON_MODE_ASSISTANT_ANC -> R.string.product_settings_button_mode_assistant_anc_header;
            // Every constant not listed has no header and returns null.
            default -> -1;
        };
        return this.getStringOrDefault(resId, null);
    }

    public final String getSharingGroupName(String groupName)
    {
        // The group name is passed unchanged as the format argument of the sharing template.
        groupName = this.context.getString(R.string.sharing_group_name, groupName);
        groupName.getClass();

        return groupName;
    }

    /** The settings row's header (getSettingsSubHeader). */
    public final String getTitle(FeatureKind settingsItem)
    {
        return this.getSettingsSubHeader(settingsItem);
    }

    /** The settings row's body (getSettingsBody). */
    public final String getBody(FeatureKind settingsItem)
    {
        return this.getSettingsBody(settingsItem);
    }

    /** The settings row's button labels (getSettingsButtonLabels). */
    public final List getActions(FeatureKind settingsItem)
    {
        return this.getSettingsButtonLabels(settingsItem);
    }

    /** The name shown for a product that reports none (getDeviceUnknownName). */
    public final String getDefaultProductName()
    {
        return this.getDeviceUnknownName();
    }
}
