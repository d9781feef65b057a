/*
 * Routes UI messages between registered nodes through a native router handle. A node must be
 * registered before it can send or broadcast. Registration stores the native node handle in a map
 * keyed by node, and later calls look the node up there. The router handle is set from outside;
 * while it is 0, register, query, send and broadcast log and return false, and unregister only
 * removes the map entry.
 */
package us.zoom.hybridsdk.internal;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import us.zoom.hybridsdk.api.IZMHybridSDKConfUIMessageNode;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageRouter;

public class ZMHybridSDKConfUIMessageRouter implements MessageRouter {
    private static final String LOG_TAG = "HybridSDKConfUIMessage";
    @NonNull
    private final Map<IZMHybridSDKConfUIMessageNode, Long> nodeHandles = new HashMap<>();
    private long routerHandle;

    public @NonNull
    void setRouterHandle(long routerHandle) {
        this.routerHandle = routerHandle;
    }

    private native long registerImpl(long handle, IZMHybridSDKConfUIMessageNode node);


    private native boolean isNodeAvailableImpl(long handle, int msgId);


    private native boolean sendMsgImpl(long handle, long nodeHandle, int msgId, String msgBody);


    private native boolean broadcastMsgImpl(long handle, long nodeHandle, String msgBody);


    private native void unregisterImpl(long handle, long nodeHandle);

    @Override
    public boolean registerNode(@NonNull IZMHybridSDKConfUIMessageNode node) {
        if (routerHandle == 0) {
            Logger2.error(LOG_TAG, "register message node failed, cause the mRouterHandle = 0 ");
            return false;
        }
        // A node already present returns false instead of getting a second native handle.
        if (nodeHandles.containsKey(node) && nodeHandles.get(node) != null) {
            Logger2.warn(LOG_TAG, "this node has been registered already");
            return false;
        }
        long registerHandle = registerImpl(routerHandle, node);
        if (registerHandle == 0) {
            Logger2.error(LOG_TAG, "register failed, registerImpl returned 0");
            return false;
        }
        nodeHandles.put(node, registerHandle);
        return true;
    }

    @Override
    public boolean isNodeAvailable(int msgId) {
        if (routerHandle == 0) {
            Logger2.error(LOG_TAG, "isNodeAvailable failed, cause mRouterHandle = 0");
            return false;
        }
        return isNodeAvailableImpl(routerHandle, msgId);
    }

    @Override
    public boolean sendMessage(@NonNull IZMHybridSDKConfUIMessageNode sourceNode, int msgId, String msgBody) {

        // The node lookup comes before the router check, so an unregistered node yields false with
        // a debug log even when the router handle is also 0.
        Long nodeHandle = nodeHandles.get(sourceNode);
        if (nodeHandle == null) {
            Logger2.debug(LOG_TAG, "sendMsg failed, the source node has not registered");
            return false;
        }

        if (routerHandle == 0) {
            Logger2.error(LOG_TAG, "sendMsg failed, cause mRouterHandle = 0");
            return false;
        }
        if (nodeHandle == 0) {
            Logger2.error(LOG_TAG, "sendMsg failed, source node has been destroyed");
            return false;
        }
        return sendMsgImpl(routerHandle, nodeHandle, msgId, msgBody);
    }

    @Override
    public boolean broadcastMsg(@NonNull IZMHybridSDKConfUIMessageNode sourceNode, String msgBody) {

        Long nodeHandle = nodeHandles.get(sourceNode);
        if (nodeHandle == null) {
            Logger2.debug(LOG_TAG, "broadcastMsg failed, the source node has not registered");
            return false;
        }

        if (routerHandle == 0) {
            Logger2.error(LOG_TAG, "broadcastMsg failed, cause mRouterHandle = 0");
            return false;
        }

        if (nodeHandle == 0) {
            Logger2.error(LOG_TAG, "broadcastMsg failed, source node has been destroyed");
            return false;
        }

        return broadcastMsgImpl(routerHandle, nodeHandle, msgBody);
    }

    @Override
    public void unregisterNode(@NonNull IZMHybridSDKConfUIMessageNode node) {
        Long nodeHandle = nodeHandles.get(node);
        if (nodeHandle == null) {
            Logger2.warn(LOG_TAG, "this node has been unregistered already");
            return;
        }
        // The entry is removed before the router check, so a second unregister of the same node
        // only warns, even if native unregistration was skipped.
        nodeHandles.remove(node);
        if (routerHandle == 0) {
            Logger2.error(LOG_TAG, "unregister failed, cause mRouterHandle = 0");
            return;
        }
        if (nodeHandle == 0) {
            Logger2.error(LOG_TAG, "unregister failed, node has been destroyed");
            return;
        }
        unregisterImpl(routerHandle, nodeHandle);
    }
}
