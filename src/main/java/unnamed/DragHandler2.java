/*
 * Routes Android drag events to a tree of drag target nodes rooted at rootNode. Each event is
 * wrapped in a TransferCallbacks first. On start a visitor walks the tree to decide acceptance,
 * and the nodes in startedNodes are then told the drag started. On end a second visitor walks the
 * tree and startedNodes is cleared. Move, drop, enter and exit go straight to the root node.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import java.lang.invoke.VarHandle;

import kotlin.jvm.internal.Ref;

public final class DragHandler2 implements View.OnDragListener, DragManager {
   public DragTargetNode rootNode;
   public WeakDelegateList startedNodes;
   public DragOwner owner;

   @Override
   public final boolean onDrag(View view, DragEvent event) {
      WeakDelegateList startedNodes = this.startedNodes;
      DragTargetNode rootNode = this.rootNode;
      TransferCallbacks transfer = new TransferCallbacks(2);
      transfer.target = event;
      VarHandle.storeStoreFence();
      // Action values follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6
      // exited; any other value returns false.
      switch (event.getAction()) {
         case 1:
            {
               rootNode.getClass();
               Ref.BooleanRef accepted = new Ref.BooleanRef();
               NodeVisitor visitor = new NodeVisitor(transfer, rootNode, accepted);
               // Descendants are walked only when the root itself lets traversal continue; the
               // visitor sets accepted, which becomes the answer to the framework.
               if (visitor.visit(rootNode) == TraversalAction.ContinueTraversal) {
                  ViewFinder.traverseDescendants(rootNode, visitor);
               }
               boolean result = accepted.element;
               startedNodes.getClass();
               DelegateIterator iterator = new DelegateIterator(startedNodes);
               // Start notifications go out only after the whole traversal has finished.
               while (iterator.hasNext()) {
                  ((DragTargetNode) iterator.next()).notifyStarted();
               }
               return result;
            }
         case 2:
            rootNode.onMoved(transfer);
            return false;
         case 3:
            return rootNode.onDrop();
         case 4:
            {
               rootNode.getClass();
               NodeVisitor visitor = new NodeVisitor(10, transfer);
               if (visitor.visit(rootNode) == TraversalAction.ContinueTraversal) {
                  ViewFinder.traverseDescendants(rootNode, visitor);
               }
               // Clearing after the end traversal leaves startedNodes empty for the next drag.
               startedNodes.clear();
               return false;
            }
         case 5:
            rootNode.onEntered();
            return false;
         case 6:
            rootNode.onExited();
            return false;
         default:
            return false;
      }
   }
}
