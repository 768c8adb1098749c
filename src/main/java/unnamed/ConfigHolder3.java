package unnamed;

/**
 * Holds a mutable CardConfig with no logic of its own. config stays null until assigned.
 * (The device card's StateChangedListener of its listening mode slider: config is the card fragment.)
 */
public final class ConfigHolder3 implements StateChangedListener {
    public BeatsCardFragment config;
}
