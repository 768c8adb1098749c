/*
 * Plain mutable holder, with no behaviour, for a TimelineRegistry, a JournalMode, a set of types
 * and five flags.
 */
package unnamed;

import java.util.Set;

public final class SettingsState {
    public TimelineRegistry config;
    public JournalMode filter;
    public Set types;
    public boolean active;
    public boolean visible;
    public boolean locked;
    public boolean pending;
    public boolean enabled;
}
