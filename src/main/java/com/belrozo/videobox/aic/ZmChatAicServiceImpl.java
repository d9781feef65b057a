/*
 * Connects an embedded AI companion web app to native chat features by answering its bridge
 * actions and pushing native events back to it. onAction maps each action name to a private
 * handler. Most handlers return a ZmActionResult whose JSON payload echoes the caller's jsCallId
 * with returnCode 0. The notify methods instead push unsolicited results through
 * AppBridgeRegistry. Two pieces of state are shared across calls: the single registered
 * AicUIContext and the list of config callbacks. The context supplies the current tab, visible
 * messages, session data and chat navigation callbacks. The callbacks are notified, followed by
 * the web app, whenever the companion configuration changes.
 */
package com.belrozo.videobox.aic;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.aicplus.pt.ui.AicPlusPtFragment;
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel;
import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.AicUIContext;
import us.zoom.proguard.AbstractAppService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AicPlusHelper;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.AicConfigCallback;
import us.zoom.proguard.ChatMessageCallbacks;
import us.zoom.proguard.ZappTabBase;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.proguard.CommonTransmitData;
import us.zoom.proguard.AppLoadNotifier;
import us.zoom.proguard.AppBridgeRegistry;
import us.zoom.proguard.ZmIMActionConstants;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ZmActionResult;
import us.zoom.proguard.LinkOpenHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/**
 * Holds at most one UI context at a time. Registering a new one, including the tab-only context
 * built by openPTAic, replaces whatever was there, so every later handler reads from the newest
 * context.
 */
@ZmRoute(group = "videobox", name = "IChatAicService", path = "/videbox/IChatAicService")
public class ZmChatAicServiceImpl extends AbstractAppService implements IChatAicService {

    /**
     * Log tag shared by every Logger2 call in the class.
     */
    private static final String TAG = "ZmChatAicServiceImpl";

    /**
     * Null until registerAicUIContext runs and again after unregisterAicUIContext. Every reader
     * checks for null and falls back to an empty tab, empty messages, default data or default
     * navigation.
     */
    @Nullable
    private AicUIContext aicUIContext;

