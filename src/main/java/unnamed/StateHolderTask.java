/*
 * Abstract base whose one untyped state field means different things to different helpers. The
 * list helpers treat it as an ArrayList of SourceEntry, enqueue as a pool deque,
 * isVisibilityUnchanged as an EffectOperation, cancelPending as a PendingTask and build as a
 * LoaderSource. Each helper casts, so state must hold the matching type when it is called.
 */
package unnamed;

import android.view.View;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class StateHolderTask implements FactoryProvider {
   public Object state;

   public StateHolderTask() {
   }

   public StateHolderTask(Object state) {
      this.state = state;
   }

   public StateHolderTask(int mode) {
      // Mode 2 gives a list for source entries, mode 6 a plain object, and any other mode a deque
      // sized for the pool limit of 20.
      switch (mode) {
         case 2:
            state = new ArrayList<>();
            return;
         case 6:
            state = new Object();
            return;
         default: {
            char[] chars = CharConstants.chars;
            state = new ArrayDeque<>(20);
            return;
         }
      }
   }

   abstract public void accept(final ResultEvent event);

   abstract public void attach(final PendingTask task);

   abstract public void bind(final Binding binding);

   abstract public void start();

   abstract public void stop();

   abstract public ArrayList primaryItems();

   abstract public String describe();

   abstract public ArrayList secondaryItems();

   abstract public Function1 callbackFor(Binding binding);

   // walks the node tree and records every node on the path to the target
   public boolean containsTarget(int index, FilterNode filterNode, Object target) {
      // A node with no children counts as a match whatever the target is. An earlier childless
      // node therefore ends the search.
      ArrayList children = filterNode.children;
      if (children == null) {
         addEntry(index, filterNode, null);
         return true;
      }
      int size = children.size();
      for (int n = 0; n < size; n++) {
         Object child = children.get(n);
         if (child instanceof FilterLeaf) {
            // Leaves are matched by identity and not by equals.
            if (child == target) {
               addEntry(0, filterNode, child);
               return true;
            }
         } else {
            if (!(child instanceof FilterNode)) {
               Errors.report(child, "Unexpected child source info ");
               return false;
            }
            if (containsTarget(index, (FilterNode) child, target)) {
               // Entries are added after the recursive call returns, so the list runs from the
               // deepest match up to the root. Example: containsTarget(5, root, t) where root's
               // child A has null children records index 5, then 0.
               addEntry(0, filterNode, child);
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Only the index is kept. filterNode and child are not stored in the entry.
    */
   public void addEntry(int index, FilterNode filterNode, Object child) {
      SourceEntry entry = new SourceEntry(index, null, null);
      ((ArrayList) state).add(entry);
   }

   public void clearState() {
      state = null;
   }

   public boolean isVisibilityUnchanged() {
      EffectOperation operation = (EffectOperation) this.state;
      View view = operation.host.view;
      VisibilityState current;
      if (view != null) {
         VisibilityState.Companion.getClass();
         current = VisibilityStateResolver.fromView(view);
      } else {
         current = null;
      }
      VisibilityState finalState = operation.finalState;
      // Returns false only when the state changed and one side is VISIBLE. A null view with a
      // VISIBLE final state is a change, but two different non-VISIBLE states count as unchanged.
      if (current != finalState) {
         VisibilityState visible = VisibilityState.VISIBLE;
         if (current == visible || finalState == visible) {
            return false;
         }
      }
      return true;
   }

   public void enqueue(PooledItem item) {
      ArrayDeque pool = (ArrayDeque) this.state;
      // Once 20 items are held, further items are dropped and not queued.
      if (pool.size() < 20) {
         pool.offer(item);
      }
   }

   public void cancelPending() {
      TaskBase pending = (PendingTask) this.state;
      if (pending != null) {
         pending.cancel();
      }
   }

   public void addIfMatches(int index, Object marker, FilterNode filterNode, Object other) {
      // areEqual handles null, so a null marker simply does not match DEFAULT.
      if (!Intrinsics.areEqual(marker, Markers.DEFAULT)) {
         return;
      }
      addEntry(index, filterNode, null);
   }

   @Override
   public BuiltLoader build(LoaderRegistry registry) {
      LoaderSource source = (LoaderSource) this.state;
      MultiSourceLoader loader = new MultiSourceLoader(2);
      loader.source = source;
      // The fence orders the write of source before the loader is returned to the caller.
      VarHandle.storeStoreFence();
      return loader;
   }
}
