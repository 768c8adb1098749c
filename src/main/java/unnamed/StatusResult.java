package unnamed;

/** A published status; screens close once it is no longer active. */
public class StatusResult extends Result {
    public boolean active;
}