    /**
     * Kept free of duplicates by registerAicConfigCallback and iterated in registration order by
     * onAICompanionConfigUpdate.
     */
    private final List<AicConfigCallback> configCallbacks = new ArrayList<>();

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        // No module is created for any mainboard type; the service only answers actions and sends
        // events.
        return null;
    }

    @NonNull
    @Override
    public List<String> getActions() {
        // These are the action names this service advertises, but onAction answers only the names
        // in its switch and returns null for the rest.
        return ZmIMActionConstants.AIC_ACTIONS;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "ChatAic";
    }

    @Override
    public void notifyCommonTransmit(@NonNull String payload) {
        // The caller's payload is forwarded unchanged under the common transmit event name.
        ZmActionResult result = new ZmActionResult("DLEv_CommonTransmit");
        result.payload = payload;
        AppBridgeRegistry.getInstance().send(result);
    }

    /**
     * Builds a one-element array describing one session's unread summary and sends it. For
     * example, sessionId "s1", sessionName "Team" and lastReadTime 500 produce
     * [{"key":"ChannelUnreadSummary","value":{"sessionId":"s1","sessionName":"Team","sessionLastReadTime":500}}].
     * With no data and no context, the time field is 0.
     */
    @Override
    public void notifyCommonTransmit(@Nullable CommonTransmitData data) {
        // fall back to the data of the registered UI context
        if (data == null && aicUIContext != null) {
            data = aicUIContext.getCommonTransmitData();
        }
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject sessionInfo = new JSONObject();
            sessionInfo.put("sessionId", StringUtils.safeString(data != null ? data.sessionId : null));
            sessionInfo.put("sessionName", StringUtils.safeString(data != null ? data.sessionName : null));
            sessionInfo.put("sessionLastReadTime", data != null ? data.lastReadTime : 0L);

            JSONObject commonTransmitData = new JSONObject();
            commonTransmitData.put("key", "ChannelUnreadSummary");
            commonTransmitData.put("value", sessionInfo);
            jsonArray.put(commonTransmitData);
        } catch (JSONException e) {
            // The array may stay empty here, and its text is still sent below.
            Logger2.log(TAG, "failed to fill response: " + e);
        }

        ZmActionResult result = new ZmActionResult("DLEv_CommonTransmit");
        result.payload = jsonArray.toString();
        AppBridgeRegistry.getInstance().send(result);
    }

    @Override
    public boolean isAicPlusEnabled() {
        return AicPlusHelper.getInstance().isAicPlusEnabled();
    }

    /**
     * Builds the reply that asks the web app to change its contacts route. An empty jid selects
     * the list route, and any other jid selects the detail route. For example, jid "a@b" gives
     * result {"type":"CONTACTS_CHANGE_ROUTE","value":{"jid":"a@b","routeType":"detail"}}. Returns
     * null if the payload is not valid JSON, and callers then send nothing.
     */
    @Nullable
    private JSONObject generateContactAicJsonObj(@Nullable String payload, @Nullable String jid) {
        try {
            JSONObject payloadObj = new JSONObject();

            JSONObject params = new JSONObject();
            params.put("jid", StringUtils.safeString(jid));
            params.put("routeType", StringUtils.isEmpty(jid) ? "list" : "detail");
            JSONObject value = new JSONObject();
            value.put("type", "CONTACTS_CHANGE_ROUTE");
            value.put("value", params);

            // An empty payload is not parsed at all, so jsCallId becomes the empty string.
            JSONObject oldPayload = StringUtils.isEmpty(payload) ? null : new JSONObject(payload);
            payloadObj.put("jsCallId", oldPayload == null ? "" : oldPayload.optString("jsCallId"));
            payloadObj.put("returnCode", 0);
            payloadObj.put("result", value);
            Logger2.log(TAG, "generateContactAicJsonObj payload: " + payloadObj);

            return payloadObj;
        } catch (JSONException e) {
            Logger2.log(TAG, "generateContactAicJsonObj failed to fill response: " + e);
        }
        return null;
    }

    /**
     * Incoming message events are ignored.
     */
    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> messageEvent) {
    }

    /**
     * Handlers that return null send no reply to the web app. Action names not listed here also
     * yield null.
     */
    @Nullable
    @Override
    public ZmActionResult onAction(@NonNull String action, @NonNull String payload) {
        switch (action) {
            case "DLAct_AppLoadFinished":
                return handleAppLoadFinished(payload);
            case "DLAct_CurrentTab":
                return handleGetCurrentTab(payload);
            case "DLAct_IsAICompanionPlusEnabled":
                return handleIsAICEnabled(payload);
            case "DLAct_GetActiveSessionVisibleMessages":
                return handleGetVisibleMessages(payload);
            case "DLAct_ClosePanel":
                return handleClosePanel(payload);
            case "DLAct_JumpMessage":
                return handleJumpMessage(payload);
            case "DLAct_Chat":
                return handleJumpChat(payload);
            case "DLAct_ShowMobilePTAIC":
                return handleShowPTAic(payload);
            case "DLAct_SendMessageToOtherApp":
                return handleSendMessageToOtherApp(payload);
        }
        return null;
    }

    @Nullable
    private ZmActionResult handleSendMessageToOtherApp(@NonNull String payload) {
        // The tab check applies only when a context is registered. Without one, the check is
        // skipped, the jid stays empty and the reply asks for the contacts list route.
        String currentTab = "";
        BaseBundle appArgs = null;
        if (aicUIContext != null) {
            currentTab = aicUIContext.getCurrentTab();
            appArgs = aicUIContext.getAppArgs();
            if (!currentTab.equals("contacts") && !currentTab.equals("contacts_details")) {
                Logger2.log(TAG, "handleSendMessageToOtherApp not in contacts tab");
                return null;
            }
        }
        // The session ID stored in the context's app arguments is used as the contact jid; a
        // missing key yields "".
        String jid = appArgs != null ? appArgs.getString("sessionID", "") : "";
        JSONObject payloadObj = generateContactAicJsonObj(payload, jid);
        if (payloadObj != null) {
            Logger2.log(TAG, "handleSendMessageToOtherApp payload: " + payloadObj);
            // Unlike notifyContactAicEvent, this returns the event as the action's reply instead
            // of sending it.
            ZmActionResult result = new ZmActionResult("DLEv_RecieveMessageFromOtherApp");
            result.payload = payloadObj.toString();
            return result;
        }
        return null;
    }

    @Nullable
    private ZmActionResult handleAppLoadFinished(@NonNull String payload) {
        // Current tab and session state are pushed first, then the context and the global load
        // notifier are told the app finished loading.
        notifyTabChanged();
        if (aicUIContext != null) {
            aicUIContext.onAppLoadFinished();
        }
        AppLoadNotifier.INSTANCE.onAppLoadFinished();
        return null;
    }

    @Nullable
    private ZmActionResult handleClosePanel(@Nullable String payload) {
        // Only an AicPlusPtFragment is dismissed; any other fragment, or none, leaves the panel as
        // it is.
        Fragment fragment = getAppFragment();
        if (fragment instanceof AicPlusPtFragment) {
            ((AicPlusPtFragment) fragment).dismiss();
        }
        return null;
    }

    @NonNull
    private ZmActionResult handleGetCurrentTab(@Nullable String payload) {
        // The payload is never read here, which is why notifyTabChanged can pass null.
        String currentTab = aicUIContext != null ? aicUIContext.getCurrentTab() : "";
        JSONObject ret = new JSONObject();
        try {
            // For example, tab "contacts" gives payload {"type":"contacts"}, and no context gives
            // {"type":""}.
            ret.put("type", currentTab);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e);
        }

        ZmActionResult result = new ZmActionResult("DLEv_CurrentTab");
        result.payload = ret.toString();
        return result;
    }

    @NonNull
    private ZmActionResult handleIsAICEnabled(@Nullable String payload) {
        // showBtn is 1 when AI Companion Plus is enabled and 0 otherwise. If the payload cannot be
        // parsed, the result is returned with no payload set.
        ZmActionResult result = new ZmActionResult("DLEv_IsAICompanionPlusEnabled");
        try {
            JSONObject oldPayload = new JSONObject(payload);
            JSONObject payloadObj = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("showBtn", AicPlusHelper.getInstance().isAicPlusEnabled() ? 1 : 0);
            payloadObj.put("jsCallId", oldPayload.optString("jsCallId"));
            payloadObj.put("returnCode", 0);
            payloadObj.put("result", params);
            result.payload = payloadObj.toString();
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e);
        }
        return result;
    }

    @NonNull
    private ZmActionResult handleGetVisibleMessages(@NonNull String payload) {
        // A missing context or a null message set becomes an empty object, so "result" is always
        // an object.
        JSONObject jsonObject = aicUIContext != null ? aicUIContext.getVisibleMessages() : null;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JSONObject payloadObj = new JSONObject();
        try {
            // If the payload fails to parse, the reply is "{}" with no jsCallId or returnCode.
            JSONObject oldPayload = new JSONObject(payload);
            payloadObj.put("jsCallId", oldPayload.optString("jsCallId"));
            payloadObj.put("returnCode", 0);
            payloadObj.put("result", jsonObject);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e);
        }
        ZmActionResult result = new ZmActionResult("DLEv_GetActiveSessionVisibleMessages");
        result.payload = payloadObj.toString();
        return result;
    }

    @NonNull
    private ZmActionResult handleJumpMessage(@NonNull String payload) {
        JSONObject payloadObj = new JSONObject();
        try {
            JSONObject oldPayload = new JSONObject(payload);

            // getJSONObject throws when "params" is absent, which skips navigation and leaves the
            // reply as "{}".
            JSONObject oldParams = oldPayload.getJSONObject("params");
            String sessionId = oldParams.optString("sessionId");
            String msgId = oldParams.optString("msgId");
            String threadId = oldParams.optString("threadId");
            long msgServerTimestamp = oldParams.optLong("msgServerTimestamp");
            long threadServerTimestamp = oldParams.optLong("threadServerTimestamp");

            payloadObj.put("jsCallId", oldPayload.optString("jsCallId"));
            payloadObj.put("returnCode", 0);
            Fragment fragment = getAppFragment();
            // A missing, empty or one-character msgId opens the chat instead of a message. For
            // example, "0" opens the chat, while "m12" jumps to that message.
            if (StringUtils.isEmpty(msgId) || msgId.length() <= 1) {
                jumpToChat(fragment, sessionId);
            } else {
                jumpToMessage(fragment, sessionId, msgId, threadId, msgServerTimestamp, threadServerTimestamp);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e);
        }

        ZmActionResult result = new ZmActionResult("DLEv_JumpMessage");
        result.payload = payloadObj.toString();
        return result;
    }

    @NonNull
    private ZmActionResult handleJumpChat(@NonNull String payload) {
        JSONObject payloadObj = new JSONObject();
        try {
            JSONObject oldPayload = new JSONObject(payload);
            // Here the session to open arrives under the key "jid", not "sessionId".
            JSONObject params = oldPayload.getJSONObject("params");
            String sessionId = params.optString("jid");
            payloadObj.put("jsCallId", oldPayload.optString("jsCallId"));
            payloadObj.put("returnCode", 0);
            Fragment fragment = getAppFragment();
            jumpToChat(fragment, sessionId);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e);
        }

        ZmActionResult result = new ZmActionResult("DLEv_Chat");
        result.payload = payloadObj.toString();
        return result;
    }

    @NonNull
    private ZmActionResult handleOpenUrl(@NonNull String payload) {
        JSONObject payloadObj = new JSONObject();
        try {
            JSONObject oldPayload = new JSONObject(payload);
            JSONObject params = oldPayload.getJSONObject("params");
            String url = params.getString("url");
            payloadObj.put("jsCallId", oldPayload.getString("jsCallId"));
            payloadObj.put("returnCode", 0);
            openUrl(url);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e);
        }

        ZmActionResult result = new ZmActionResult("DLEv_OpenURL");
        result.payload = payloadObj.toString();
        return result;
    }

    private void jumpToChat(@Nullable Fragment fragment, @Nullable String sessionId) {
        // Without a fragment nothing happens, and an unsupported session also leads to no
        // navigation and no dismissal.
        if (fragment == null) {
            return;
        }

        if (ChatNavigator.isSessionSupported(sessionId)) {
            // The registered context's callbacks take priority; the messenger-level openSession is
            // the fallback and uses the fragment's activity.
            ChatMessageCallbacks chatMessageCallbacks = aicUIContext != null ? aicUIContext.getChatMessageCallbacks() : null;
            if (chatMessageCallbacks != null) {
                chatMessageCallbacks.openChat(sessionId);
            } else {
                ChannelSessionUtils.openSession(ZoomMessengerHolder.getInstance(), fragment.getActivity(), sessionId);
            }

            // dismiss the fragment
            if (fragment instanceof AicPlusPtFragment) {
                ((AicPlusPtFragment) fragment).dismiss();
            }
        }
    }

    private void jumpToMessage(@Nullable Fragment fragment, @Nullable String sessionId, @Nullable String msgId,
                               @Nullable String threadId, long msgServerTimestamp, long threadServerTimestamp) {
        // An attached activity is required, because the fallback navigation and the dialog both
        // depend on it.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        // For an unknown session the user gets a message dialog instead of navigation, and the
        // panel stays open. The dialog is skipped if the fragment has no fragment manager.
        if (!ChannelSessionUtils.containsSession(ZoomMessengerHolder.getInstance(), sessionId)) {
            if (fragment.getFragmentManager() != null) {
                SimpleMessageDialog.newInstance(R.string.zm_im_jump_message_session_not_exist_text_899761, false)
                        .show(fragment.getFragmentManager(), SimpleMessageDialog.class.getName());
            }
        } else if (ChatNavigator.isSessionSupported(sessionId)) {
            // Threaded messages are opened under their thread root. For example, msgId "m1" with
            // threadId "t9" gives mainMsgId "t9", while an empty threadId gives "m1".
            String mainMsgId = StringUtils.isEmpty(threadId) ? msgId : threadId;

            ChatMessageCallbacks chatMessageCallbacks = aicUIContext != null ? aicUIContext.getChatMessageCallbacks() : null;
            if (chatMessageCallbacks != null) {
                chatMessageCallbacks.openMessage(sessionId, msgId, mainMsgId, msgServerTimestamp, threadServerTimestamp);
            } else {
                ChannelSessionUtils.openMessage(ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance(), fragment.getActivity(), sessionId, msgId, mainMsgId, msgServerTimestamp, threadServerTimestamp);
            }

            // dismiss the fragment
            if (fragment instanceof AicPlusPtFragment) {
                ((AicPlusPtFragment) fragment).dismiss();
            }
        }
    }

    @Nullable
    private ZmActionResult handleShowPTAic(@Nullable String payload) {
        // An empty payload is ignored. A payload without params.type throws and is only logged,
        // and no reply is sent in any case.
        if (!StringUtils.isEmpty(payload)) {
            try {
                JSONObject jsonObj = new JSONObject(payload);
                JSONObject oldParams = jsonObj.getJSONObject("params");
                String viewType = oldParams.getString("type");
                openPTAic(viewType);
            } catch (JSONException e) {
                Logger2.log(TAG, "failed to parse payload: " + e);
            }

        }
        return null;
    }

    @Override
    public void notifyOpenChatSession(@Nullable String sessionId, @Nullable String sessionName, int sessionType) {
        JSONObject payloadObj = new JSONObject();
        try {
            payloadObj.put("sessionId", StringUtils.safeString(sessionId));
            payloadObj.put("sessionName", StringUtils.safeString(sessionName));
            payloadObj.put("sessionType", sessionType);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e);
        }
        ZmActionResult result = new ZmActionResult("DLEv_Ntf_OpenTeamChatSession");
        result.payload = payloadObj.toString();
        AppBridgeRegistry.getInstance().send(result);
    }

    @Override
    public void notifyContactAicEvent(@Nullable String payload, @Nullable String jid) {
        // Nothing is sent when the payload cannot be parsed, because the builder then returns
        // null.
        JSONObject payloadObj = generateContactAicJsonObj(payload, jid);
        if (payloadObj != null) {
            Logger2.log(TAG, "handleSendMessageToOtherApp payload: " + payloadObj);
            ZmActionResult result = new ZmActionResult("DLEv_RecieveMessageFromOtherApp");
            result.payload = payloadObj.toString();
            AppBridgeRegistry.getInstance().send(result);
        }
    }

    @Override
    public void registerAicUIContext(@NonNull AicUIContext listener) {
        // Replaces any earlier context, including one installed by openPTAic.
        aicUIContext = listener;
    }

    @Override
    public void unregisterAicUIContext() {
        aicUIContext = null;
    }

    @Override
    public void showAicPlusPage(@NonNull FragmentActivity activity) {
        AicPlusHelper.getInstance().showAicPlusPage(activity);
    }

    private void openPTAic(@Nullable String viewType) {
        Logger2.log(TAG, "openPTAic: " + viewType);
        // An empty view type does nothing, so no context is registered and no page is shown.
        if (!TextUtils.isEmpty(viewType)) {
            // Aliases are collapsed to one tab name; for example, "mailDetail" and "mail detail"
            // both become "mail". Unlisted types pass through unchanged.
            switch (viewType) {
                case "mailDetail":
                case "mail detail":
                case "mail":
                    viewType = "mail";
                    break;
                case "calendarDetail":
                case "calendar":
                    viewType = "calendar";
                    break;
                case "docsDetail":
                case "docs":
                    viewType = "docs";
                    break;
                default:
                    break;
            }

            final String tabName = viewType;
            // The anonymous context only reports the tab, so while it is registered, features that
            // need messages or transmit data fall back to their defaults.
            registerAicUIContext(new ZappTabBase() {
                @Override
                @NonNull
                public String getCurrentTab() {
                    return tabName;
                }
            });

            // With no front activity, the tab context stays registered but no page opens.
            ZMActivity currentActivity = ZMActivity.getFrontActivity();
            if (currentActivity != null) {
                showAicPlusPage(currentActivity);
            }
        }
    }

    /**
     * The only notification name that notifyZPNSMessage forwards.
     */
    private static final String STR_AICP_ZPNS_NOTIFICATION_TYPES = "ZAICPlusNotif_OnWebZPNSNotification";

    @Override
    public void notifyTabChanged() {
        // The current tab is sent before the session notification.
        AppBridgeRegistry.getInstance().send(handleGetCurrentTab(null));
        CommonTransmitData data;
        String sessionID = "";
        String sessionName = "";
        int sessionType = 0;
        // Without a context or its data, an empty session ID and name with type 0 are sent.
        if (aicUIContext != null && (data = aicUIContext.getCommonTransmitData()) != null) {
            sessionID = data.sessionId;
            sessionName = data.sessionName;
            sessionType = data.isGroup ? 2 : 1;
        }
        notifyOpenChatSession(sessionID, sessionName, sessionType);
    }

    @Override
    public void notifyZPNSMessage(@Nullable String payload) {
        // Empty payloads are dropped before any parsing.
        if (TextUtils.isEmpty(payload) == true) {
            return;
        }

        try {
            JSONObject payload1 = new JSONObject(payload);
            // A payload without a "result" object is silently ignored.
            JSONObject result = payload1.optJSONObject("result");

            if (result != null) {
                String notification = result.optString("notification");
                // Only an exact match on the notification name is forwarded, and the whole
                // original payload is sent, not just its result.
                if (TextUtils.isEmpty(notification) == true ||
                        !notification.equals(STR_AICP_ZPNS_NOTIFICATION_TYPES)) {
                    return;
                }
                notifyConnectAccountStatusChanged(payload);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse msg " + payload + ":" + e);
        }
    }

    private void notifyConnectAccountStatusChanged(@Nullable String payload) {
        final ZmActionResult actionResult = new ZmActionResult("DLEv_ConnectAccountStatusChanged");
        // An empty payload is replaced with "{}" so the event always carries a JSON object.
        actionResult.payload = StringUtils.isEmpty(payload) ? new JSONObject().toString() : payload;
        AppBridgeRegistry.getInstance().send(actionResult);
    }

    //==========================================================================================
    // include open url:
    //==========================================================================================
    private void openUrl(@Nullable String url) {
        // An empty URL is ignored. Otherwise the link is opened from the application context, not
        // from an activity.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Context context = AppContextHolder.getContext();
        LinkOpenHelper.Params param = new LinkOpenHelper.Params(context, 0, null, ZoomMessengerHolder.getInstance().getZoomMessenger(), url, null);
        LinkOpenHelper.getInstance().open(param);
    }

    @Override
    public void onAICompanionConfigUpdate() {
        // Native callbacks run first, then the web app gets the new flag, and only after that are
        // the panels hidden.
        for (AicConfigCallback callback : configCallbacks) {
            callback.onConfigUpdate();
        }
        notifyAICompanionConfig();


        // Panels are hidden only if an app fragment exists and the feature is now disabled; every
        // live AicPlusNormalViewModel is told to hide.
        if (getAppFragment() != null && !isAicPlusEnabled()) {
            final List<AicPlusNormalViewModel> modelList =
                    ViewModelHelper.getInstance().getViewModels(AicPlusNormalViewModel.class);
            for (AicPlusNormalViewModel model : modelList) {
                model.aicPlusPtHide();
            }
        }
    }

    @Override
    public void registerAicConfigCallback(@NonNull AicConfigCallback callback) {
        // A callback already in the list, compared by equals, is not added twice, so it runs once
        // per update.
        if (configCallbacks.contains(callback)) {
            return;
        }
        configCallbacks.add(callback);
    }

    @Override
    public void unregisterAicConfigCallback(@NonNull AicConfigCallback callback) {
        // Removing a callback that was never registered has no effect.
        configCallbacks.remove(callback);
    }

    private void notifyAICompanionConfig() {
        // This is an unsolicited event, so it carries no jsCallId. If building the JSON fails, the
        // event is sent with no payload.
        final ZmActionResult actionResult = new ZmActionResult("DLEv_OnAICompanionPlusUpdate");
        try {
            JSONObject payloadObj = new JSONObject();

            JSONObject params = new JSONObject();
            params.put("showBtn", AicPlusHelper.getInstance().isAicPlusEnabled() ? 1 : 0);

            payloadObj.put("result", params);
            payloadObj.put("returnCode", 0);

            actionResult.payload = payloadObj.toString();

        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e);
        }

        AppBridgeRegistry.getInstance().send(actionResult);
    }
}
