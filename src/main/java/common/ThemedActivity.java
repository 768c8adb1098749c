package common;

/** An activity whose action bar the product colour helpers style. */
public abstract class ThemedActivity extends WindowActivity {
    private ActionBarHost actionBarHost;

    public ActionBarHost getActionBarHost() {
        if (actionBarHost == null) {
            actionBarHost = new ActionBarHost(this);
        }
        return actionBarHost;
    }
}
