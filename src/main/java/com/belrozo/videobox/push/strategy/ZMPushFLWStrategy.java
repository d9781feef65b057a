/*
 * Shows a frontline notification from the JSON string stored under frontline-internal-data.
 * execute reads title, sound and body from its frontlineFcm object and the target page from
 * FLWParams, wraps FLWParams in a result envelope, and hands all of it to NotificationMgr; the
 * same key is returned as the server push tag.
 */
package com.belrozo.videobox.push.strategy;


import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;

public class ZMPushFLWStrategy extends ZMPushBaseStrategy {

    private static final long serialVersionUID = 1L;
    private static final String TAG = "ZMPushFLWStrategy";
    /**
     * Written under "notification" in the params so the envelope carries this event name.
     */
    private static final String NOTIFY_EVENT_NAME = "ZMNotify_OnPushNotification";

    @Override
    public void execute(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage) {
        Map<String, String> map = pushPayload.getData();
        String content = map.get("frontline-internal-data");
        // An empty or missing value ends handling without a notification.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        Logger2.info(TAG, "execute flw strategy, content:" + content);
        try {
            JSONObject sub = new JSONObject(content);
            JSONObject flwFcm = sub.getJSONObject("frontlineFcm");
            String title = flwFcm.getString("title");
            String channelId = flwFcm.getString("sound");
            String body = flwFcm.getString("body");
            // Reparses the whole content, because FLWParams sits at the top level beside
            // frontlineFcm, not inside it.
            flwFcm = new JSONObject(content);
            JSONObject flwParams = flwFcm.getJSONObject("FLWParams");
            String javascriptCall = flwParams.getString("targetPage");
            // The envelope takes the shape {"result": FLWParams plus notification, "jsCallId": "",
            // "returnCode": 0} and is passed on as a string.
            JSONObject result = new JSONObject();
            flwParams.put("notification", NOTIFY_EVENT_NAME);
            result.put("result", flwParams);
            result.put("jsCallId", "");
            result.put("returnCode", 0);
            // The boolean argument is true only when sound is non-empty.
            NotificationMgr.showFrontlineNotification(context, !StringUtils.isEmpty(channelId), title, body, result.toString(), javascriptCall);
        } catch (JSONException e) {
            // A missing key or malformed JSON leaves execute as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "frontline-internal-data";
    }
}
