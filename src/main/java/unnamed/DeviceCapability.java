/*
 * Lists the capability flags a device can report and translates each one into the matching
 * BeatsDevice.Feature that the rest of the app tests with containsFeature. mapCapabilityToFeature
 * is the only translation; it returns null for capabilities that have no feature counterpart, so
 * callers must handle a null result. getEntries exposes the constants in declaration order as a
 * Kotlin EnumEntries list.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import com.apple.vienna.v4.application.managers.BeatsDevice;

public enum DeviceCapability {
   CAP_DEVICE_RENAME,
   CAP_DEVICE_USER_FW_UPDATE,
   CAP_DEVICE_SILIENT_FW_UPDATE,
   CAP_DEVICE_BATT_INFO,
   CAP_DEVICE_CASE_INFO,
   CAP_DEVICE_LISTENING_MODE,
   CAP_DEVICE_AWARENESS,
   CAP_DEVICE_TURN_ON_OF_SOUNDS,
   CAP_DEVICE_AMPLIFY_MODE,
   CAP_DEVICE_STEREO_MODE,
   CAP_DEVICE_DJ_MODE,
   CAP_DEVICE_CAPTURE_LOGS,
   CAP_DEVICE_IN_EAR_DETECTION,
   CAP_DEVICE_MICROPHONE,
   CAP_DEVICE_ACTION_TO_START_UPDATE,
   CAP_DEVICE_SEAL_TEST,
   CAP_DEVICE_LOCATION,
   CAP_DEVICE_BUDS_IN_EAR_ANC,
   CAP_DEVICE_ONE_BUD_ANC,
   CAP_DEVICE_SERIAL_NUMBER_SYSTEM,
   CAP_DEVICE_SERIAL_NUMBER_FULL_SET,
   CAP_DEVICE_BUTTON_MODE_ADVANCED,
   CAP_DEVICE_BUTTON_MODE,
   CAP_DEVICE_FAST_PAIR,
   CAP_DEVICE_TRANSFER_OVER_GATT,
   CAP_DEVICE_AUTO_PLAY,
   CAP_DEVICE_AUTO_ANSWER,
   CAP_DEVICE_PERSONALIZATION,
   CAP_DEVICE_LOCAL_SOUND_VOLUME,
   CAP_DEVICE_CALL_MANAGEMENT,
   CAP_DEVICE_CACHED_BUTTON_MODE_ADVANCED,
   CAP_DEVICE_BYTE_EXTENSION,
   CAP_DEVICE_LISTENING_MODE_ROTATION,
   CAP_DEVICE_MUTE_CONTROL_SUPPORT,
   CAP_DEVICE_IN_CASE_TONES,
   CAP_DEVICE_BUTTON_MODE_BASIC,
   CAP_DEVICE_HRS,
   CAP_DEVICE_GAPA_SUPPORT,
   CAP_DEVICE_BUTTON_MODE_ASSISTANT_ANC,
   CAP_DEVICE_UNTETHERED,
   CAP_BATT_INFO_V2,
   CAP_DEVICE_IN_CASE_TONE_VOLUME;

   /**
    * Built once from values(), so getEntries does not copy the constants array on each call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   /**
    * Several names differ between the two enums, so each pair is listed explicitly rather than
    * matched by name; for example CAP_DEVICE_LISTENING_MODE maps to ANC and CAP_DEVICE_AWARENESS
    * to TRANSPARENCY.
    */
   public final BeatsDevice.Feature mapCapabilityToFeature() {
      BeatsDevice.Feature feature;
      switch (this) {
         // The case order here does not follow declaration order; a switch on an enum picks the
         // case by constant, so reordering cases changes nothing.
         case CAP_DEVICE_ONE_BUD_ANC:
            feature = BeatsDevice.Feature.ONE_BUD_ANC;
            break;
         case CAP_DEVICE_HRS:
            feature = BeatsDevice.Feature.HEART_RATE_SENSOR;
            break;
         case CAP_DEVICE_GAPA_SUPPORT:
            feature = BeatsDevice.Feature.GAPA;
            break;
         case CAP_BATT_INFO_V2:
            feature = BeatsDevice.Feature.BATT_INFO_V2;
            break;
         case CAP_DEVICE_IN_CASE_TONES:
            feature = BeatsDevice.Feature.IN_CASE_TONES;
            break;
         case CAP_DEVICE_IN_CASE_TONE_VOLUME:
            feature = BeatsDevice.Feature.IN_CASE_TONE_VOLUME;
            break;
         case CAP_DEVICE_RENAME:
            feature = BeatsDevice.Feature.RENAME;
            break;
         case CAP_DEVICE_USER_FW_UPDATE:
            feature = BeatsDevice.Feature.FIRMWARE;
            break;
         // These five capabilities have no feature counterpart, so they yield null; a caller that
         // collects features from capabilities should skip these nulls rather than add them.
         case CAP_DEVICE_SILIENT_FW_UPDATE:
         case CAP_DEVICE_BATT_INFO:
         case CAP_DEVICE_CASE_INFO:
         case CAP_DEVICE_CAPTURE_LOGS:
         case CAP_DEVICE_BYTE_EXTENSION:
            feature = null;
            break;
         case CAP_DEVICE_LISTENING_MODE:
            feature = BeatsDevice.Feature.ANC;
            break;
         case CAP_DEVICE_AWARENESS:
            feature = BeatsDevice.Feature.TRANSPARENCY;
            break;
         case CAP_DEVICE_TURN_ON_OF_SOUNDS:
            feature = BeatsDevice.Feature.CUE_SOUNDS;
            break;
         case CAP_DEVICE_AMPLIFY_MODE:
            feature = BeatsDevice.Feature.AMPLIFY_MODE;
            break;
         case CAP_DEVICE_STEREO_MODE:
            feature = BeatsDevice.Feature.STEREO_MODE;
            break;
         case CAP_DEVICE_DJ_MODE:
            feature = BeatsDevice.Feature.DJ_MODE;
            break;
         case CAP_DEVICE_IN_EAR_DETECTION:
            feature = BeatsDevice.Feature.IN_EAR_DETECTION;
            break;
         case CAP_DEVICE_MICROPHONE:
            feature = BeatsDevice.Feature.MICROPHONE;
            break;
         case CAP_DEVICE_ACTION_TO_START_UPDATE:
            feature = BeatsDevice.Feature.ACTION_TO_START_UPDATE;
            break;
         case CAP_DEVICE_SEAL_TEST:
            feature = BeatsDevice.Feature.SEAL_TEST;
            break;
         case CAP_DEVICE_LOCATION:
            feature = BeatsDevice.Feature.LOCATION;
            break;
         case CAP_DEVICE_BUDS_IN_EAR_ANC:
            feature = BeatsDevice.Feature.BUDS_IN_EAR_ANC;
            break;
         // The system-level serial number capability maps to SERIAL_NUMBER_FALLBACK, while the
         // full-set capability maps to FULL_SET_SERIAL_NUMBERS.
         case CAP_DEVICE_SERIAL_NUMBER_SYSTEM:
            feature = BeatsDevice.Feature.SERIAL_NUMBER_FALLBACK;
            break;
         case CAP_DEVICE_SERIAL_NUMBER_FULL_SET:
            feature = BeatsDevice.Feature.FULL_SET_SERIAL_NUMBERS;
            break;
         case CAP_DEVICE_BUTTON_MODE_ADVANCED:
            feature = BeatsDevice.Feature.BUTTON_MODE_ADVANCED;
            break;
         case CAP_DEVICE_BUTTON_MODE:
            feature = BeatsDevice.Feature.BUTTON_MODE;
            break;
         case CAP_DEVICE_FAST_PAIR:
            feature = BeatsDevice.Feature.FAST_PAIR;
            break;
         case CAP_DEVICE_TRANSFER_OVER_GATT:
            feature = BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT;
            break;
         case CAP_DEVICE_AUTO_PLAY:
            feature = BeatsDevice.Feature.AUTO_PLAY;
            break;
         case CAP_DEVICE_AUTO_ANSWER:
            feature = BeatsDevice.Feature.AUTO_ANSWER;
            break;
         case CAP_DEVICE_PERSONALIZATION:
            feature = BeatsDevice.Feature.PERSONALIZATION;
            break;
         // The local sound volume capability is reported as TONE_VOLUME, separate from
         // IN_CASE_TONE_VOLUME above.
         case CAP_DEVICE_LOCAL_SOUND_VOLUME:
            feature = BeatsDevice.Feature.TONE_VOLUME;
            break;
         // Call management becomes END_CALL_CONTROL, while CAP_DEVICE_MUTE_CONTROL_SUPPORT below
         // becomes END_CALL_CONTROL_V2; ProductCardBuilder treats V2 as the mute-control variant
         // and prefers it when both are present.
         case CAP_DEVICE_CALL_MANAGEMENT:
            feature = BeatsDevice.Feature.END_CALL_CONTROL;
            break;
         case CAP_DEVICE_CACHED_BUTTON_MODE_ADVANCED:
            feature = BeatsDevice.Feature.CACHED_BUTTON_MODE_ADVANCED;
            break;
         case CAP_DEVICE_LISTENING_MODE_ROTATION:
            feature = BeatsDevice.Feature.LISTENING_MODE_ROTATION;
            break;
         case CAP_DEVICE_MUTE_CONTROL_SUPPORT:
            feature = BeatsDevice.Feature.END_CALL_CONTROL_V2;
            break;
         case CAP_DEVICE_BUTTON_MODE_BASIC:
            feature = BeatsDevice.Feature.BUTTON_MODE_BASIC;
            break;
         case CAP_DEVICE_BUTTON_MODE_ASSISTANT_ANC:
            feature = BeatsDevice.Feature.BUTTON_MODE_ASSISTANT_ANC;
            break;
         case CAP_DEVICE_UNTETHERED:
            feature = BeatsDevice.Feature.UNTETHERED;
            break;
         // Any constant without its own case also yields null, the same result as the five
         // unmapped capabilities.
         default:
            feature = null;
      }

      return feature;
   }
}
