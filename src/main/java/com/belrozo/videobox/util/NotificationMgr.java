/*
 * Posts and cancels the app's system notifications. Every show method goes through builder(),
 * which first makes sure the four channels exist. builder() then sets the icon, the title (the app
 * name when the title is empty), the text, auto-cancel and a default tap intent that opens the
 * app. Callers override their own parts and hand the builder to post(), which notifies under a tag
 * and an id; a later notice with the same pair replaces the earlier one. Chat notices may also
 * carry reply and like actions, sent as broadcasts to IMNotificationActionReceiver. The only
 * shared state is sPendingCallIntent: showIncomingCallNotification sets it, onUserPresent consumes
 * it, and removeAllNotifications or cancelling the incoming-call id drops it.
 */
package com.belrozo.videobox.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.notification.receiver.IMNotificationActionReceiver;

import java.util.Map;

import us.zoom.booking.ZmBookingFragment;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MsgBean;
import us.zoom.proguard.NotificationConfig;
import us.zoom.proguard.NotificationData;
import us.zoom.proguard.NotificationInfo;
import us.zoom.proguard.ReadCallback;
import us.zoom.proguard.ReplyKeys;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

/**
 * The app's system notifications: chat messages (with reply and like actions), reminders, phone
 * (voicemail, fax, call queues), contact-center calls, sign-in codes, workspace, frontline and
 * booking notices, and the incoming-call notification that opens the call screen from the
 * background. Channels are created on first use.
 */
public final class NotificationMgr {
    private static final String TAG = "NotificationMgr";

    /**
     * initNotificationChannel creates the messages and calls channels with high importance and the
     * other two with default importance, all under one visible name.
     */
    public static final String CHANNEL_MESSAGES = "zm_channel_messages";
    public static final String CHANNEL_CALLS = "zm_channel_calls";
    public static final String CHANNEL_WORKSPACE = "zm_channel_workspace";
    public static final String CHANNEL_GENERAL = "zm_channel_general";

    /**
     * These actions are set on the broadcast intents built in actionIntent, so the receiver can
     * tell a reply from a like.
     */
    public static final String ACTION_REPLY_WITH_TEXT = "com.belrozo.videobox.notification.ACTION_REPLY_WITH_TEXT";
    public static final String ACTION_LIKE_BUTTON_CLICK = "com.belrozo.videobox.notification.ACTION_LIKE_BUTTON_CLICK";
    /**
     * Keys of the extras that actionIntent puts on each action broadcast: the message bean, the
     * notification id and the notification info.
     */
    public static final String EXTRA_MSG_BEAN = "extra_msg_bean";
    public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";
    public static final String EXTRA_NOTIFICATION_INFO = "extra_notification_information";

    /** Notification ids (tags tell notifications of one kind apart). */
    public static final int ID_CHAT = 1000000;
    public static final int ID_THREAD = 1000001;
    /**
     * Some of these ids also serve as PendingIntent request codes when there is no tag or code to
     * hash: ID_OTP, ID_FRONTLINE and ID_INCOMING_CALL.
     */
    public static final int ID_MEETING_REMINDER = 20;
    public static final int ID_INCOMING_CALL = 30;
    public static final int ID_CCI = 31;
    public static final int ID_VOICEMAIL = 40;
    public static final int ID_FAX = 41;
    public static final int ID_CALL_QUEUE = 42;
    public static final int ID_OTP = 50;
    public static final int ID_WORKSPACE = 60;
    public static final int ID_FRONTLINE = 61;
    public static final int ID_DOCS = 62;
    public static final int ID_BOOKING = 63;
    public static final int ID_CHECK_FAILED = 64;
    public static final int ID_MARKETING = 65;
    public static final int ID_MAIL = 66;
    public static final int ID_ZOOM_EVENT = 67;

