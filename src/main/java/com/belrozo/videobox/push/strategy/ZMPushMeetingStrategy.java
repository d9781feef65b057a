/*
 * Handles a meeting push message and, when it is recent enough, hands an incoming-call intent to
 * the activity starter. The message is dropped early if a developer preference disables push or if
 * the messenger already reports a good connection. Otherwise the sender name is taken from a
 * localized key whose placeholders are filled from a JSON array, or from the semicolon-separated
 * call body. The call time decides between starting the call screen and only logging a timeout.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ZmAppModeUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.DiagnosticsLogger;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.IntentActions;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ActivityStarter;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZMPushMeetingStrategy extends ZMPushBaseStrategy {

    private static final String LOG_TAG = "ZMPushMeetingStrategy";
    /**
     * Five minutes in milliseconds; calls whose "time" value is older than this are only logged.
     */
    private static final long CALL_TIMEOUT_MS = 300000L;
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        return true;
    }

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload pushPayload, @NonNull RemoteMessage remoteMessage) {
        // When the "forceDisableGCM" preference is true, every meeting push is ignored before any
        // payload field is read.
        if (PreferenceUtil.readBooleanValue("forceDisableGCM", false)) {
            ZMFirebaseMessagingService.logger.error(LOG_TAG, "onReceivePushMessage, GCM is disabled forcely by devhelper. Ignore this message.");
            return;
        }
        // A non-null messenger with a good connection ends handling here; any throwable raised
        // while checking is swallowed, so a failed check falls through to normal push handling.
        try {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (null != zoomMessenger && zoomMessenger.isConnectionGood()) {
                ZMFirebaseMessagingService.logger.info(LOG_TAG, "messenger isConnectionGood ");
                return;
            }

        } catch (Throwable ignored){

        }

        Map<String, String> data = pushPayload.getData();
        String caption = data.get("caption");
        String callBody = data.get("body");
        String callTime = data.get("time");
        String hideContent = data.get("hidecontent");
        String xmppmt = data.get("xmppmt");
        String meetingUrl = data.get("mb");
        String fromUser = data.get("sendername");
        String senderId = data.get("senderid");
        String badgeStr = data.get("badge");
        String addContactStr = data.get("addContact");
        String locKey = data.get("loc-key");
        String locArgs = data.get("loc-args");
        String channelOption = data.get("channel_option");
        String availableAlert = data.get("available-alert");
        String td = data.get("td");
        if (null != td) {
            try {
                Long.parseLong(td);
            } catch (Exception e2) {
                Logger2.error(LOG_TAG, e2.getMessage());
            }
        }
        // Runs only when both "loc-key" and "loc-args" are non-empty, and only rewrites anything
        // if the key contains at least one placeholder of the form %1$@, %2$@ or %3$@.
        if (!StringUtils.isEmpty(locKey) && !StringUtils.isEmpty(locArgs)) {
            try {
                Matcher matcher = Pattern.compile("%[123][$]@").matcher(locKey);
                JSONArray jSONArray = new JSONArray(locArgs);
                if (matcher.find()) {
                    int length = jSONArray.length();
                    if (length > 0) {
                        Object[] formatObj = new String[length];
                        for (int z = 0; z < length; ++z) {
                            formatObj[z] = jSONArray.get(z);
                        }
                        int i = 0;
                        // Each placeholder becomes %s and is filled in array order, whatever its
                        // digit. For example, key "%1$@:%2$@ %3$@" with args
                        // ["Ann","joined","now"] gives "Ann:joined now".
                        locKey = String.format(locKey.trim().replaceAll("%[123][$]@", "%s"), formatObj);
                        i = locKey.indexOf(":");
                        // With exactly three args and a colon that is neither first nor last, the
                        // text before the colon becomes the sender; in the example above the colon
                        // is at index 3, so fromUser is "Ann".
                        if (length == 3 && i > 0 && i < (locKey.length() - 1)) {
                            fromUser = locKey.substring(0, i);
                            locKey.substring(i + 1);
                        }
                    }
                }
            } catch (Exception e3) {
                // Bad JSON in "loc-args" or a formatting failure is logged, and the original
                // "sendername" value is kept.
                ZMFirebaseMessagingService.logger.exception(LOG_TAG, e3, "");
            }
        }
        // A missing sender or the literal [""] is normalised to an empty string.
        if (TextUtils.isEmpty(fromUser) || fromUser.equals("[\"\"]")) {
            fromUser = "";
        }
        if (fromUser.startsWith("[\"") && fromUser.endsWith("\"]")) {
            fromUser = androidx.core.content.a.f(2, 2, fromUser);
        }
        // The time stays 0 if "time" is absent or not a number; then the current time minus 0 far
        // exceeds CALL_TIMEOUT_MS, so the message goes to the timeout branch.
        long time = 0L;
        if (null != callTime) {
            try {
                time = Long.parseLong(callTime);
            } catch (Exception ignored){
            }
        }

        // A message from within the last 300000 ms is treated as live. A time in the future gives
        // a negative difference and also counts as live.
        if (System.currentTimeMillis() - time < CALL_TIMEOUT_MS) {
            // A live message with an empty body does nothing and writes no log.
            if (!StringUtils.isEmpty(callBody)) {
                // Unless content is hidden ("hidecontent" is "1") and a sender is already known,
                // the sender is replaced by field 7 of the body. fromUser is used only in the log
                // lines below.
                if (!TextUtils.equals("1", hideContent) || StringUtils.isEmpty(fromUser)) {
                    fromUser = this.parseMeetingCall(callBody);
                }
                // The intent carries only the caption and body; the starter also receives both
                // values directly.
                Intent intent = new Intent(context, IntegrationActivity.class);
                intent.setFlags(268435456);
                intent.setAction(IntentActions.ACTION_INCOMING_CALL);
                intent.putExtra("callCaption", caption);
                intent.putExtra("callBody", callBody);
                ActivityStarter.startIncomingCall(context, intent, callBody, caption);
                ZMFirebaseMessagingService.logger.info(LOG_TAG, "meeting incoming callBody:" + callBody + " caption:" + caption + " fromUser:" + fromUser);
                DiagnosticsLogger.log(1006, "meeting incoming callBody:" + callBody + " caption:" + caption + " fromUser:" + fromUser);
            }
        } else {
            ZMFirebaseMessagingService.logger.info(LOG_TAG, "receive call but TIMEOUT callBody:" + callBody + " caption:" + caption);
            DiagnosticsLogger.log(1006, "receive call but TIMEOUT callBody:" + callBody + " caption:" + caption);
        }
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "body";
    }

    /**
     * Returns true only when the body has at least five semicolon-separated fields and the fifth
     * is "0". For example, "a;b;c;d;0" gives true, and "a;b;c" gives false. SDK mode always
     * returns false.
     */
    private boolean checkNsCommand(@NonNull String body) {
        VideoBoxApplication.getNonNullSelfInstance();
        if (ZmAppModeUtil.isSDKMode()) {
            return false;
        }
        ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseNSCommond callBody==" + body);
        String[] bodyArgs = body.split(";");
        String nsCommand = "";
        if (bodyArgs.length > 4) {
            nsCommand = bodyArgs[4];
        }
        return StringUtils.isSameString(nsCommand, "0");
    }

    @NonNull
    private String parseMeetingCall(@NonNull String body) {
        VideoBoxApplication.getNonNullSelfInstance();
        if (ZmAppModeUtil.isSDKMode()) {
            return "";
        }
        ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseMeetingCall callBody==" + body);
        String from = "";
        String[] bodyArgs = body.split(";");
        if (bodyArgs.length > 7) {
            from = bodyArgs[7];
        }
        return from;
    }
}
