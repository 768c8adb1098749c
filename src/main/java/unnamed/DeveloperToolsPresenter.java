package unnamed;

/**
 * The developer tools' presenter as DeviceEventHandler uses it: adds one message (command, its
 * name and description when known, and its bytes in hex) to the log it shows.
 */
public interface DeveloperToolsPresenter {
    void addMessage(int command, String name, String description, String hex);
}
