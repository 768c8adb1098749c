/*
 * Builds scored audio track candidates for one track group. create copies the configured fields
 * into locals and prepares a SpatialAudioFilter from the selector and parameters. For each track
 * index below trackGroup.a, it then scores the format against preferred languages, system locales,
 * preferred MIME types, channel and bitrate limits, and support bits. Each TrackCandidate is
 * passed to builder.b, and the result of builder.f is returned. The fields must be set before
 * create is called, and formatSupports needs an entry for every track index.
 */
package unnamed;

import android.content.res.Resources;

import java.lang.invoke.VarHandle;

public final class TrackSelectionFactory implements TrackSelectorFactory {
    public TrackSelectorHolder factory;
    public DisplaySettings selectionParameters;
    public boolean allowMixedMimeType;
    public int[] parameters;

    @Override // unnamed.TrackSelectorFactory
    public final er3 create(int index, d05 trackGroup, int[] formatSupports) {
        TrackSelectorHolder trackSelectorHolder = this.factory;
        DisplaySettings selectionParameters = this.selectionParameters;
        boolean allowMixedMimeType = this.allowMixedMimeType;
        int[] parameters = this.parameters;
        // Null check on the selector: a null factory throws NullPointerException before any work
        // is done.
        trackSelectorHolder.getClass();
        SpatialAudioFilter spatialAudioFilter = new SpatialAudioFilter();
        spatialAudioFilter.selector = trackSelectorHolder;
        spatialAudioFilter.parameters = selectionParameters;
        // Keeps the filter's field stores ahead of all later stores, so the filter is seen fully
        // set up.
        VarHandle.storeStoreFence();
        int rendererParameter = parameters[index];
        f72 builder = j72.i();
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            int support = formatSupports[trackIndex];
            TrackCandidate trackCandidate = new TrackCandidate(index, trackGroup, trackIndex);
            trackCandidate.parameters = selectionParameters;
            boolean allowBottom = selectionParameters.allowBottom;
            j72 preferredMimeTypes = selectionParameters.preferredMimeTypes;
            j72 preferredLanguages = selectionParameters.preferredLanguages;
            // Mask for the top support level: 24 when allowBottom is set, otherwise 16.
            int requiredSupportMask = allowBottom ? 24 : 16;
            trackCandidate.pending = false;
            AudioTrackFormat audioTrackFormat = trackCandidate.format;
            String codecs = audioTrackFormat.codecs;
            int channelCount = audioTrackFormat.channelCount;
            String sampleMimeType = audioTrackFormat.sampleMimeType;
            int roleFlags = audioTrackFormat.roleFlags;
            trackCandidate.codecMatch = TrackSelectorHolder.getCodecMatch(codecs);
            trackCandidate.formatSupport = go.n(support, false);
            int languageIndex = 0;
            int languageScore;
            // The first preferred language with a positive score wins; with none, the index is
            // Integer.MAX_VALUE and the score 0. For preferences en and fr where only fr scores 3,
            // the result is index 1 and score 3.
            while (true) {
                if (languageIndex >= preferredLanguages.size()) {
                    languageIndex = Integer.MAX_VALUE;
                    languageScore = 0;
                    break;
                }
                languageScore = TrackSelectorHolder.getLanguageMatch(audioTrackFormat, (String) preferredLanguages.get(languageIndex), false);
                if (languageScore > 0) {
                    break;
                }
                languageIndex++;
            }
            trackCandidate.languageIndex = languageIndex;
            trackCandidate.languageScore = languageScore;
            trackCandidate.roleMatch = roleFlags != 0 && roleFlags == 0 ? Integer.MAX_VALUE : Integer.bitCount(0);
            trackCandidate.selectionScore = TrackSelectorHolder.getRoleScore(audioTrackFormat, selectionParameters.preferredRoleFlags);
            // A format with no role flags, or with the lowest role bit set, counts as the default
            // role.
            trackCandidate.isDefaultRole = roleFlags == 0 || (roleFlags & 1) != 0;
            trackCandidate.isForced = (audioTrackFormat.selectionFlags & 1) != 0;
            boolean isSpatialAudio;
            // Only the three listed MIME types count as spatial; a null MIME type does not.
            if (sampleMimeType != null) {
                switch (sampleMimeType) {
                    case "audio/eac3-joc":
                    case "audio/ac4":
                    case "audio/iamf":
                        isSpatialAudio = true;
                        break;
                    default:
                        isSpatialAudio = false;
                        break;
                }
            } else {
                isSpatialAudio = false;
            }
            trackCandidate.isSpatialAudio = isSpatialAudio;
            int bitrate = audioTrackFormat.bitrate;
            trackCandidate.bitrate = bitrate;
            trackCandidate.sampleRate = audioTrackFormat.sampleRate;
            trackCandidate.channels = channelCount;
            // A value of -1 means unknown and passes its limit; the spatial filter must also
            // accept the format.
            trackCandidate.isWithinLimits = (channelCount == -1 || channelCount <= selectionParameters.maxChannelCount) && (bitrate == -1 || bitrate <= selectionParameters.maxBitrate) && spatialAudioFilter.apply(audioTrackFormat);
            // System locale tags come as one comma-separated string; the limit of -1 keeps
            // trailing empty entries, and each tag is normalized before matching.
            String[] split = Resources.getSystem().getConfiguration().getLocales().toLanguageTags().split(",", -1);
            for (int tagIndex = 0; tagIndex < split.length; tagIndex++) {
                split[tagIndex] = BrowserConstants.normalizeLanguageTag(split[tagIndex]);
            }
            int localeIndex = 0;
            int localeScore;
            // The same first-positive-match search as for preferred languages, run over the system
            // locales.
            while (true) {
                if (localeIndex >= split.length) {
                    localeIndex = Integer.MAX_VALUE;
                    localeScore = 0;
                    break;
                }
                localeScore = TrackSelectorHolder.getLanguageMatch(audioTrackFormat, split[localeIndex], false);
                if (localeScore > 0) {
                    break;
                }
                localeIndex++;
            }
            trackCandidate.localeIndex = localeIndex;
            trackCandidate.localeScore = localeScore;
            int mimeTypeIndex = 0;
            // Gives the exact match position in the preferred MIME list; no match, or a null MIME
            // type, gives Integer.MAX_VALUE.
            while (true) {
                if (mimeTypeIndex >= preferredMimeTypes.size()) {
                    mimeTypeIndex = Integer.MAX_VALUE;
                    break;
                }
                if (sampleMimeType != null && sampleMimeType.equals(preferredMimeTypes.get(mimeTypeIndex))) {
                    break;
                }
                mimeTypeIndex++;
            }
            trackCandidate.mimeTypeIndex = mimeTypeIndex;
            // Bits 128 and 256 are tested together: support 128 gives true and support 384 gives
            // false. Bit 64 alone sets the software flag.
            trackCandidate.isHardwareSupported = (support & 384) == 128;
            trackCandidate.isSoftwareSupported = (support & 64) == 64;
            boolean withinLimits = trackCandidate.isWithinLimits;
            DisplaySettings displaySettings = trackCandidate.parameters;
            boolean allowHorizontal = displaySettings.allowHorizontal;
            TrackInfo trackInfo = displaySettings.trackInfo;
            int supportType;
            // Level 0 rejects the track. Level 2 needs the track within limits, a known channel
            // count, allowVertical or no mixed MIME types, and a bit from requiredSupportMask;
            // anything else that passes gets level 1. With allowBottom off the mask is 16, so
            // support 8 cannot reach 2.
            if (!go.n(support, allowHorizontal) || !withinLimits && !displaySettings.allowTop) {
                supportType = 0;
            } else {
                // Throws NullPointerException if the parameters carry no trackInfo.
                trackInfo.getClass();
                supportType = go.n(support, false) && withinLimits && channelCount != -1 && (displaySettings.allowVertical || !allowMixedMimeType) && (support & requiredSupportMask) != 0 ? 2 : 1;
            }
            trackCandidate.supportType = supportType;
            // Keeps the candidate's field stores ahead of handing it to the builder.
            VarHandle.storeStoreFence();
            builder.b(trackCandidate);
        }
        return builder.f();
    }
}
