/*
 * Builds one VideoFormatCandidate per format in a track group, passes each one to the builder from
 * j72.i() and returns what the builder produces. selectFormats takes a viewport size from maxSize,
 * or from constraints when maxSize is null, and derives a pixel-area cap from it with
 * initializeMaxVideoSize. buildVideoCandidate then scores each format against the DisplaySettings
 * limits, the preferred codecs and MIME types, and the renderer support bits.
 */
package unnamed;

import android.graphics.Point;

import java.lang.invoke.VarHandle;

public final class VideoFormatSelector implements TrackSelectorFactory {
    public DisplaySettings constraints;
    public String codecName;
    public int[] profileLevels;
    public Point maxSize;

    @Override
    public final TrackSelectionResult selectFormats(int trackIndex, d05 group, int[] formatSupport) {
        DisplaySettings constraints = this.constraints;
        String codecName = this.codecName;
        int[] profileLevels = this.profileLevels;
        Point maxSize = this.maxSize;
        int profileLevel = profileLevels[trackIndex];
        int maxWidth;
        if (maxSize != null) {
            maxWidth = maxSize.x;
        } else {
            maxWidth = constraints.maxWidth;
        }

        int maxHeight;
        if (maxSize != null) {
            maxHeight = maxSize.y;
        } else {
            maxHeight = constraints.maxHeight;
        }
        boolean swapDimensions = constraints.swapDimensions;
        FormatOrdering ordering = BaseSelector.formatOrdering;

        // The cap is computed only when both viewport dimensions are finite; otherwise it stays
        // Integer.MAX_VALUE and no format is excluded by area.
        int minArea = maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE ? VideoFormatSelector.initializeMaxVideoSize(group, maxWidth, maxHeight, swapDimensions) : Integer.MAX_VALUE;

        f72 builder = j72.i();
        int index = 0;

        for(int length = group.a; index < length; ++index) {
            VideoFormatCandidate candidate = VideoFormatSelector.buildVideoCandidate(trackIndex, group, formatSupport, index, constraints, codecName, minArea);
            builder.b(candidate);
        }

        return builder.f();
    }

    /**
     * Returns the smallest area among formats that reach at least 98% of their viewport-fitted
     * size in both dimensions, or Integer.MAX_VALUE when none qualifies. Formats with a
     * non-positive width or height are skipped.
     */
    private static int initializeMaxVideoSize(d05 trackGroup, int requiredAdaptiveWidth, int requiredAdaptiveHeight, boolean orientationMayChange) {
        int maxPixels = Integer.MAX_VALUE;

        for(int k = 0; k < trackGroup.a; ++k) {
            TrackFormat trackFormat = trackGroup.d[k];
            int currentWidth = trackFormat.width;
            int currentHeight = trackFormat.height;
            if (currentWidth > 0 && currentHeight > 0) {
                int maxWidth;
                int maxHeight;
                // When orientation may change and the format's portrait or landscape shape differs
                // from the viewport's, the viewport's width and height are swapped before fitting.
                if (!orientationMayChange || (currentWidth <= currentHeight) == (requiredAdaptiveWidth <= requiredAdaptiveHeight)) {
                    maxWidth = requiredAdaptiveWidth;
                    maxHeight = requiredAdaptiveHeight;
                } else {
                    maxWidth = requiredAdaptiveHeight;
                    maxHeight = requiredAdaptiveWidth;
                }

                Point maxVideoSize;
                // The format is scaled to fit the viewport with its aspect ratio kept. It is
                // bounded by the viewport width when it is relatively wider, and by the height
                // otherwise.
                if (currentWidth * maxHeight >= currentHeight * maxWidth) {
                    int scaledHeight = MediaUtil.divide(currentHeight * maxWidth, currentWidth);
                    maxVideoSize = new Point(maxWidth, scaledHeight);
                } else {
                    int scaledWidth = MediaUtil.divide(currentWidth * maxHeight, currentHeight);
                    maxVideoSize = new Point(scaledWidth, maxHeight);
                }

                int videoArea = currentWidth * currentHeight;
                // Example: in a 1920x1080 viewport a 1280x720 format fits as 1920x1080 and fails
                // the 98% test because 1280 < 1881. A 1920x1080 format passes and sets the cap to
                // 2073600.
                if (currentWidth >= (int) ((float) maxVideoSize.x * 0.98F) && currentHeight >= (int) ((float) maxVideoSize.y * 0.98F) && videoArea < maxPixels) {
                    maxPixels = videoArea;
                }
            }
        }

        return maxPixels;
    }

