/*
 * Holds one mutable BroadcastHelper reference in its payload field.
 */
package unnamed;

public final class ConfigHolder {
    public BroadcastHelper payload;
}
