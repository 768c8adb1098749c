/*
 * A one-argument function over FocusEvent whose kind picks the behavior. Kind 0 moves Android view
 * focus into the host's view when neither the view nor its descendants hold focus. It passes the
 * direction and the active focus child's bounds as a hint, and cancels the event if the view
 * refuses. Any other kind only looks up the host's view and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.graphics.Rect;
import android.view.View;

public final class FocusRectLambda extends Lambda implements Function1 {
   public final int kind;
   public final FocusHost host;

   public FocusRectLambda(FocusHost host, int kind) {
      super(1);
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke(Object p1) {
      int kind = this.kind;
      Unit result = Unit.INSTANCE;
      FocusHost host = this.host;
      switch (kind) {
         case 0: {
            FocusEvent it = (FocusEvent) p1;
            View focusedView = ViewLookup.viewOf(host);
            // When the view or a descendant already has focus, nothing is requested and the event
            // is left as it is.
            if (!focusedView.isFocused() && !focusedView.hasFocus()) {
               FocusOwner focusOwner = ((RenderTask) NodeUtils.requireOwner(host)).getFocusOwner();
               View hostView = ViewNodes.requireView(host);
               Integer direction = FocusInterop.toAndroidDirection(it.direction);
               int[] hostLocation = new int[2];
               hostView.getLocationOnScreen(hostLocation);
               int[] viewLocation = new int[2];
               focusedView.getLocationOnScreen(viewLocation);
               FocusTarget active = FocusTargets.activeChild((FocusTarget) ((FocusOwnerState) focusOwner).rootTarget);
               Rect rect = null;
               BoundsRect bounds;
               if (active != null) {
                  bounds = FocusTargets.focusRect(active);
               } else {
                  bounds = null;
               }
               // bounds of the focused child, moved from the host's screen position to the view's
               if (bounds != null) {
                  // Example: host at screen (100, 200), view at (40, 50), bounds.left 10.7 gives
                  // left (int)10.7 + 100 - 40 = 70. The float bounds are truncated before the
                  // offsets are added.
                  rect = new Rect(
                          (int) bounds.left + hostLocation[0] - viewLocation[0],
                          (int) bounds.top + hostLocation[1] - viewLocation[1],
                          (int) bounds.right + hostLocation[0] - viewLocation[0],
                          (int) bounds.bottom + hostLocation[1] - viewLocation[1]);
               }
               // With no active child, rect stays null and focus is requested with only the
               // direction.
               if (!FocusInterop.requestFocus(focusedView, direction, rect)) {
                  it.cancelled = true;
               }
            }
            return result;
         }
         default: {
            FocusEvent it = (FocusEvent) p1;
            ViewLookup.viewOf(host);
            return result;
         }
      }
   }
}
