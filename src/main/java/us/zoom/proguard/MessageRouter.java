package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.hybridsdk.api.IZMHybridSDKConfUIMessageNode;

/**
 * Routes conference-UI messages between registered nodes: a node registers, then sends a message to whichever node
 * handles a message id, or broadcasts it to all.
 */
public interface MessageRouter {
    boolean registerNode(@NonNull IZMHybridSDKConfUIMessageNode node);

    boolean isNodeAvailable(int msgId);

    boolean sendMessage(@NonNull IZMHybridSDKConfUIMessageNode sourceNode, int msgId, String msgBody);

    boolean broadcastMsg(@NonNull IZMHybridSDKConfUIMessageNode sourceNode, String msgBody);

    void unregisterNode(@NonNull IZMHybridSDKConfUIMessageNode node);
}
