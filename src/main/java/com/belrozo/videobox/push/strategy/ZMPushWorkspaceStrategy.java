/*
 * Posts a workspace notification from a push. When any of category, loc-key, loc-args or extradata
 * appears in the payload's JSON, its top-level fields are copied into the data map. Category,
 * loc-key and loc-args must then all be non-empty. The loc-key template is filled from loc-args,
 * and extradata is parsed by Gson into a string map. Both go to the workspace notifier, together
 * with a flag that marks check-in messages.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import us.zoom.proguard.NotificationData;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.WorkspaceNotifier;

public class ZMPushWorkspaceStrategy extends ZMPushBaseStrategy {

    public static final String CATEGORY_WORKPLACE_CHECK_IN = "WORKSPACE_CHECK_IN";
    public static final String TAG = "ZMPushworkspaceStrategy";
    public static final long serialVersionUID = 1L;

    @Override
    @NonNull
    public String getServerPushTag() {
        // This is the tag reported for this strategy; execute never checks the data map for it.
        return "businesstype";
    }

    @Override
    public void execute(@NonNull final Context context, @NonNull final PushPayload notification,
            @NonNull final RemoteMessage message) {

        ZMFirebaseMessagingService.logger.info(TAG, "executing Workspace strategy " + notification);
        Map<String, String> data = notification.getData();
        // Workspace message logic
        JSONObject json = notification.getJson();
        if (json == null) {
            ZMFirebaseMessagingService.logger.error(TAG, "[execute] json is empty.");
            return;
        }

        if (json.has("category") || json.has("loc-key") || json.has("loc-args")
                || json.has("extradata")) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                // Entries already in the data map win over JSON fields of the same name; copied
                // values are stored in their string form.
                if (!data.containsKey(key)) {
                    data.put(key, json.opt(key) != null ? json.opt(key).toString() : "");
                }
            }
        }

        final String category = data.get("category");
        String key = data.get("loc-key");
        String args = data.get("loc-args");
        // All three are required; a push lacking any of them posts nothing.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(args) || StringUtils.isEmpty(category)) {
            return;
        }

        try {
            Pattern p = Pattern.compile("%[123][$]@");
            Matcher m = p.matcher(key);

            JSONArray a = new JSONArray(args);
            String workplaceMessage = "";
            // With no %1$@, %2$@ or %3$@ in the key, the text stays empty but the notification is
            // still posted with the title.
            if (m.find()) {
                int count = a.length();
                if (count > 0) {
                    Object[] objArray = new Object[count];
                    for (int i = 0; i < count; ++i) {
                        objArray[i] = a.get(i);
                    }
                    // The markers become %s, so arguments fill them in array order. For example
                    // "%1$@ booked %2$@" with ["You","Desk 4"] becomes "You booked Desk 4".
                    key = key.trim().replaceAll("%[123][$]@", "%s");
                    workplaceMessage = String.format(key, objArray);
                }
            }

            String title = data.get("title");
            // This is an exact, case-sensitive comparison with WORKSPACE_CHECK_IN.
            boolean isCheckinMsg = category.equals(CATEGORY_WORKPLACE_CHECK_IN);
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // extradata must be a JSON object whose values read as strings; anything else throws
            // and ends in the catch below.
            Map<String, String> extraData = new Gson().fromJson(data.get("extradata"), type);
            NotificationData.NotificationText text =
                    new NotificationData.NotificationText(title, workplaceMessage);

            WorkspaceNotifier.showNotification(context, text, isCheckinMsg, extraData);
        } catch (Exception e) {
            // Any parsing or formatting failure lands here, so no notification is shown.
            ZMFirebaseMessagingService.logger.error(TAG, e, "");
        }
    }
}
