/*
 * Adapts the platform accessibility node provider callbacks to the AccessibilityNodeManager held
 * in provider, so the framework can query and act on virtual views. Each override reads provider
 * and forwards the call. Nodes coming back as AccessibilityNodeWrapper are unwrapped to their
 * nodeInfo, and incoming infos are wrapped before forwarding. provider must be assigned before the
 * framework calls any method, since it is dereferenced without a null check.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
    /**
     * Target of every forwarded call; if it is null, each override throws NullPointerException.
     */
    public AccessibilityNodeManager provider;

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        AccessibilityNodeManager manager = provider;
        // Wrapped so the manager can fill the platform info through its own node type.
        AccessibilityNodeWrapper wrapper = AccessibilityNodeWrapper.wrap(info);
        manager.addExtraData(virtualViewId, wrapper, extraDataKey, arguments);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeManager manager = provider;
        AccessibilityNodeWrapper node = manager.createNode(virtualViewId);
        // A null from the manager means there is no virtual view for that id, and the framework
        // receives null.
        if (node == null) {
            return null;
        }
        return node.nodeInfo;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        AccessibilityNodeManager manager = provider;
        // This only forces the null check on provider; no text search is done and the framework
        // receives null.
        manager.getClass();
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeManager manager = provider;
        AccessibilityNodeWrapper node = manager.findFocusNode(focus);
        if (node == null) {
            return null;
        }
        return node.nodeInfo;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        AccessibilityNodeManager manager = provider;
        return manager.dispatchAction(virtualViewId, action, arguments);
    }
}