    /** Chat message types (xmppmt) shown as notifications: text, images, files, audio, video... */
    private static final int[] SUPPORTED_MESSAGE_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 17};

    /**
     * The call screen intent of the incoming call now showing. It is held until onUserPresent
     * launches it, or until the call notice is cancelled or all notices are removed.
     */
    @Nullable
    private static Intent sPendingCallIntent;

    /**
     * Only static members, so no instance is ever made.
     */
    private NotificationMgr() {
    }

    // ---- channels and settings -------------------------------------------------------------

    @NonNull
    public static String getChannelId() {
        // The chat channel id that other code asks for; it is the same string as CHANNEL_MESSAGES.
        return CHANNEL_MESSAGES;
    }

    @NonNull
    public static String getWorkspaceChannelId() {
        return CHANNEL_WORKSPACE;
    }

    public static void initNotificationChannel(@Nullable Context context) {
        // Notification channels exist only from Android 8 (O); below that, notices need no channel
        // and the call returns early.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        // All four channels share this one name; only their importance differs.
        String name = context.getString(R.string.zm_service_notification_channel_name_43235);
        // Creating a channel whose id already exists keeps the user's importance setting, so
        // calling this before every notice, as builder() does, leaves the user's choices in place.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_MESSAGES, name, NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_CALLS, name, NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_WORKSPACE, name, NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_GENERAL, name, NotificationManager.IMPORTANCE_DEFAULT));
    }

    public static boolean areNotificationsEnabled(@Nullable Context context) {
        // A null context counts as notifications being off.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationChannelEnabled(@Nullable Context context, @NonNull String channelId) {
        if (!areNotificationsEnabled(context)) {
            return false;
        }
        // Below O the app-wide switch is the only setting, so once the app is enabled, every
        // channel counts as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        // The context cannot be null here, because areNotificationsEnabled returns true only for a
        // non-null context.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(channelId);
        // A channel that has not been created yet (null) counts as enabled; only a channel muted
        // to IMPORTANCE_NONE gives false.
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static boolean isIgnoringBatteryOptimizations(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        PowerManager power = context.getSystemService(PowerManager.class);
        // Also false when the system returns no PowerManager.
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Opens the system page of the app's notification settings. */
    public static void openNotificationSettings(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        // First tries the app's own notification settings page, naming the package in the extra.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        if (!ActivityLauncher.startActivity(activity, intent)) {
            // Falls back to the app's details page when ActivityLauncher reports that the first
            // page could not be started.
            ActivityLauncher.startActivity(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    /** Notifications switched off for the app: offers the settings page. */
    public static void checkNotificationSetting(@Nullable Activity activity) {
        // Acts only when the app-wide switch is off; a single muted channel does not open the
        // settings.
        if (activity != null && !areNotificationsEnabled(activity)) {
            openNotificationSettings(activity);
        }
    }

    public static boolean isSupportedMessageType(int messageType) {
        // A linear scan of the table. For example, 3 and 17 give true, while 8, 9, 16, any value
        // above 17 and any negative value give false.
        for (int type : SUPPORTED_MESSAGE_TYPES) {
            if (type == messageType) {
                return true;
            }
        }
        return false;
    }

    // ---- posting ---------------------------------------------------------------------------

    @NonNull
    private static NotificationCompat.Builder builder(@NonNull Context context, @NonNull String channelId,
            @Nullable String title, @Nullable String content) {
        // Creates the channels before the builder names one, because on O and later a notice
        // posted to a channel that does not exist is not shown.
        initNotificationChannel(context);
        // Defaults that every notice gets. Callers may later replace the content intent or the
        // auto-cancel. The content may be null, as it is for ongoing calls.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.meeting_notification_icon)
                .setContentTitle(StringUtils.isEmpty(title) ? context.getString(R.string.zm_app_name) : title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setContentIntent(launchAppIntent(context, null));
    }

    @NonNull
    private static PendingIntent launchAppIntent(@NonNull Context context, @Nullable String url) {
        Intent intent;
        // With a url, a tap opens it with ACTION_VIEW. Without one, a tap starts the package's
        // launch activity, or, when the package has none, a bare intent limited to this package.
        if (url != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
                intent.setPackage(context.getPackageName());
            }
        }
        // NEW_TASK is needed because the PendingIntent starts the activity from outside any task
        // of the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is 0 for the app and the url's hash otherwise, so notices with
        // different urls keep separate PendingIntents. With FLAG_UPDATE_CURRENT, a new notice with
        // the same url (or with none) updates the existing intent.
        return PendingIntent.getActivity(context, url == null ? 0 : url.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void post(@Nullable Context context, @Nullable String tag, int id,
            @NonNull NotificationCompat.Builder builder) {
        if (context == null) {
            return;
        }
        try {
            // The tag and id together identify the notice: the same pair replaces the earlier
            // notice, while a different tag under the same id stands beside it.
            NotificationManagerCompat.from(context).notify(tag, id, builder.build());
        } catch (SecurityException e) {
            // The notice is dropped and only logged; the caller is not told.
            Logger2.warn(TAG, "post " + id + " refused: " + e.getMessage());
        }
    }

    public static void cancelNotification(@Nullable Context context, int id) {
        // Cancelling the call notice also forgets the waiting call, so a later unlock does not
        // open the call screen.
        if (id == ID_INCOMING_CALL) {
            sPendingCallIntent = null;
        }
        if (context != null) {
            // cancel(id) addresses only the notice posted with this id and a null tag.
            NotificationManagerCompat.from(context).cancel(id);
        }
    }

    public static void removeAllNotifications(@Nullable Context context) {
        // The waiting call is dropped even when the context is null and nothing can be cancelled.
        sPendingCallIntent = null;
        if (context != null) {
            NotificationManagerCompat.from(context).cancelAll();
        }
    }

    /** The text of a chat notification: the sender as title, the message (or a contact request) as text. */
    @NonNull
    public static NotificationData.NotificationText buildNotificationText(@NonNull Context context, int messageType,
            @Nullable String senderName, @Nullable String content, int unreadCount, @Nullable String sessionId,
            boolean isContactRequest, @Nullable String note) {
        // Picks the text in this order: a contact request with a non-empty note shows the note;
        // otherwise empty content shows the default chat string; otherwise the content is shown.
        // For example, a contact request with an empty note and content "hi" shows "hi".
        // messageType, unreadCount and sessionId play no part.
        String text = content;
        if (isContactRequest && !StringUtils.isEmpty(note)) {
            text = note;
        } else if (StringUtils.isEmpty(text)) {
            text = context.getString(R.string.zm_msg_chat_notification);
        }
        return new NotificationData.NotificationText(StringUtils.isEmpty(senderName)
                ? context.getString(R.string.zm_app_name) : senderName, text);
    }

    /**
     * A chat message. With a Builder (the push named the message) the notification offers Reply
     * and Like, which go to IMNotificationActionReceiver.
     */
    public static void showChatNotification(@Nullable Context context, boolean playSound, int unreadCount,
            @Nullable String groupId, @Nullable String sessionId, @Nullable String msgGuid, long msgTime,
            @Nullable String threadMsgGuid, long threadTime, @Nullable NotificationData.NotificationText text,
            boolean isContactRequest, @Nullable NotificationData.Builder data) {
        // Without a context or a text, nothing is posted.
        if (context == null || text == null) {
            return;
        }
        NotificationCompat.Builder builder = builder(context, CHANNEL_MESSAGES, text.getTitle(), text.getContent());
        // A silent notice is still posted and shown, only without sound.
        if (!playSound) {
            builder.setSilent(true);
        }
        // Actions are added only when push data came with the message, and never to a contact
        // request.
        if (data != null && !isContactRequest) {
            // safeString turns a null session id or message guid into "" for the bean; the last
            // reply text comes from NotificationConfig.
            MsgBean bean = new MsgBean(StringUtils.safeString(sessionId), StringUtils.safeString(msgGuid), msgTime, threadMsgGuid, threadTime, data.owner,
                    data.fromJid, NotificationConfig.getLastText(), data.receiverName, null, msgGuid,
                    text.getContent(), data.type, null);
            addMessageActions(context, builder, bean, ID_CHAT,
                    new NotificationInfo(text.getTitle(), text.getContent(), data.sessionName, CHANNEL_MESSAGES));
        }
        // Tagged by session, so each session keeps one chat notice and a newer message replaces
        // the older one; all notices without a session share the null-tag slot.
        post(context, sessionId, ID_CHAT, builder);
    }

    /** A notice about a chat message (e.g. a failed reply), without actions. */
    public static void showMessageNotification(@Nullable Context context, boolean playSound, long unreadCount,
            @Nullable String groupId, @Nullable String sessionId, @Nullable String msgId, long msgTime,
            @Nullable String threadId, long threadTime, @Nullable NotificationData.NotificationText text,
            boolean isContactRequest, @Nullable NotificationData.Builder data) {
        // The cast keeps only the low 32 bits of a count beyond int range.
        showChatNotification(context, playSound, (int) unreadCount, groupId, sessionId, msgId, msgTime, threadId,
                threadTime, text, isContactRequest, data);
    }

    /** A reminder about a thread; the reminder stays pending (PushReadTracker) until read. */
    public static void showThreadNotification(@Nullable Context context, boolean playSound, int unreadCount,
            @Nullable String sessionId, @Nullable NotificationData.NotificationText text, @NonNull ReadCallback callback) {
        if (context == null || text == null) {
            return;
        }
        NotificationCompat.Builder builder = builder(context, CHANNEL_MESSAGES, text.getTitle(), text.getContent());
        // The time shown is the server time from the callback, not the moment of posting.
        builder.setWhen(callback.serverTime());
        // The tag comes from the callback's session id, not from the sessionId parameter.
        post(context, callback.sessionId(), ID_THREAD, builder);
    }

    private static void addMessageActions(@NonNull Context context, @NonNull NotificationCompat.Builder builder,
            @NonNull MsgBean bean, int notificationId, @NonNull NotificationInfo info) {
        // The request code is built from the session id, so one session's reply action does not
        // overwrite another's. Through FLAG_UPDATE_CURRENT, the action carries the latest
        // message's bean.
        Intent reply = actionIntent(context, ACTION_REPLY_WITH_TEXT, bean, notificationId, info);
        // Must be MUTABLE, because the system adds the typed reply to this intent through the
        // RemoteInput.
        PendingIntent replyIntent = PendingIntent.getBroadcast(context, (bean.getSessionId() + "reply").hashCode(), reply,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The typed text is placed in the intent's results under ReplyKeys.getTextReplyKey().
        androidx.core.app.RemoteInput remoteInput = new androidx.core.app.RemoteInput.Builder(ReplyKeys.getTextReplyKey())
                .setLabel(context.getString(R.string.zm_btn_reply))
                .build();
        // The reply intent is always built, but the button appears only when NotificationConfig
        // enables it; the like button is checked the same way.
        if (NotificationConfig.isReplyActionEnabled()) {
            builder.addAction(new NotificationCompat.Action.Builder(0, context.getString(R.string.zm_btn_reply), replyIntent)
                    .addRemoteInput(remoteInput)
                    .build());
        }
        if (NotificationConfig.isReactionActionEnabled()) {
            Intent like = actionIntent(context, ACTION_LIKE_BUTTON_CLICK, bean, notificationId, info);
            // A like carries no typed input, so its intent can stay IMMUTABLE.
            PendingIntent likeIntent = PendingIntent.getBroadcast(context, (bean.getSessionId() + "like").hashCode(), like,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(0, context.getString(R.string.zm_btn_like), likeIntent);
        }
    }

    @NonNull
    private static Intent actionIntent(@NonNull Context context, @NonNull String action, @NonNull MsgBean bean,
            int notificationId, @NonNull NotificationInfo info) {
        // An explicit component, so only the app's own receiver gets the action.
        Intent intent = new Intent(context, IMNotificationActionReceiver.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_MSG_BEAN, bean);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_NOTIFICATION_INFO, info);
        return intent;
    }

    /** A chat push that failed the checker (for another account): only its badge count is kept. */
    public static void handleCheckFailed(@Nullable Context context, int badge) {
        Logger2.info(TAG, "handleCheckFailed badge=" + badge);
        // A positive badge is only logged; a badge of zero or less clears the notice under
        // ID_CHECK_FAILED.
        if (badge <= 0) {
            cancelNotification(context, ID_CHECK_FAILED);
        }
    }

    public static void showVoicemailNotification(@Nullable Context context, @Nullable String messageId,
            @NonNull NotificationData.NotificationText text) {
        if (context != null) {
            // Tagged by message id, so each voicemail has its own notice under ID_VOICEMAIL.
            post(context, messageId, ID_VOICEMAIL, builder(context, CHANNEL_MESSAGES, text.getTitle(), text.getContent()));
        }
    }

    public static void showVoiceMailNotification(@Nullable Context context, int count, @Nullable String title,
            @NonNull NotificationData.NotificationText text) {
        if (context != null) {
            // A null tag gives a single voicemail summary, showing the count as its number and the
            // title as its subtext; a new call replaces it.
            post(context, null, ID_VOICEMAIL, builder(context, CHANNEL_MESSAGES, text.getTitle(), text.getContent())
                    .setNumber(count).setSubText(title));
        }
    }

    public static void showFaxNotification(@Nullable Context context, @Nullable String sessionJid,
            @NonNull NotificationData.NotificationText text) {
        if (context != null) {
            // Tagged by session jid, so each fax session keeps one notice.
            post(context, sessionJid, ID_FAX, builder(context, CHANNEL_MESSAGES, text.getTitle(), text.getContent()));
        }
    }

    public static void showCallQueueAlertNotification(@Nullable Context context, @Nullable String sessionJid,
            @NonNull NotificationData.NotificationText text) {
        if (context != null) {
            // Posted on the calls channel, which is created with high importance.
            post(context, sessionJid, ID_CALL_QUEUE, builder(context, CHANNEL_CALLS, text.getTitle(), text.getContent()));
        }
    }

    /** A contact-center call notice (missed call, went offline). */
    public static void showCciNotification(@Nullable Context context, @Nullable String title, @Nullable String content,
            boolean autoCancel) {
        if (context != null) {
            // Replaces the builder's auto-cancel; with false, the notice stays after a tap until
            // cancelCciNotification removes it.
            post(context, null, ID_CCI, builder(context, CHANNEL_CALLS, title, content).setAutoCancel(autoCancel));
        }
    }

    public static void cancelCciNotification(@Nullable Context context) {
        // showCciNotification posts with a null tag, so cancelling by id alone matches it.
        cancelNotification(context, ID_CCI);
    }

    /** Somebody signs in elsewhere and asks this signed-in device to allow it (one-time passcode). */
    public static void showOtpNotification(@Nullable Context context, @Nullable String os, @Nullable String browser,
            @Nullable String location, long operateTime, @Nullable String code, @Nullable String from) {
        if (context == null) {
            return;
        }
        // Three labelled lines; safeString turns a null value into "".
        String content = context.getString(R.string.zm_allow_device_dlg_label_os_382015, StringUtils.safeString(os))
                + "\n" + context.getString(R.string.zm_allow_device_dlg_label_browser_382015, StringUtils.safeString(browser))
                + "\n" + context.getString(R.string.zm_allow_device_dlg_label_location_382015, StringUtils.safeString(location));
        NotificationCompat.Builder builder = builder(context, CHANNEL_GENERAL,
                context.getString(R.string.zm_allow_device_dlg_title_382015), content);
        // A time of zero or less keeps the posting time.
        if (operateTime > 0) {
            builder.setWhen(operateTime);
        }
        // Tapped, the notice opens the main screen, which asks to allow or deny the sign-in.
        Bundle otp = new Bundle();
        otp.putString("os", os);
        otp.putString("browser", browser);
        otp.putString("location", location);
        otp.putLong("operateTime", operateTime);
        otp.putString("code", code);
        otp.putString("from", from);
        Intent approve = new Intent(context, IMActivity.class);
        approve.putExtra(IMActivity.ARG_OTP_NOTIFICATION, otp);
        // With CLEAR_TOP and SINGLE_TOP, an IMActivity already on top receives these extras as a
        // new intent instead of being started a second time.
        approve.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code comes from the code's hash, so two waiting requests keep their own
        // extras; a null code falls back to ID_OTP.
        builder.setContentIntent(PendingIntent.getActivity(context, code == null ? ID_OTP : code.hashCode(), approve,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Tagged by code, so each sign-in request has its own notice.
        post(context, code, ID_OTP, builder);
    }

    public static void showDocsNotification(@Nullable Context context, @Nullable Map<String, String> data) {
        if (context == null || data == null) {
            return;
        }
        // Reads the keys pushTag, title, body and url. A missing key gives null: the title falls
        // back to the app name, a null url opens the app, and a null pushTag shares the null-tag
        // slot.
        post(context, data.get("pushTag"), ID_DOCS, builder(context, CHANNEL_WORKSPACE, data.get("title"), data.get("body"))
                .setContentIntent(launchAppIntent(context, data.get("url"))));
    }

    /** A notice on a channel, opening {@code url} (or the app when null) when tapped. */
    public static void showNotification(@Nullable Context context, @NonNull String channelId, int id,
            @Nullable String tag, @Nullable String title, @Nullable String body, @Nullable String url) {
        if (context != null) {
            // A bare null as the last argument matches both showNotification overloads and will
            // not compile, so callers cast it to String or Intent.
            post(context, tag, id, builder(context, channelId, title, body).setContentIntent(launchAppIntent(context, url)));
        }
    }

    /** A notice on a channel that starts {@code tapIntent} (or the app when null) when tapped; the request code from the tag keeps each notice's own. */
    public static void showNotification(@Nullable Context context, @NonNull String channelId, int id,
            @Nullable String tag, @Nullable String title, @Nullable String body, @Nullable Intent tapIntent) {
        if (context == null) {
            return;
        }
        NotificationCompat.Builder builder = builder(context, channelId, title, body);
        if (tapIntent != null) {
            // A null tapIntent keeps the app-launch intent from builder(). No flags are added to
            // tapIntent here, unlike in launchAppIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, tag == null ? id : tag.hashCode(), tapIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        post(context, tag, id, builder);
    }

    /** A call in progress: a notice on the calls channel that stays until cancelled and starts {@code tapIntent} when tapped. */
    @NonNull
    public static Notification buildOngoingCallNotification(@NonNull Context context, int id, @Nullable String title,
            @NonNull Intent tapIntent) {
        // Returns the Notification without posting it.
        return ongoingCallBuilder(context, id, title, tapIntent).build();
    }

    public static void showOngoingCallNotification(@Nullable Context context, int id, @Nullable String title,
            @NonNull Intent tapIntent) {
        if (context != null) {
            post(context, null, id, ongoingCallBuilder(context, id, title, tapIntent));
        }
    }

    @NonNull
    private static NotificationCompat.Builder ongoingCallBuilder(@NonNull Context context, int id, @Nullable String title,
            @NonNull Intent tapIntent) {
        // With null content, only the title shows. Auto-cancel is turned off and the notice is
        // ongoing, so a tap does not remove it; the call id serves as the request code, so each id
        // keeps its own tap intent.
        return builder(context, CHANNEL_CALLS, title, null)
                .setOngoing(true)
                .setAutoCancel(false)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(PendingIntent.getActivity(context, id, tapIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public static void showBookingNotification(@Nullable Context context, @Nullable String title, @Nullable String body,
            @NonNull String url) {
        if (context != null) {
            // A tap opens the booking page at the booking; the request code from the url keeps each notice's own.
            post(context, url, ID_BOOKING, builder(context, CHANNEL_GENERAL, title, body)
                    .setContentIntent(PendingIntent.getActivity(context, url.hashCode(),
                            ZmBookingFragment.buildIntent(context, url),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)));
        }
    }

    public static void showFrontlineNotification(@Nullable Context context, boolean toChannel, @Nullable String title,
            @Nullable String body, @Nullable String payload, @Nullable String javascriptCall) {
        if (context == null) {
            return;
        }
        // toChannel puts the notice on the messages channel; otherwise it goes to the general
        // channel.
        NotificationCompat.Builder builder = builder(context, toChannel ? CHANNEL_MESSAGES : CHANNEL_GENERAL, title, body);
        // The payload and the script call travel as extras on the launch intent. Without a launch
        // intent, the builder's default tap intent is kept and carries no extras.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            open.putExtra("frontline_payload", payload);
            open.putExtra("frontline_js_call", javascriptCall);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Fixed request code and null tag: a new frontline notice replaces the shown one, and
            // FLAG_UPDATE_CURRENT gives its intent the new extras.
            builder.setContentIntent(PendingIntent.getActivity(context, ID_FRONTLINE, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        post(context, null, ID_FRONTLINE, builder);
    }

    /**
     * An incoming call while the app is in the background: a full-screen notification that opens
     * the call screen; the intent is also opened as soon as the user unlocks the device.
     */
    public static void showIncomingCallNotification(@NonNull Context context, @NonNull Intent callIntent,
            @Nullable String callBody, @Nullable String caption) {
        // Remembered for onUserPresent; a second incoming call replaces the first one's intent.
        sPendingCallIntent = callIntent;
        // One PendingIntent serves as both the tap intent and the full-screen intent, under the
        // fixed call id as its request code.
        PendingIntent fullScreen = PendingIntent.getActivity(context, ID_INCOMING_CALL, callIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // PRIORITY_MAX decides only below O; from O on, the importance of the calls channel, which
        // is high, takes its place.
        NotificationCompat.Builder builder = builder(context, CHANNEL_CALLS, caption, callBody)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(fullScreen)
                .setFullScreenIntent(fullScreen, true);
        post(context, null, ID_INCOMING_CALL, builder);
    }

    /** The user unlocked the device: a waiting incoming call opens its screen. */
    public static void onUserPresent(@Nullable Context context) {
        // The intent is read and cleared first, so a second unlock does not open the same call
        // again. The notice is cancelled before the call screen is started.
        Intent pending = sPendingCallIntent;
        sPendingCallIntent = null;
        if (context != null && pending != null) {
            cancelNotification(context, ID_INCOMING_CALL);
            ActivityLauncher.startActivity(context, pending);
        }
    }
}
