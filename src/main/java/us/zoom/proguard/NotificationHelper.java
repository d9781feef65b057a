package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;

/**
 * The phone's message notices (a new SMS, an SMS session transferred to or by the user), posted on the
 * messages channel through NotificationMgr and tagged with the session id, so one notice stands per session.
 */
public class NotificationHelper {
    public static final int ID_SMS = 43;
    public static final int ID_SMS_TRANSFER = 44;

    /** A new SMS in the session from phoneNumber; tapping starts tapIntent (else the app). */
    public static void showSmsNotification(@Nullable Context context, @Nullable String sessionId,
            @Nullable String tonePlayName, @Nullable String phoneNumber, @Nullable Intent tapIntent) {
        if (context == null) {
            return;
        }
        Logger2.i("NotificationHelper", "showSmsNotification, session:%s, tone:%s", sessionId, tonePlayName);
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_MESSAGES, ID_SMS, sessionId, phoneNumber,
                context.getString(R.string.zm_sip_sms_receive_notification_224489),
                tapIntent != null ? tapIntent : PBXSMSActivity.sessionIntent(context, sessionId));
    }

    /**
     * The SMS session was transferred: type 1 to the user (fromName handed it over), type 0 by the user
     * (fromName took it).
     */
    public static void showSessionTransferNotification(@Nullable Context context, @Nullable String sessionId,
            @Nullable Intent tapIntent, @Nullable String fromName, @Nullable String sessionName, int type) {
        if (context == null) {
            return;
        }
        Logger2.i("NotificationHelper", "showSessionTransferNotification, session:%s, type:%d", sessionId, type);
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_MESSAGES, ID_SMS_TRANSFER, sessionId, fromName,
                sessionName, tapIntent != null ? tapIntent : PBXSMSActivity.sessionIntent(context, sessionId));
    }

    /** A message push for the phone: senderName (else senderId) sent body; tapping opens the app. */
    public static void showPhoneMessageNotification(@Nullable Context context, @Nullable String senderId,
            @Nullable String senderName, @Nullable String body, @Nullable String messageId) {
        if (context == null) {
            return;
        }
        Logger2.i("NotificationHelper", "showPhoneMessageNotification, message:%s", messageId);
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_MESSAGES, ID_SMS, messageId,
                StringUtils.isEmpty(senderName) ? senderId : senderName, body, (Intent) null);
    }

    /** A transfer push for the SMS session (type 1 process, 0 auto cancel); tapping opens the session. */
    public static void showTransferNotification(@Nullable Context context, @Nullable String sessionId,
            @Nullable String transferPayload, @Nullable String senderName, @Nullable String body, int type) {
        if (context == null) {
            return;
        }
        Logger2.i("NotificationHelper", "showTransferNotification, session:%s, type:%d", sessionId, type);
        NotificationMgr.showNotification(context, NotificationMgr.CHANNEL_MESSAGES, ID_SMS_TRANSFER, sessionId, senderName,
                body, PBXSMSActivity.sessionIntent(context, sessionId));
    }

    /** Removes the notice with this id and tag (e.g. NotificationMgr.ID_CHAT and a session id). */
    public static void cancel(int id, @Nullable String tag) {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(tag, id);
        }
    }
}
