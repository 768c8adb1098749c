package unnamed;

/**
 * Told when a battery of a battery layout is tapped.
 */
public interface BatteryClickListener {
}
