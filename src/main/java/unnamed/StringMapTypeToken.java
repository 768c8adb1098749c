/*
 * Fixes the TypeHolder type argument to a map of String keys and String values.
 */
package unnamed;

import java.util.Map;

class StringMapTypeToken extends TypeHolder<Map<String, String>> {
    public StringMapTypeToken() {
    }
}
