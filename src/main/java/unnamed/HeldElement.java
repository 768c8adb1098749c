package unnamed;

/** An element ElementHolder holds; its callers read nothing from it. */
public interface HeldElement {
}
