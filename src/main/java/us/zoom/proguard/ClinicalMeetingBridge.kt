package us.zoom.proguard

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybridsdk.api.IZMHybridSDK
import us.zoom.hybridsdk.api.IZMHybridSDKConfUIMessageNode
import us.zoom.hybridsdk.export.HybridSDKFactory
import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos

/**
 * The main-process side of the clinical notes meeting: a hybrid SDK conference whose UI runs in the meeting
 * process (ClinicalNoteHybridConfFragment, message node 6). This bridge is node 4 there: it sends the meeting the
 * page to load (sendToMeeting), starts the conference, and turns the meeting's UI state messages
 * ({"action": "confUIStateChanged", "state": n}; 0 = idle) into the page's callbacks.
 */
object ClinicalMeetingBridge : IZMHybridSDKConfUIMessageNode {

    private const val TAG = "ClinicalMeetingBridge"
    const val NODE_PT = 4
    const val NODE_MEETING = 6
    private const val PROC_ID = 2
    private const val MODULE_NAME = "zHybridClinicalNotesUI"
    private const val MODULE_CLIENT_ID = "us.zoom.module.zHybridClinicalNotesUI"
    private const val ACTION_STATE = "confUIStateChanged"

    private var sdk: IZMHybridSDK? = null
    private var callback: ClinicalMeetingCallback? = null
    private var container: ViewGroup? = null
    private var pendingToMeeting: String? = null
    private var meetingNodeUp = false
    private var inMeeting = false

    fun setCallback(cb: ClinicalMeetingCallback?) {
        callback = cb
    }

    /** Whether a clinical notes meeting runs (its UI reported a state other than idle). */
    fun isInMeeting(): Boolean = inMeeting

    /** The page's web container shows again (and is the page whose web view the SDK pairs with). */
    fun showIn(view: ViewGroup) {
        container = view
        view.visibility = View.VISIBLE
    }

    /** The meeting UI covers the page: its web container hides. */
    fun hideIn(view: ViewGroup) {
        container = view
        view.visibility = View.GONE
    }

    /** The page goes away: nothing is shown or hidden in it any more. */
    fun detach() {
        container = null
    }

    /** The page to open in the meeting; kept until the meeting's node is there to take it. */
    fun sendToMeeting(message: String) {
        val hybrid = ensureSdk() ?: return
        if (meetingNodeUp && hybrid.confMgr.uiMessageRouter.sendMessage(this, NODE_MEETING, message)) {
            pendingToMeeting = null
        } else {
            pendingToMeeting = message
        }
    }

    /** Joins the clinical notes conference. */
    fun startMeeting() {
        val hybrid = ensureSdk() ?: return
        val result = hybrid.confMgr.joinHybridConference(ZoomHybridSDKProtos.ZoomHybridSDKDefaultConfJoinParam.getDefaultInstance())
        Logger2.i(TAG, "startMeeting: $result")
    }

    /** Ends the SDK (outside a meeting). */
    fun release() {
        val hybrid = sdk ?: return
        hybrid.confMgr.uiMessageRouter.unregisterNode(this)
        HybridSDKFactory.destroyHybridSDK(hybrid)
        sdk = null
        meetingNodeUp = false
        pendingToMeeting = null
        inMeeting = false
    }

    private fun ensureSdk(): IZMHybridSDK? {
        sdk?.let { return it }
        val webViewId = container?.children?.filterIsInstance<ZmSafeWebView>()?.firstOrNull()?.getWebViewId()
        if (webViewId.isNullOrEmpty()) {
            Logger2.w(TAG, "no page web view: the meeting cannot start")
            return null
        }
        val hybrid = HybridSDKFactory.createHybridSDK(PROC_ID)
        val params = ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams.newBuilder()
            .setInConfUIModuleContext(
                ZoomHybridSDKProtos.ZoomHybridSDKSplitConfUIModuleContext.newBuilder()
                    .setModuleclientid(MODULE_CLIENT_ID)
                    .setModulename(MODULE_NAME)
                    .build(),
            )
            .setBusinessconfrunningmode(1)
            .setWebviewconnecttimeoutseconds(30)
            .setPreconfuiwebviewid(webViewId)
            .build()
        hybrid.initialize(params)
        hybrid.confMgr.uiMessageRouter.registerNode(this)
        sdk = hybrid
        return hybrid
    }

    override fun getUniqueNodeType(): Int = NODE_PT

    override fun onAvailableNodesUpdated(nodes: IntArray) {
        meetingNodeUp = nodes.contains(NODE_MEETING)
        if (meetingNodeUp) {
            pendingToMeeting?.let { sendToMeeting(it) }
        }
    }

    override fun onMessageReceived(messageType: Int, messageContent: String) {
        val json = try {
            JSONObject(messageContent)
        } catch (e: JSONException) {
            Logger2.w(TAG, "onMessageReceived: not JSON from $messageType")
            return
        }
        if (json.optString("action") != ACTION_STATE) return
        val state = json.optInt("state")
        val cb = callback
        if (state == 0) {
            if (inMeeting) {
                inMeeting = false
                cb?.onEndMeeting(messageContent)
            }
        } else {
            if (!inMeeting) {
                inMeeting = true
                cb?.onStartMeeting()
            }
            cb?.onChangeMeetingData(messageContent)
        }
    }
}
