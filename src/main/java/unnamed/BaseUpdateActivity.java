package unnamed;

/**
 * Common ancestor of BaseActivity and BaseToolbarActivity: the screens that react to app-update
 * state.
 */
public abstract class BaseUpdateActivity extends ContextHost {
}
