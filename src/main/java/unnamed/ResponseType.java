package unnamed;

/** Who answers a popup card button's press: SELF, the card itself. */
public enum ResponseType {
    SELF
}
