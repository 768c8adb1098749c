/*
 * Callback pair reporting connection and disconnection, each with one boolean argument.
 */
package unnamed;

public interface ConnectionListener {
    void onConnected(boolean value);

    void onDisconnected(boolean value);

}
