package unnamed;

import android.content.Context;

import com.apple.vienna.v4.application.general.ViennaApp;

/**
 * The core settings LocationHelper reads: the application context, which ViennaApp's context
 * holder (MultiRoleHolder kind 0) keeps from onCreate on.
 */
public final class CoreConfig {
    private static final CoreConfig INSTANCE = new CoreConfig();

    public static CoreConfig getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return (Context) ViennaApp.contextHolder.primary;
    }
}
