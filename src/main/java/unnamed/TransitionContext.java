package unnamed;

/**
 * R8 merged several small holders under this name (view bindings, presenters); kind says which
 * one an instance is, and each role uses only its own fields.
 */
public final class TransitionContext {
    public final int kind;
    /** View bindings: the root view and the bound views. */
    public Object root;
    public Object agreeButton;
    public Object disagreeButton;
    public Object webView;
    /** The fake-device collection's binding (kind 10): add button, device list and empty text. */
    public Object button;
    public Object recycler;
    public Object emptyText;
    /** Presenters: the attached screen (null while detached) and the data it writes. */
    public Object view;
    public Object repository;

    public TransitionContext(int kind) {
        this.kind = kind;
    }
}
