package unnamed;

/** One line of the command console's log: the command id and payload sent (hex), and the device's answer as text and as hex. */
public final class CommandEntry {
    public String command;
    public String payload;
    public String responseText;
    public String responseHex;
}
