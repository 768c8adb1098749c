package unnamed;

/**
 * R8 merged several screens' view bindings under this name; kind says whose binding it is (1
 * rename, 2 noise control, 4 sharing reconnect, 3 developer mode). Each binding fills only its own views.
 */
public final class SharingBinding {
    public final int kind;
    public Object root;
    public Object contentLayout;
    public Object closeButton;
    /** Rename. */
    public Object deviceImageView;
    public Object generateButton;
    public Object generateContainer;
    public Object renameErrorView;
    public Object renameInputView;
    public Object saveButton;
    /** Sharing reconnect. */
    public Object loadingView;
    public Object buttonsLayout;
    public Object exitButton;
    public Object reconnectButton;
    public Object sharingImage;
    public Object sharingTitle;

    /** Kind 2: NoiseControlFragment's view binding (the subhead and the three mode rows with their marks). */
    public Object content;
    public Object noiseControlSubHead;
    public Object offLayout;
    public Object offSelectImage;
    public Object onLayout;
    public Object onSelectImage;
    public Object transparencyLayout;
    public Object transparencySelectImage;

    /** The developer-mode screen's title and unattended update status (DebugScreenUpdater). */
    public Object titleView;
    public Object statusView;

    public SharingBinding(int kind) {
        this.kind = kind;
    }
}
