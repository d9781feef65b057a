/*
 * Parses the JSON under the "ptt" key and forwards the speaker and group to the push-to-talk
 * manager. The user name is URL-decoded and the speech id is parsed as a number first. Any missing
 * key or parse error is caught and logged, so the manager is not notified.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;

public class ZMPushPTTStrategy extends ZMPushBaseStrategy {

    private static final String LOG_TAG = "ZMPushPTTStrategy";
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        return true;
    }

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload pushPayload, @NonNull RemoteMessage remoteMessage) {
        try {
            Map<String, String> data = pushPayload.getData();
            String ptt = data.get("ptt");
            ZMFirebaseMessagingService.logger.info(LOG_TAG, "ZMPushPTTStrategy execute, info for ptt: " + ptt);
            // An empty or missing "ptt" value returns after the first log line.
            if (StringUtils.isEmpty(ptt)) {
                return;
            }
            String userName;
            JSONObject pttInfo = new JSONObject(ptt);
            String instanceId;
            String speechId;
            String userID;
            String groupID;
            // Here getString throws if any of the five keys is missing, so the whole push is
            // dropped in the catch below.
            instanceId = pttInfo.getString("instance_id");
            userID = pttInfo.getString("user_id");
            speechId = pttInfo.getString("speech_id");
            groupID = pttInfo.getString("group_id");
            userName = pttInfo.getString("user_name");
            // The name arrives URL-encoded; for example, "Ann%20Lee" or "Ann+Lee" both decode to
            // "Ann Lee".
            userName = URLDecoder.decode(userName, "UTF-8");
            // A non-numeric speech id throws NumberFormatException, which ends handling in the
            // catch below.
            long spId = StringUtils.isEmpty(speechId) ? 0 : Long.parseLong(speechId);

            // The manager is notified only when speech, user and group ids are all non-empty;
            // "instance_id" is only logged.
            if (!StringUtils.isEmpty(speechId) && !StringUtils.isEmpty(userID) && !StringUtils.isEmpty(groupID) && userName != null) {
                CmmPttManager.INSTANCE.onPushNotify(userID, userName, spId, groupID);
            }
            ZMFirebaseMessagingService.logger.info(LOG_TAG, "ZMPushPTTStrategy get info from FCM: , : instance_id:" + instanceId + ",user_id:" + userID + ",speech_id:" + spId + ",user_name:" + userName + ",group_id:" + groupID);
        } catch (Exception e) {
            ZMFirebaseMessagingService.logger.info(LOG_TAG, "plain text for ptt , decode userName or parse speechId exception :" + e.toString());
        }
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "ptt";
    }
}
