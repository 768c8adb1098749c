package unnamed;

import java.lang.reflect.Type;

/**
 * Reads a value of the reported Type from a ValueReader.
 */
public interface TypeDeserializer {

    Type getType();

    Object deserialize(ValueReader parser);
}
