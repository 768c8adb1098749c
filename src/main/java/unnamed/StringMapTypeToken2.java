/*
 * Subclass of TypeCapture that fixes the captured type argument to Map<String, String>.
 */
package unnamed;

import java.util.Map;

class StringMapTypeToken2 extends TypeCapture<Map<String, String>>
{
    public StringMapTypeToken2()
    {
    }
}
