package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.cci.ZmZCCHybridPreMeetingFragment;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.hybridsdk.api.IZMHybridSDKConfMgr;
import us.zoom.hybridsdk.api.IZMHybridSDKConfUIMessageNode;
import us.zoom.unify.webview.UnifyWebViewData;

/**
 * Joins the contact-center pre-meeting web page and the hybrid SDK's conference UI: the page's
 * actions ({"functionName": action}) go to the page's PreMeetingViewModel, the conference UI's
 * messages come back to the page as scripts, and the app's messages to the conference UI go out
 * through the SDK's message router.
 */
public class UIMessageListener implements WebMessageCallback, IZMHybridSDKConfUIMessageNode {
    private static final int NODE_TYPE = 5;

    @NonNull
    private final PreMeetingViewModel viewModel;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UIMessageListener(@NonNull ZmZCCHybridPreMeetingFragment fragment) {
        viewModel = new ViewModelProvider(fragment).get(PreMeetingViewModel.class);
    }

    @Override
    public boolean onMessage(@NonNull UnifyWebViewData.UnifyWebViewMessageParam param) {
        // Every call goes on to the bridge as well; the fragment ignores what is no action of its own.
        try {
            viewModel.getJsActionEvent().setValue(new JSONObject(param.getMessage()).optString("functionName"));
        } catch (JSONException e) {
            // not JSON: no action
        }
        return false;
    }

    public void sendMessage(int msgId, String msgBody) {
        for (IZMHybridSDK sdk : HybridSDKInstanceManager.getInstances()) {
            IZMHybridSDKConfMgr confMgr = sdk.getConfMgr();
            if (confMgr != null) {
                confMgr.getUIMessageRouter().sendMessage(this, msgId, msgBody);
            }
        }
    }

    @Override
    public int getUniqueNodeType() {
        return NODE_TYPE;
    }

    @Override
    public void onMessageReceived(int messageType, String messageContent) {
        String script = CallUiUtils.buildJsMessage(messageType, messageContent);
        mainHandler.post(() -> viewModel.getJsMessageEvent().setValue(script));
    }

    @Override
    public void onAvailableNodesUpdated(@NonNull int[] nodes) {
    }
}
