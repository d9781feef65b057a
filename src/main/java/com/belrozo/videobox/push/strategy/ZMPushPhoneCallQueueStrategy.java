/*
 * Turns a call-queue alert push into a local notification. execute returns unless the data map
 * contains the cqAbandonedCall tag. It then reads title, loc-key and loc-args, picks a localized
 * template by loc-key and fills its two placeholders from the first two loc-args entries. Whatever
 * happens during that lookup, one notification is posted with the push title and the resulting
 * text. The text stays empty when the key or arguments are missing, the key is unknown or parsing
 * fails.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import org.json.JSONArray;

import us.zoom.proguard.NotificationData;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class ZMPushPhoneCallQueueStrategy extends ZMPushBaseStrategy {

    private static final String TAG = "ZMPushPhoneCallQueueStrategy";

    /**
     * The switch in execute matches each of the eight loc-key values below exactly, and each one
     * pairs with one string resource; a key outside this set leaves the alert text empty.
     */
    private static final String ABANDONED_CALL_WARNING_KEY = "CQ_ABANDONED_CALL_WARNING";

    private static final String ABANDONED_CALL_CRITICAL_KEY = "CQ_ABANDONED_CALL_CRITIAL";

    private static final String AVG_WAITING_TIME_WARNING_KEY = "CQ_AVG_WAITING_TIME_WARNING";

    private static final String AVG_WAITING_TIME_CRITICAL_KEY = "CQ_AVG_WAITING_TIME_CRITIAL";

    private static final String FORWARDED_TO_VOICEMAIL_WARNING_KEY = "CQ_FORWARDED_TO_VOICEMAIL_WARNING";

    private static final String FORWARDED_TO_VOICEMAIL_CRITICAL_KEY = "CQ_FORWARDED_TO_VOICEMAIL_CRITIAL";

    private static final String OVERFLOWED_CALL_WARNING_KEY = "CQ_OVERFLOWED_CALL_WARNING";

    private static final String OVERFLOWED_CALL_CRITICAL_KEY = "CQ_OVERFLOWED_CALL_CRITIAL";

    @Override
    @NonNull
    public String getServerPushTag() {
        // execute only checks whether this key is present in the data map; its value is never
        // read.
        return "cqAbandonedCall";
    }

    @Override
    public void execute(@NonNull Context context, @NonNull PushPayload notification,
            @NonNull RemoteMessage message) {
        Map<String, String> data = notification.getData();

        if (!data.containsKey(getServerPushTag())) {
            return;
        }

        ZMFirebaseMessagingService.logger.info(TAG, "[PBX] On call queue alert");
        String title = data.get("title");
        String key = data.get("loc-key");
        String args = data.get("loc-args");

        // This default is kept whenever the block below cannot build a message, so the
        // notification still shows the title.
        String alertMessage = "";
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(args)) {
            try {
                // loc-args must be a JSON array string, for example ["Sales","5"]; malformed JSON
                // throws and is caught below.
                JSONArray a = new JSONArray(args);
                int count = a.length();
                if (count > 0) {
                    Object[] objArray = new Object[count];
                    for (int index = 0; index < count; index++) {
                        // Every element goes through toString, so numbers and strings alike reach
                        // getString as text.
                        objArray[index] = a.get(index).toString();
                    }

                    // Strings are resolved through the application instance, not the context
                    // passed in.
                    Context ctx = VideoBoxApplication.getNonNullInstance();
                    switch (key) {
                        case ABANDONED_CALL_WARNING_KEY:
                            // Each template takes exactly objArray[0] and objArray[1], and any
                            // extra elements are ignored. With a one-element array the second
                            // index throws, the catch logs it and the text stays empty.
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_warning_916994, objArray[0], objArray[1]);
                            break;
                        case ABANDONED_CALL_CRITICAL_KEY:
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_critical_916994, objArray[0], objArray[1]);
                            break;
                        case AVG_WAITING_TIME_WARNING_KEY:
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_avg_waiting_warning_1030409, objArray[0], objArray[1]);
                            break;
                        case AVG_WAITING_TIME_CRITICAL_KEY:
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_avg_waiting_critical_1030409, objArray[0], objArray[1]);
                            break;
                        case FORWARDED_TO_VOICEMAIL_WARNING_KEY:
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_to_vm_warning_1030409, objArray[0], objArray[1]);
                            break;
                        case FORWARDED_TO_VOICEMAIL_CRITICAL_KEY:
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_to_vm_critical_1030409, objArray[0], objArray[1]);
                            break;
                        case OVERFLOWED_CALL_WARNING_KEY:
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_overflowed_warning_1030409, objArray[0], objArray[1]);
                            break;
                        case OVERFLOWED_CALL_CRITICAL_KEY:
                            alertMessage = ctx.getString(R.string.zm_pbx_call_queue_alert_overflowed_critical_1030409, objArray[0], objArray[1]);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // Any failure here (bad JSON, a short array, formatting) is only logged, so
                // control still reaches the notification call.
                ZMFirebaseMessagingService.logger.error(TAG, e, "");
            }
        }

        // All call-queue alerts are posted under this same fixed identifier string. title may be
        // null if the push carries no title entry.
        NotificationMgr.showCallQueueAlertNotification(context,
                "callQueueSessionTempNullJid",
                new NotificationData.NotificationText(title, alertMessage));

        ZMFirebaseMessagingService.logger.info(TAG, "[PBX] On received new message finish");
    }

}
