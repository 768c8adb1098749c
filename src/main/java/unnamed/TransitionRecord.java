/*
 * Plain holder tying a view and tag to its captured values, window id, transition and animator,
 * with no logic of its own.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionRecord {
    public View view;
    public String tag;
    public CapturedValues values;
    public WindowId windowId;
    public SceneTransition transition;
    public Animator animator;
}
