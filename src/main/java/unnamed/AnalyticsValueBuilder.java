package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the key/value pairs of an analytics value; build() gives them as "key:value" in the
 * order they were put, separated by commas, for example "color_id:3".
 */
public final class AnalyticsValueBuilder {
    public final Map<String, String> values = new LinkedHashMap<>();

    public String build() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return text.toString();
    }
}
