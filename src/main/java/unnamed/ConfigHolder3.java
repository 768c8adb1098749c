package unnamed;

/**
 * Holds a mutable CardConfig with no logic of its own. config stays null until assigned.
 */
public final class ConfigHolder3 implements ConfigSource {
    public CardConfig config;
}
