/*
 * An animation listener whose id picks the behaviour for the object stored in target. Ids 0 and 1
 * make an owner's contextView visible on start, and at the end restore full alpha and detach the
 * animation. Any other id does nothing on start, and at the end hides the view, dismisses the
 * popup or requests insets on the parent, resets the view, detaches the animation and requests
 * insets on the content root. target must hold the type its id expects before a callback runs, or
 * the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class TransitionAnimatorListener extends AnimationCallbacks {

   public final int id;
   /**
    * Holds a TransitionHolder for id 0, an AppDelegateOwner for id 1 and an ActivityBinding for
    * any other id.
    */
   public Object target;


   public TransitionAnimatorListener(int id) {
      this.id = id;
   }

   @Override
   public final void onEnd() {
      switch(this.id) {
      case 0:
         AppDelegateOwner holderOwner = ((TransitionHolder)this.target).owner;
         holderOwner.contextView.setAlpha(1.0F);
         // Clearing the listener and the animation field drops the owner's link to the finished
         // animation.
         holderOwner.animation.setListener(null);
         holderOwner.animation = null;
         return;
      case 1:
         AppDelegateOwner owner = (AppDelegateOwner)this.target;
         owner.contextView.setAlpha(1.0F);
         owner.animation.setListener(null);
         owner.animation = null;
         return;
      default:
         AppDelegateOwner bindingOwner = (AppDelegateOwner)((ActivityBinding)this.target).host;
         // 8 is View.GONE.
         bindingOwner.contextView.setVisibility(8);
         PopupWindow popup = bindingOwner.popup;
         if(popup != null) {
            popup.dismiss();
         } else {
            // Without a popup, the parent is asked to reapply insets so the layout adjusts to the
            // hidden view.
            if(bindingOwner.contextView.getParent() instanceof View) {
               View parent = (View)bindingOwner.contextView.getParent();
               WeakHashMap registry = ViewStateMap.registry;
               parent.requestApplyInsets();
            }

         }

         bindingOwner.contextView.reset();
         bindingOwner.animation.setListener(null);
         bindingOwner.animation = null;
         View contentRoot = bindingOwner.contentRoot;
         WeakHashMap registry = ViewStateMap.registry;
         // The content root reapplies insets last, after the view is reset and the animation
         // released.
         contentRoot.requestApplyInsets();
      }
   }

   @Override
   public void onStart() {
      switch(this.id) {
      case 0:
         ((TransitionHolder)this.target).owner.contextView.setVisibility(0);
         return;
      case 1:
         AppDelegateOwner owner = (AppDelegateOwner)this.target;
         // 0 is View.VISIBLE, and the parent then reapplies insets for the shown view.
         owner.contextView.setVisibility(0);
         if(owner.contextView.getParent() instanceof View) {
            View parent = (View)owner.contextView.getParent();
            WeakHashMap registry = ViewStateMap.registry;
            parent.requestApplyInsets();
         }
         return;
      default:
      }
   }
}
