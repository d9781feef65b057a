/*
 * Turns a chat push message into a system notification. execute reads the payload's data map,
 * merging in keys from its JSON when that JSON carries a loc-key, then derives display text,
 * sender, session and numeric fields, updates the app badge, and picks either a thread reminder
 * notification or a regular chat notification. The regular path is gated by the PushChecker that
 * init creates, and by shouldNotify, which decides whether a full NotificationData.Builder goes
 * with it. stripFontStyle cuts marked spans out of message text, and saveLastText keeps the last
 * shown text in NotificationConfig.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.model.NotificationMessageArgs;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry;
import com.belrozo.videobox.push.handle.CheckResult;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.BadgeManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageStyleParser;
import us.zoom.proguard.NotificationConfig;
import us.zoom.proguard.NotificationData;
import us.zoom.proguard.PushCheckerImpl;
import us.zoom.proguard.PushChecker;
import us.zoom.proguard.PushDispatcherImpl;
import us.zoom.proguard.PushDispatcher;
import us.zoom.proguard.PushLogger;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.PushReadTracker;
import us.zoom.proguard.ReadCallback;
import us.zoom.proguard.ReminderUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZMPushChatStrategy extends ZMPushBaseStrategy {

    private static final String TAG = "ZMPushChatStrategy";
    private static final long serialVersionUID = 1;

    /**
     * Value of msg_feature that makes execute treat a push as a new-thread reminder.
     */
    @NonNull
    private static final String MESSAGE_FEATURE_FLAG = "131072";

    /**
     * Transient, so it is not serialized with the strategy and stays null until init runs; init
     * also hands it the checker.
     */
    @Nullable
    private transient PushDispatcher dispatcher;

    /**
     * Transient and null until init; while null, handleWithChecker returns false, so execute's
     * regular chat path shows nothing.
     */
    @Nullable
    private transient PushChecker checker;

    /**
     * 用一个 PushChecker， 判断是否需要继续处理该消息
     *
     * @param map pushmessage
     * @return 是否需要继续处理
     */
    private boolean handleWithChecker(@NonNull Map<String, String> map, @NonNull Context context, int badge) {
        // With no checker nothing passes. Any result other than CHECK_FAILED lets processing go
        // on; on failure a larger map first lets NotificationMgr handle the failure with the badge
        // count, and both failure cases return false.
        if (null != checker) {
            CheckResult result = checker.check(map);
            if (result != CheckResult.CHECK_FAILED) {
                return true;
            }
            if (map.size() == 1) {
                // 只有一个参数
                return false;
            }
            NotificationMgr.handleCheckFailed(context, badge);
        }
        return false;
    }


    /**
     * True only when the sender and content are not hidden, the message is not a broadcast and its
     * type is supported; only then is NotificationConfig consulted, so any true flag returns false
     * without reading it.
     */
    private boolean shouldNotify(boolean hideSn, boolean hideContent, boolean isBroadcastMsg, int xmpp_mt) {
        if (!hideSn && !hideContent && !isBroadcastMsg && NotificationMgr.isSupportedMessageType(xmpp_mt)) {
            return NotificationConfig.isEnabled();
        }
        return false;
    }

    /**
     * Keeps the text between spans whose style item has the 0x800 bit set. Returns the input
     * untouched when either argument is empty or the style can't be parsed. Example: "abcdefgh"
     * with one marked item from 2 to 4 copies "ab", moves endPos to 4, then appends "fgh", giving
     * "abfgh". With no marked item endPos stays -1 and the result is empty, which execute replaces
     * with the raw text.
     */
    @Nullable
    private static String stripFontStyle(@Nullable String input, @Nullable String strFontStyle) {
        if (StringUtils.isEmpty(input) || StringUtils.isEmpty(strFontStyle)) {
            return input;
        }
        ZMsgProtos.FontStyle fontStyle = MessageStyleParser.parseFontStyle(strFontStyle);
        if (null == fontStyle) {
            return input;
        }
        StringBuilder sb = new StringBuilder();
        int endPos = -1;
        for (int i = 0; i < fontStyle.getItemCount(); i++) {
            ZMsgProtos.FontStyleItem item = fontStyle.getItem(i);
            // 去掉 type 含 0x800 的区段
            if ((item.getType() & 0x800L) == 0x800L) {
                int startPos = item.getStartpos();
                // Copies only the gap after the previous marked span, and only when the next span
                // starts past it and within the input.
                if (endPos >= -1 && endPos < startPos && startPos <= input.length()) {
                    sb.append(input.substring(endPos + 1, startPos));
                }
                endPos = item.getEndpos();
                // When a marked item covers index 0 through the last character, the original text
                // is returned instead of an empty result.
                if (startPos == 0 && endPos == input.length() - 1) {
                    return input;
                }
            }
        }
        // Appends the tail after the last marked span; endPos is inclusive, hence the +1.
        if (endPos >= 0 && endPos < input.length()) {
            sb.append(input.substring(endPos + 1));
        }
        if (sb.toString().startsWith("\n")) {
            sb.deleteCharAt(0);
        }

        ZMFirebaseMessagingService.logger.info(TAG, "output=" + sb);
        return sb.toString();
    }

    /**
     * Blank text is ignored, and NotificationConfig is written only when the text differs from the
     * stored value, so repeated pushes with the same text cause no write.
     */
    private void saveLastText(String lastText) {
        if (StringUtils.isBlank(lastText)) {
            return;
        }
        if (!StringUtils.isSameString(lastText, NotificationConfig.getLastText())) {
            NotificationConfig.setLastText(lastText);
        }
    }

    /**
     * Order matters: the kill-switch preference and a good messenger connection end processing
     * before any parsing, the badge is updated before the badge-zero early return, and
     * notification text is built before the thread branch changes it.
     */
    @Override
    public void execute(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage) {

        ZoomPerfTelemetry.addPerfTelemetry(
                (PTAppProtos.PerfMetricsEvents) BundleBuilder.buildPerfEvent(14));

        // The forceDisableGCM preference, false by default, drops every push handled here.
        if (PreferenceUtil.readBooleanValue("forceDisableGCM", false)) {
            ZMFirebaseMessagingService.logger.warn(TAG, "onReceivePushMessage, GCM is disabled forcely by devhelper. Ignore this message.");
            return;
        }

        // Any failure while asking the messenger for its state is swallowed so the push is still
        // handled; a good connection ends processing without a notification.
        try {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null && zoomMessenger.isConnectionGood()) {
                ZMFirebaseMessagingService.logger.info(TAG, "messenger isConnectionGood ");
                return;
            }
        } catch (Throwable ignored) {
        }

        Map<String, String> data = pushPayload.getData();
        JSONObject json = pushPayload.getJson();
        if (json == null) {
            ZMFirebaseMessagingService.logger.error(TAG, "[execute] json is empty.");
        } else {
            // Keys from the JSON are merged only when it has loc-key, and a key already in the
            // data map keeps its value; the map from getData is changed in place. A JSONException
            // stops the merge at that key and is logged.
            try {
                if (json.has("loc-key")) {
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (!data.containsKey(key)) {
                            data.put(key, json.getString(key));
                        }
                    }
                }
            } catch (JSONException e) {
                ZMFirebaseMessagingService.logger.error(TAG, "execute error.");
                ZMFirebaseMessagingService.logger.error(TAG, e, e.getMessage());
            }
        }
        String caption = data.get("caption");
        String origin_msg = data.get("body");
        String sn_time_str = data.get("time");
        String mb = data.get("mb");
        String xmpp_mt = data.get("xmppmt");
        String senderName = data.get("sendername");
        String sessionID = data.get("senderid");
        String sBagde = data.get("badge");
        String strAddContact = data.get("addContact");
        String strNewContact = data.get("note");
        String messageFeature = data.get("msg_feature");
        String threadID = data.get("session_id");
        String thread_ts = data.get("msg_timestamp");
        String idPushMsgKey = data.get("loc-key");
        String idPushMsgArgs = data.get("loc-args");
        String channelOption = data.get("channel_option");
        String availableAlert = data.get("available-alert");
        String tdStr = data.get("td");
        String fontStyle = data.get("rt");
        String msgGuid = data.get("guid");
        String msgTime = data.get("msgts");
        String threadMsgGuid = data.get("threadmsgid");
        String hideSn = data.get("hidesn");
        String receiverJid = data.get("receiverjid");
        String receiverName = data.get("receivername");
        String lastText = data.get("nt");
        String owner = data.get("owner");
        String threxpiret = data.get("threxpiret");
        String isbroadcastmsg = data.get("isbroadcastmsg");
        String fromJid = data.get("fromjid");


        // An empty stripping result falls back to the raw mb value below.
        String realContent = stripFontStyle(mb, fontStyle);
        boolean shouldHideSn = "1".equals(hideSn);
        boolean isBroadcastMsg = "1".equals(isbroadcastmsg);
        boolean shouldhidecontent = "1".equals(data.get("hidecontent"));
        if (StringUtils.isEmpty(realContent)) {
            realContent = mb;
        }
        // td, threxpiret and msgts each default to 0 when missing or not a valid long; a parse
        // error is logged and processing continues.
        long td = 0;
        if (tdStr != null) {
            try {
                td = Long.parseLong(tdStr);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        long thrExpire = 0;
        if (threxpiret != null) {
            try {
                thrExpire = Long.parseLong(threxpiret);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }

        long msgTs = 0;
        if (msgTime != null) {
            try {
                msgTs = Long.parseLong(msgTime);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }

        String receiverName_f = null;
        String groupJid = null;
        // The loc-key is a template whose %1$@, %2$@ or %3$@ markers become %s and are filled in
        // order from the JSON args. Example: "%1$@ in %2$@: %3$@" with ["Ann","Team","hi"] gives
        // "Ann in Team: hi"; with three args and a colon neither first nor last, senderName
        // becomes "Ann in Team" and the content " hi". An exception is logged and leaves
        // realContent as it was.
        if (!StringUtils.isEmpty(idPushMsgKey) && !StringUtils.isEmpty(idPushMsgArgs)) {
            try {
                //%x$@
                String regStr = "%[123][$]@";
                Pattern pattern = Pattern.compile(regStr);
                String idMsgKey = idPushMsgKey;
                String strConetent = realContent;

                Matcher matcher = pattern.matcher(idMsgKey);

                JSONArray idMsgArgs = new JSONArray(idPushMsgArgs);
                // A key with no marker leaves strConetent equal to realContent, so the text is
                // unchanged.
                if (matcher.find()) {
                    int count = idMsgArgs.length();
                    String content = strConetent;
                    if (count > 0) {
                        String msgList[] = new String[count];
                        for (int i = 0; i < count; i++) {
                            msgList[i] = (String) idMsgArgs.get(i);
                        }
                        // Font styling is stripped from the third arg when there are more than
                        // two, or from the second when there are exactly two.
                        if (count > 2 && msgList[2] != null) {
                            msgList[2] = stripFontStyle(msgList[2], fontStyle);
                        } else if (count == 2 && msgList[1] != null) {
                            msgList[1] = stripFontStyle(msgList[1], fontStyle);
                        }
                        content = String.format(idMsgKey.trim().replaceAll(regStr, "%s"), msgList);
                        int pos = content.indexOf(":");
                        if (count == 3 && pos > 0 && pos < content.length() - 1) {
                            senderName = content.substring(0, pos);
                            content = content.substring(pos + 1);
                        }
                    }
                    strConetent = content;
                }
                realContent = strConetent;
                // Splits the receiver JID at its last slash: "g@x/res" gives groupJid "g@x" and
                // receiverName_f "res"; both stay null outside this branch.
                if (receiverJid != null) {
                    int index = receiverJid.lastIndexOf('/');
                    groupJid = receiverJid.substring(0, index);
                    receiverName_f = receiverJid.substring(index + 1);
                }
            } catch (Exception e) {
                ZMFirebaseMessagingService.logger.error(TAG, e, "");
            }
        }
        // Normalizes a missing, empty or [""] sender name to "", which also keeps the startsWith
        // check below from seeing null.
        if (TextUtils.isEmpty(senderName) || senderName.equals("[\"\"]")) {
            senderName = "";
        }
        if (senderName.startsWith("[\"") && senderName.endsWith("\"]")) {
            senderName = androidx.core.content.a.f(2, 2, senderName);
        }

        // When available-alert is "true" and loc-args is a bracketed string, the content becomes
        // the localized alert-when-available text formatted with the value taken from loc-args.
        if ("true".equals(availableAlert) && idPushMsgArgs != null
                && idPushMsgArgs.startsWith("[\"") && idPushMsgArgs.endsWith("\"]")) {
            String jidStr = androidx.core.content.a.f(2, 2, idPushMsgArgs);
            Context ctx = VideoBoxApplication.getNonNullSelfInstance();
            if (ctx != null) {
                realContent = ctx.getString(R.string.zm_mm_lbl_alert_when_available_notification_65420, jidStr);
            }

        }

        // Drops everything from the last slash of fromJid: "u@x/phone" becomes "u@x"; a JID
        // without a slash is kept.
        if (!StringUtils.isBlank(fromJid)) {
            int indexOfAt = fromJid.lastIndexOf('/');
            if (indexOfAt > -1) {
                fromJid = fromJid.substring(0, indexOfAt);
            }
        }
        // The message type defaults to 1 when xmppmt is missing or not an integer.
        int mt = 1;
        if (xmpp_mt != null) {
            try {
                mt = Integer.parseInt(xmpp_mt);
            } catch (Exception e) {
                mt = 1;
            }
        }
        // cameFrom is 17 only when xmppmt is exactly the text "18"; any other value, including
        // null, gives 0.
        int cameFrom = (String.valueOf(18)).equals(xmpp_mt) ? 17 : 0;

        // The badge defaults to 1 when missing or unparseable.
        int badge = 1;
        if (sBagde != null) {
            try {
                badge = Integer.parseInt(sBagde);
            } catch (Exception e) {
                badge = 1;
            }
        }
        // 根据badge 更新一次整个app badge 数目
        BadgeManager.updateBadge(context, null, badge);

        // A badge of 0 with no xmppmt clears every notification and ends processing; a badge of 0
        // with a type present still continues.
        if (badge == 0 && xmpp_mt == null) {
            NotificationMgr.removeAllNotifications(context);
            ZMFirebaseMessagingService.logger.info(TAG, "badge from xmpp is 0, remove all notifications");
            return;
        }

        boolean canAddContact = "true".equalsIgnoreCase(strAddContact);
        NotificationData.NotificationText notificationText = NotificationMgr.buildNotificationText(context, mt, senderName, realContent, 0, sessionID, canAddContact, strNewContact);

        boolean isNewThread = false;


        if (messageFeature != null && messageFeature.equalsIgnoreCase(MESSAGE_FEATURE_FLAG)) {
            isNewThread = true;
        }
        long threadTs = 0;
        JSONArray idPushMsgArgsArray = null;

        ArrayList<String> fmtArray = null;
        NotificationMessageArgs notifyMessageArgs = null;
        String chatGroupName = null;
        String fmtSenderName = null;
        // fmtArray holds loc-key followed by each arg in order. With more than two args, arg 0 is
        // the sender and arg 1 the session name; with exactly two, arg 0 serves as both; with
        // fewer, neither is set. A missing or malformed loc-args fails the parse and leaves
        // fmtArray, notifyMessageArgs, chatGroupName and fmtSenderName null.
        try {
            idPushMsgArgsArray = new JSONArray(idPushMsgArgs);
            fmtArray = new ArrayList<String>(idPushMsgArgsArray.length() + 1);
            fmtArray.add(idPushMsgKey);

            notifyMessageArgs = new NotificationMessageArgs();
            notifyMessageArgs.setSessionID(sessionID);

            for (int i = 0; i < idPushMsgArgsArray.length(); i++) {
                String fmtStr = idPushMsgArgsArray.getString(i);
                fmtArray.add(fmtStr);
                if (idPushMsgArgsArray.length() > 2) {
                    if (i == 1) {
                        chatGroupName = fmtStr;
                        notifyMessageArgs.setSessionName(fmtStr);
                    } else if (i == 0) {
                        fmtSenderName = fmtStr;
                    }
                } else if (idPushMsgArgsArray.length() == 2) {
                    if (i == 0) {
                        chatGroupName = fmtStr;
                        notifyMessageArgs.setSessionName(fmtStr);
                        fmtSenderName = fmtStr;
                    }
                }

            }
            // The channel option defaults to "0" when the payload has none.
            if (channelOption != null) {
                notifyMessageArgs.setChanneloption(channelOption);
            } else {
                notifyMessageArgs.setChanneloption("0");
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }
        // Falls back to the sender name derived earlier when the args gave none.
        if (StringUtils.isBlank(fmtSenderName)) {
            fmtSenderName = senderName;
        }

        // For a new-thread push with a timestamp, the title becomes the reminder label and the
        // content the reminder summary when one is built. These changes come before parsing
        // msg_timestamp, so a bad timestamp keeps them and leaves threadTs at 0.
        if (isNewThread && thread_ts != null) {
            try {
                if (notificationText != null) {
                    notificationText.setTitle(context.getString(R.string.zm_mm_notification_reminder_285622));
                    String summary = ReminderUtils.buildReminderContent(fmtArray, null, context);
                    if (!TextUtils.isEmpty(summary)) {
                        notificationText.setContent(summary);
                    }
                }
                threadTs = Long.parseLong(thread_ts);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        // When the args were never built, Gson writes the JSON text "null".
        if (notificationText != null) {
            notificationText.setMessageArgs(new Gson().toJson(notifyMessageArgs));
        }

        // A null notification text skips both branches and the final log.
        if (notificationText != null) {
            ZMFirebaseMessagingService.logger.info(TAG, "notification contents=" + notificationText.getContent());
            // New-thread pushes with a session_id bypass the checker: the thread and timestamp are
            // recorded in the read tracker first, then shown with a callback for the same pair. A
            // new-thread push without msg_timestamp also takes this path with threadTs 0.
            if (isNewThread && threadID != null) {
                PushReadTracker.INSTANCE.record(threadID, threadTs);
                NotificationMgr.showThreadNotification(context, true, 0, sessionID, notificationText, new ReadCallback(threadID, threadTs));
            } else {
                // Other pushes need the checker to pass. The builder is attached only when
                // shouldNotify agrees, otherwise null is passed; the last text is saved before the
                // chat notification is shown either way.
                if (handleWithChecker(data, context, badge)) {
                    NotificationData.Builder builder = null;
                    if (shouldNotify(shouldHideSn, shouldhidecontent, isBroadcastMsg, mt)) {
                        builder = new NotificationData.Builder();
                        builder.sessionId = sessionID;
                        builder.sessionName = chatGroupName;
                        builder.groupJid = groupJid;
                        builder.receiverName = receiverName;
                        builder.receiverResource = receiverName_f;
                        builder.cameFrom = cameFrom;
                        builder.type = 1;
                        builder.msgGuid = msgGuid;
                        builder.msgTime = msgTs;
                        builder.threadMsgGuid = threadMsgGuid;
                        builder.td = td;
                        builder.owner = owner;
                        builder.threadExpireTime = thrExpire;
                        builder.fromJid = fromJid;
                        builder.senderName = fmtSenderName;
                        builder.fromPush = true;
                    }

                    saveLastText(lastText);
                    NotificationMgr.showChatNotification(context, true, 0, null, sessionID, msgGuid, msgTs, threadMsgGuid, td, notificationText, canAddContact, builder);
                }
            }
            ZMFirebaseMessagingService.logger.info(TAG, "send notification success, sessionID:" + sessionID + " msgBody:" + realContent);
        }
    }

    /**
     * Must run before execute's chat path can show anything, since it creates the checker that
     * path needs. The same checker is wired into the dispatcher, which is why the cast holds, and
     * checker logging goes to the service logger with null messages logged as empty strings.
     */
    @Override
    public void init() {
        dispatcher = new PushDispatcherImpl();
        checker = new PushCheckerImpl();
        dispatcher.setChecker((PushCheckerImpl) checker);
        checker.setLogger(new PushLogger() {
            @Override
            public void debug(@NonNull String tag,
                              @Nullable CharSequence msg) {
                ZMFirebaseMessagingService.logger.debug(tag, msg != null ? msg.toString() : "");
            }

            @Override
            public void error(@NonNull String tag, @Nullable Throwable throwable,
                              @Nullable CharSequence msg) {
                ZMFirebaseMessagingService.logger.error(tag, throwable, msg != null ? msg.toString() : "");
            }

            @Override
            public void info(@NonNull String tag,
                             @Nullable CharSequence msg) {
                ZMFirebaseMessagingService.logger.info(tag, msg != null ? msg.toString() : "");
            }

            @Override
            public void error(@NonNull String tag,
                              @Nullable CharSequence msg) {
                ZMFirebaseMessagingService.logger.error(tag, msg != null ? msg.toString() : "");
            }
        });
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "";
    }
}
