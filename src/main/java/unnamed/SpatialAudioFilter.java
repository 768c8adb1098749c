/*
 * Decides whether an audio track format passes a spatialization-aware filter. When
 * parameters.allowCenter is false, or the selector's override is true, every format passes.
 * Otherwise formats with unknown, one or two channels pass. AC-3, E-AC-3, AC-4 and E-AC-3 JOC pass
 * when there is no supported spatializer. Any other multichannel format passes only if the
 * platform Spatializer is available, enabled and reports that the format can be spatialized.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.Spatializer;

import java.util.Objects;

public final  class SpatialAudioFilter implements ObjectPredicate {
   public TrackSelector trackSelector;
   public DisplaySettings parameters;


   public final boolean apply(Object object) {
      AudioTrackFormat format = (AudioTrackFormat)object;
      TrackSelector trackSelector = this.trackSelector;
      DisplaySettings parameters = this.parameters;
      trackSelector.getClass();
      if (parameters.allowCenter) {
         Boolean override = trackSelector.spatializationOverride;
         if (override != null && override.booleanValue()) {
            return true;
         }
         int channelCount = format.channelCount;
         String mimeType = format.sampleMimeType;
         // -1 marks an unknown channel count. Example: 2 channels passes here, while 6 goes on to
         // the checks below.
         if (channelCount == -1 || channelCount <= 2) {
            return true;
         }
         
         if (mimeType != null) {
            // For these four types a missing or unsupported spatializer lets the track pass. With
            // a supported one, they fall through to the same checks as any other type.
            switch(mimeType) {
            case "audio/ac3":
            case "audio/eac3":
            case "audio/ac4":
            case "audio/eac3-joc":
               if(trackSelector.spatializer == null || !trackSelector.spatializer.supported){
                  return true;
               }
               break;
            }
         }

         SpatializerHolder holder = trackSelector.spatializer;
         if (holder != null && holder.supported) {
            Spatializer spatializer = (Spatializer)holder.spatializer;
            if (spatializer != null && spatializer.isAvailable()) {
               spatializer = (Spatializer)trackSelector.spatializer.spatializer;
               if (spatializer != null && spatializer.isEnabled()) {
                  holder = trackSelector.spatializer;
                  AudioAttributesHolder audioAttributes = trackSelector.audioAttributes;
                  Spatializer target = (Spatializer)holder.spatializer;
                  boolean canBeSpatialized;
                  if (target != null && holder.supported && target.isAvailable() && target.isEnabled()) {
                     int channels = format.channelCount;
                     // Channel counts are remapped before the mask is built: E-AC-3 JOC with 16
                     // becomes 12, IAMF with an unknown count becomes 6, and AC-4 with 18 or 21
                     // becomes 24.
                     if (Objects.equals(mimeType, "audio/eac3-joc")) {
                        if (channels == 16) {
                           channels = 12;
                        }
                     } else if (Objects.equals(mimeType, "audio/iamf")) {
                        if (channels == -1) {
                           channels = 6;
                        }
                     } else if (Objects.equals(mimeType, "audio/ac4")) {
                        if (channels == 18 || channels == 21) {
                           channels = 24;
                        }
                     }

                     int channelMask = BrowserConstants.channelMask(channels);
                     // A mask of 0 is treated as not spatializable, without asking the
                     // Spatializer.
                     if (channelMask != 0) {
                        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT, and the sample rate is set
                        // only when it is known, that is, not -1.
                        AudioFormat.Builder builder = (new AudioFormat.Builder()).setEncoding(2).setChannelMask(channelMask);
                        int sampleRate = format.sampleRate;
                        if (sampleRate != -1) {
                           builder.setSampleRate(sampleRate);
                        }

                        target = (Spatializer)holder.spatializer;
                        target.getClass();
                        canBeSpatialized = target.canBeSpatialized(audioAttributes.getAudioAttributes(), builder.build());
                     } else {
                        canBeSpatialized = false;
                     }
                  } else {
                     canBeSpatialized = false;
                  }

                  if (canBeSpatialized) {
                     return true;
                  }
               }
            }
         }

         // A multichannel format reaches this point only when spatialization was not confirmed, so
         // it is rejected.
         return false;
      } else {
         return true;
      }
   }
}
