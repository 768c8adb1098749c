/*
 * Callback with three behaviors for a holder view, chosen by kind. Kind 0 detaches the view from a
 * node owner's Android views handler and clears its children. Kind 1 stores a callback on the
 * view. Any other kind forwards a MotionEvent to the view and returns whether it was handled.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.view.MotionEvent;

import java.util.HashMap;

public final class ViewActionHandler extends Lambda implements Function1 {
    public final int kind;
    public final FactoryHolderView view;

    public ViewActionHandler(FactoryHolderView view, int kind) {
        super(1);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Unit unit = Unit.INSTANCE;
        FactoryHolderView view = this.view;
        switch (i) {
            case 0:
                NodeOwner it = (NodeOwner)obj;
                ComposeScopeRef androidViewsHandler$ui = null;
                // Owners that are not a ComposeScopeRef skip the detach, but the view's children
                // are still removed below.
                if (it instanceof ComposeScopeRef) {
                    androidViewsHandler$ui = (ComposeScopeRef)it;
                }
                if (androidViewsHandler$ui != null) {
                    androidViewsHandler$ui.getAndroidViewsHandler$ui().removeViewInLayout(view);
                    HashMap<LayoutNodeRef, HolderView> layoutNodeToHolder = androidViewsHandler$ui.getAndroidViewsHandler$ui().getLayoutNodeToHolder();
                    // The holder-to-node entry is removed first because its value is the key for
                    // removing the matching node-to-holder entry, which keeps both maps
                    // consistent.
                    Object node = (Object)androidViewsHandler$ui.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(view);
                    ColorFilter3.asMutableMap(layoutNodeToHolder).remove(node);
                    // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO, which returns the view to the default
                    // accessibility setting.
                    view.setImportantForAccessibility(0);
                }
                view.removeAllViewsInLayout();
                return unit;
            case 1:
                Function1 callback = (Function1)obj;
                view.callback = callback;
                return unit;
            default:
                MotionEvent event = (MotionEvent)obj;
                boolean handled;
                // Masked actions 0 to 6, from down through pointer up, are touch events. Hover,
                // scroll and any other action go to generic motion dispatch.
                switch (event.getActionMasked()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        handled = view.dispatchTouchEvent(event);
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    default:
                        handled = view.dispatchGenericMotionEvent(event);
                        break;
                }
                return handled;
        }
    }
}
