package us.zoom.hybridsdk.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;

/**
 * A node registered with the MessageRouter. Implementations may throw JSONException while handling
 * JSON message content or node updates.
 */
@Keep
public interface IZMHybridSDKConfUIMessageNode {
    int getUniqueNodeType();

    /**
     *
     * @param messageType message type
     * @param messageContent message content in json string format
     */
    void onMessageReceived(int messageType,String messageContent) throws JSONException;

    /**
     * callback when nodes are updated in message router
     * @param nodes nodes in message router
     */
    void onAvailableNodesUpdated(@NonNull int[] nodes) throws JSONException;
}
