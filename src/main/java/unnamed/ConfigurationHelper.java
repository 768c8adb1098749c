package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The device's name rules (ServiceFactory kind 5): a name is saved only when it is not blank,
 * fits the device's 30 UTF-8 bytes and differs from the current one.
 */
public final class ConfigurationHelper {
    public static final int MAX_NAME_BYTES = 30;
    public ResourceHelper resourceHelper;

    public ValidationState validate(String name, String currentName) {
        if (name.trim().isEmpty()) {
            return ValidationState.EMPTY;
        }
        if (name.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES) {
            return ValidationState.TOO_LONG;
        }
        return name.equals(currentName) ? ValidationState.UNCHANGED : ValidationState.VALID;
    }
}