    private static VideoFormatCandidate buildVideoCandidate(int trackIndex, d05 group, int[] formatSupport, int containerIndex, DisplaySettings constraints, String mimeType, int maxPixelArea) {
        TrackFormat groupFormat = group.d[containerIndex];
        // An unknown width or height of -1 gives an unknown area, which passes only when there is
        // no cap.
        int pixelArea = groupFormat.width != -1 && groupFormat.height != -1 ? groupFormat.width * groupFormat.height : -1;
        boolean withinCap = maxPixelArea == Integer.MAX_VALUE || pixelArea != -1 && pixelArea <= maxPixelArea;
        int support = formatSupport[containerIndex];
        VideoFormatCandidate candidate = new VideoFormatCandidate(trackIndex, group, containerIndex);
        candidate.settings = constraints;
        boolean allowRight = constraints.allowRight;
        j72 preferredMimes = constraints.preferredMimeTypes;
        j72 preferredCodecs = constraints.preferredCodecNames;
        int supportMask = allowRight ? 24 : 16;
        candidate.checked = false;
        TrackFormat format = candidate.format;
        // withinConstraints requires the cap to pass and every known width, height, frame rate and
        // bitrate to be at or below the DisplaySettings maxima. A value of -1 is treated as
        // unknown and skipped.
        boolean meetsStrict = withinCap;
        if (withinCap) {
            if (format.width != -1 && format.width > constraints.maxVideoWidth) {
                meetsStrict = false;
            }

            if (format.height != -1 && format.height > constraints.maxVideoHeight) {
                meetsStrict = false;
            }

            if (format.frameRate != -1.0F && format.frameRate > constraints.maxFrameRate) {
                meetsStrict = false;
            }

            if (format.bitrate != -1 && format.bitrate > constraints.maxBitrate) {
                meetsStrict = false;
            }
        }

        candidate.withinConstraints = meetsStrict;
        // The same pattern with a floor of 0: withinMinConstraints fails only for a known negative
        // value or a failed cap.
        meetsStrict = withinCap;
        if (withinCap) {
            if (format.width != -1 && format.width < 0) {
                meetsStrict = false;
            }

            if (format.height != -1 && format.height < 0) {
                meetsStrict = false;
            }

            if (format.frameRate != -1.0F && format.frameRate < 0.0F) {
                meetsStrict = false;
            }

            if (format.bitrate != -1 && format.bitrate < 0) {
                meetsStrict = false;
            }
        }

        candidate.withinMinConstraints = meetsStrict;
        candidate.mimeSupported = BaseRenderer.supportsFormat(support, false);
        float frameRate = format.frameRate;
        String sampleMimeType = format.sampleMimeType;
        int bitrate = format.bitrate;
        int selectionFlags = format.selectionFlags;
        // A frame rate counts as high only when it is known and at least 10.
        candidate.highFrameRate = frameRate != -1.0F && frameRate >= 10.0F;
        candidate.bitrate = bitrate;
        candidate.pixelCount = format.width != -1 && format.height != -1 ? format.width * format.height : -1;
        int codecMatch = 0;
        int codecIndex = Integer.MAX_VALUE;

        // codecIndex is the position of the first preferred codec name with a positive support
        // level, and codecMatch holds that level. With no match they stay Integer.MAX_VALUE and 0.
        for(int i = 0; i < preferredCodecs.size(); ++i) {
            int matchState = BaseSelector.supportLevel(format, (String)preferredCodecs.get(i), false);
            if (matchState > 0) {
                codecIndex = i;
                codecMatch = matchState;
                break;
            }
        }

        candidate.codecIndex = codecIndex;
        candidate.codecMatch = codecMatch;
        candidate.penalty = selectionFlags != 0 && selectionFlags == 0 ? Integer.MAX_VALUE : Integer.bitCount(selectionFlags & 0);
        // defaultFlag is set when there are no selection flags or when the lowest flag bit is set.
        candidate.defaultFlag = selectionFlags == 0 || (selectionFlags & 1) != 0;
        candidate.mimeMatch = BaseSelector.supportLevel(format, mimeType, BaseSelector.getCodecInfo(mimeType) == null);
        int mimeIndex = Integer.MAX_VALUE;

        // mimeIndex is the position of the first preferred MIME type equal to the sample MIME
        // type. It is Integer.MAX_VALUE when none matches or when the sample type is null.
        for(int i = 0; i < preferredMimes.size(); ++i) {
            if (sampleMimeType != null && sampleMimeType.equals(preferredMimes.get(i))) {
                mimeIndex = i;
                break;
            }
        }

        candidate.mimeIndex = mimeIndex;
        candidate.orientationMatch = BaseSelector.checkResolution(format, constraints.resolutionLimit);
        candidate.isHdr = (support & 384) == 128;
        candidate.isHardwareAccelerated = (support & 64) == 64;
        // The listed sample MIME types get ranks 1 to 5, and null or any other type gets 0.
        int mimeRank = 0;
        if (sampleMimeType != null) {
            switch (sampleMimeType) {
                case "video/av01":
                    mimeRank = 4;
                    break;
                case "video/avc":
                    mimeRank = 1;
                    break;
                case "video/hevc":
                    mimeRank = 3;
                    break;
                case "video/x-vnd.on2.vp9":
                    mimeRank = 2;
                    break;
                case "video/dolby-vision":
                    mimeRank = 5;
                    break;
                default:
                    mimeRank = 0;
            }
        }

        candidate.dolbyVisionRank = mimeRank;
        boolean withinConstraints = candidate.withinConstraints;
        DisplaySettings candidateSettings = candidate.settings;
        int playbackSupport;
        // playbackSupport is 0 when selection flag 16384 is set or when support fails
        // BaseRenderer.supportsFormat with allowHorizontal. It is also 0 when withinConstraints is
        // false and allowLeft is false.
        if ((selectionFlags & 16384) == 0 && BaseRenderer.supportsFormat(support, candidateSettings.allowHorizontal) && (withinConstraints || candidateSettings.allowLeft)) {
            // It is 2 only when every one of these holds: support passes supportsFormat with
            // false, both limit checks pass, the bitrate is known, and support shares a bit with
            // supportMask (24 with allowRight, 16 without). Every other case that gets this far is
            // 1.
            if (BaseRenderer.supportsFormat(support, false) && candidate.withinMinConstraints && withinConstraints && bitrate != -1 && (support & supportMask) != 0) {
                playbackSupport = 2;
            } else {
                playbackSupport = 1;
            }
        } else {
            playbackSupport = 0;
        }

        candidate.playbackSupport = playbackSupport;
        // The fence makes the candidate's field writes visible before the candidate is returned
        // and shared.
        VarHandle.storeStoreFence();
        return candidate;
    }
}
