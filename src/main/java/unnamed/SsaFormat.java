/*
 * Parses a subtitle "Format:" line into the column positions of the layer, start, end, style and
 * text fields, plus the column count. The result is null unless start, end and text are all
 * present.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.invoke.VarHandle;

public final class SsaFormat {
    public int endTimeIndex;
    public int fieldCount;
    public int layerIndex;
    public int startTimeIndex;
    public int styleIndex;
    public int textIndex;

    public SsaFormat(int layerIndex, int startTimeIndex, int endTimeIndex, int styleIndex, int textIndex, int fieldCount) {
        this.layerIndex = layerIndex;
        this.startTimeIndex = startTimeIndex;
        this.endTimeIndex = endTimeIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    public static SsaFormat parseFormat(String formatLine) {
        // The line must begin with "Format:", case-sensitive.
        ArgumentChecks.checkArgument(formatLine.startsWith("Format:"));
        // Columns are split on commas, then trimmed and lowercased before matching. Unknown names
        // are skipped, and a repeated name keeps its last position. For example, "Format: Layer,
        // Start, End, Style, Name, Text" gives layer 0, start 1, end 2, style 3, text 5 and
        // fieldCount 6.
        String[] keys = TextUtils.split(formatLine.substring("Format:".length()), ",");
        int layerIndex = -1;
        int startTimeIndex = -1;
        int endTimeIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for (int i = 0; i < keys.length; ++i) {
            switch (ButtonModeUtils.toLowerInvariant(keys[i].trim())) {
                case "layer":
                    layerIndex = i;
                    break;
                case "start":
                    startTimeIndex = i;
                    break;
                case "end":
                    endTimeIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
            }
        }
        // layer and style may stay -1 in the result. A missing start, end or text returns null.
        if (startTimeIndex != -1 && endTimeIndex != -1 && textIndex != -1) {
            SsaFormat format = new SsaFormat();
            format.layerIndex = layerIndex;
            format.startTimeIndex = startTimeIndex;
            format.endTimeIndex = endTimeIndex;
            format.styleIndex = styleIndex;
            format.textIndex = textIndex;
            format.fieldCount = keys.length;
            // Orders the field writes before the object is returned.
            VarHandle.storeStoreFence();
            return format;
        }
        return null;
    }

    public SsaFormat() {}
}
