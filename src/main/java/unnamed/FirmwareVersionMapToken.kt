package unnamed

import com.google.gson.reflect.TypeToken

/** Gson's type of the friendly-version map (serial number to version) kept under key_firmware_friendly_version. */
class FirmwareVersionMapToken : TypeToken<HashMap<String, String>>()
