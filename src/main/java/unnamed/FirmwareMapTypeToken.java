/*
 * Captures the generic type Map<String, Firmware> so Gson can deserialize a JSON object into that
 * map type.
 */
package unnamed;

import com.apple.vienna.v4.coreutil.model.data.Firmware;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class FirmwareMapTypeToken extends TypeToken<Map<String, Firmware>> {
    public FirmwareMapTypeToken() {}
}
