/*
 * Forwards conference UI lifecycle states to two receivers. One is a native message sink
 * registered by node id; the other, when set, is a hybrid SDK UI message node reached through the
 * conf manager's message router. Each lifecycle callback maps to an integer state (activity pause
 * 0, move to front 1, fragment resume 2, fragment pause 3) and goes through setState. One JSON
 * object is reused for every message: its "action" is set once and its "state" is overwritten on
 * each call.
 */
package us.zoom.clinical.notes.hybridconf;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybridsdk.api.IZMHybridSDKConfUIMessageNode;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.proguard.IConfUIStateHandler;

public class ClinicalNotesConfMsgHandler implements IConfUIStateHandler {

    private static final String TAG = "CNConfMsgHandler";

    @Nullable
    private IZMHybridSDKConfUIMessageNode uiMessageNode;

    /**
     * Zero means no native sink is registered, so native notification is skipped until observe
     * succeeds.
     */
    private long msgSinkHandle = 0;

    private JSONObject stateJson;

    public void setMessageNode(@Nullable IZMHybridSDKConfUIMessageNode uiMessageNode) {
        this.uiMessageNode = uiMessageNode;
    }

    @Override
    public void observe(String nodeId) {
        msgSinkHandle = registerMsgSinkImpl(nodeId);
    }

    @Override
    public void onActivityPause() {
        setState(0);
    }

    private void setState(int newState) {
        if (msgSinkHandle != 0) {
            confUIStatusChangedImpl(msgSinkHandle, newState);
        }
        try {
            if (uiMessageNode != null) {
                // put replaces the previous state on the shared object, so each message carries
                // only the newest value.
                stateJson.put("state", newState);
                HybridSDKHostFactory.getConfMgr().getUIMessageRouter()
                        .sendMessage(uiMessageNode,
                                4,
                                stateJson.toString());
            }
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked, so a failure here propagates out of the
            // lifecycle callback.
            throw new RuntimeException(e);
        }
    }

    public ClinicalNotesConfMsgHandler() {
        stateJson = new JSONObject();
        try {
            stateJson.put("action", "confUIStateChanged");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onActivityMoveToFront() {
        setState(1);
    }

    @Override
    public void onFragmentPause() {
        setState(3);
    }

    @Override
    public void onFragmentResume() {
        setState(2);
    }

    @Override
    public void unobserve() {
        // The handle is cleared only when native unregistration reports success; otherwise it is
        // kept and later states still reach the sink.
        if (unregisterMsgSinkImpl(msgSinkHandle)) {
            msgSinkHandle = 0;

        }
    }

    private native long registerMsgSinkImpl(String sinkId);

    private native boolean confUIStatusChangedImpl(long handle, int state);

    private native boolean unregisterMsgSinkImpl(long handle);
}
