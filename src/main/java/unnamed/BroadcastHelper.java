package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Two small holders that share this class. Built with a context, it hands the screens the app's
 * string and drawable lookups (a BeatsStringResolver and a DrawableProvider). Built with a kind
 * and a flag, it is a screen's view binding: its root and the views the screen reads.
 */
public final class BroadcastHelper {
    public final int kind;
    public Object stringResolver;
    public Object drawableProvider;
    public View root;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object titleView;
    public Object descriptionView;
    public Object confirmButton;
    public Object cancelButton;
    public Object container;
    public Object closeButton;
    public Object loadingView;
    public Object containerLayout;
    public Object rootLayout;
    public Object button;
    /** Built with a context: the card media lookups and the strings, as the education cards' view model reads them. */
    public EducationCardProvider2 mediaProvider;
    public BeatsStringResolver textResolver;

    public BroadcastHelper(Context context, int kind) {
        this.kind = kind;
        BeatsStringResolver strings = new BeatsStringResolver();
        strings.context = context;
        this.stringResolver = strings;
        this.textResolver = strings;
        this.mediaProvider = ResourceHelper.getInstance(context).store;
        this.drawableProvider = new DrawableProvider(context);
    }

    public BroadcastHelper(int kind, boolean unused) {
        this.kind = kind;
    }
}
