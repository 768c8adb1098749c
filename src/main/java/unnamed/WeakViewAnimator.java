/*
 * Forwards animation settings to a view held only by a weak reference, so it never keeps the view
 * alive. Each call is silently skipped once the view has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
   public WeakReference viewRef;

   public final void setAlpha(float value) {
      View view = (View)this.viewRef.get();
      if (view != null) {
         view.animate().alpha(value);
      }

   }

   public final void cancelAnimation() {
      View view = (View)this.viewRef.get();
      if (view != null) {
         view.animate().cancel();
      }

   }

   public final void setDuration(long value) {
      View view = (View)this.viewRef.get();
      if (view != null) {
         view.animate().setDuration(value);
      }

   }

   public final void setListener(ViewAnimatorListener value) {
      View view = (View)this.viewRef.get();
      if (view != null) {
         // A non-null listener is wrapped in a bridge that also carries the view; null clears any
         // listener set earlier.
         if (value != null) {
            view.animate().setListener(new AnimatorListenerBridge(value, view, 2));
            return;
         }
         view.animate().setListener(null);
      }

   }

   public final void setUpdateListener(ServiceAdapter value) {
      View view = (View)this.viewRef.get();
      if (view != null) {
         UpdateListenerAdapter updateListener;
         if (value != null) {
            // Follows the same pattern as setListener: the adapter holds the callback and the
            // view, and null removes the update listener.
            updateListener = new UpdateListenerAdapter(2);
            updateListener.callback = value;
            updateListener.view = view;
            VarHandle.storeStoreFence();
         } else {
            updateListener = null;
         }

         view.animate().setUpdateListener(updateListener);
      }

   }

   public final void setTranslationY(float value) {
      View view = (View)this.viewRef.get();
      if (view != null) {
         view.animate().translationY(value);
      }

   }
}
