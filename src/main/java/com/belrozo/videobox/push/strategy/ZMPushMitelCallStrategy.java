/*
 * Turns a PBX telephony push into call-manager actions. The method execute checks that the
 * "mitelPush" value looks like a content payload and that a "time" value exists. It then passes
 * both to parseMitelTelephony, which reads a JSON event. A new call becomes a NosSIPCallItem,
 * handled directly if the main board is initialised or in the background otherwise. A cancel
 * becomes a NosCancelSIPCallItem that is recorded and cancelled. A voicemail raises a
 * notification. On Android O and later, new-call and cancel events also schedule a PBXJobService
 * job.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ZmAppModeUtil;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.util.NotificationMgr;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.NotificationData;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.ui.PBXJobService;
import us.zoom.zphone.zpsi.CmmPSINosManager;

public class ZMPushMitelCallStrategy extends ZMPushCallStrategy {

    private static final String LOG_TAG = "ZMPushMitelCallStrategy";
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    @Override
    public void execute(@Nullable Context context, @NonNull PushPayload pushPayload, @NonNull RemoteMessage remoteMessage) {
        // Runs before any payload check, so it happens even for payloads that are later ignored.
        initMainBoardInStrategy();
        Map<String, String> data = pushPayload.getData();
        String mitelPush = data.get("mitelPush");
        // A cheap text check for "content" comes before any JSON parsing; payloads without it only
        // produce the final log line.
        if (!StringUtils.isEmpty(mitelPush) && mitelPush.contains("content")) {
            String time = data.get("time");
            if (null != time) {
                String message = "ZMFirebaseMessagingService Message data payload,messageId: " + remoteMessage.getMessageId()
                        + ", priority:" + remoteMessage.getPriority() + "," + remoteMessage.getOriginalPriority();
                try {

                    SipTraceLogger.getInstance().traceElapsed(0, StringUtils.safeString(remoteMessage.getMessageId()), StringUtils.safeString(remoteMessage.getMessageId()), message, 0L);

                    // The "time" value is the message timestamp used for the elapsed-time traces.
                    // If it is not a number, NumberFormatException is caught below, logged at info
                    // level, and the payload is not parsed.
                    parseMitelTelephony(context, mitelPush, Long.parseLong(time));
                } catch (Exception e) {
                    ZMFirebaseMessagingService.logger.info(LOG_TAG, e.getMessage());
                }
            }
        }
        ZMFirebaseMessagingService.logger.info(LOG_TAG, "execute mitelPush finish");
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "mitelPush";
    }

    /**
     * Expects a JSON object with "event", "content" and an optional "notification". Context may be
     * null; then no job is scheduled, and voicemail notifications get a null context. Any JSON or
     * date parse error aborts the whole message in the outer catch.
     */
    public void parseMitelTelephony(@Nullable Context context, @Nullable String messageData, long xmppTime) {
        if (ZmAppModeUtil.isSDKMode()) {
            return;
        }
        ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseMitelTelephony");
        if (TextUtils.isEmpty(messageData)) {
            ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseMitelTelephony pushBody is empty");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(messageData);
            String event = jsonObj.optString("event");
            JSONObject content = jsonObj.optJSONObject("content");
            JSONObject notification = jsonObj.optJSONObject("notification");

            // An empty event or a missing "content" object makes the message a no-op, and
            // notifyReceivedPushCall is not called.
            if (!StringUtils.isEmpty(event) && null != content) {
                String createdOn = notification == null ? null : notification.optString("createdOn");
                long pbxTime = 0L;
                if (!StringUtils.isEmpty(createdOn)) {
                    // "createdOn" is read as an ISO-style timestamp with milliseconds and a
                    // literal Z, in GMT. If it is absent, pbxTime stays 0, so the PBX elapse in
                    // the traces equals the current epoch milliseconds.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date d = sdf.parse(createdOn);
                    pbxTime = d != null ? d.getTime() : 0L;
                }
                String activeCallID = null;
                if (StringUtils.isSameString(event, "mobilePushNewCall")) {
                    NosSIPCallItem intentItem = new NosSIPCallItem();

                    // Here getString throws if "sip_call_id" is missing, which aborts the message.
                    // The other fields use optString and default to empty strings.
                    intentItem.setSid(content.getString("sip_call_id"));
                    intentItem.setTraceId(intentItem.getSid());
                    intentItem.setFrom(content.optString("from_number"));
                    intentItem.setFromName(content.optString("from_name"));
                    // An empty "from_name" falls back to the caller number, and the extension name
                    // always copies the display name.
                    if (StringUtils.isEmpty(intentItem.getFromName())) {
                        intentItem.setFromName(intentItem.getFrom());
                    }

                    intentItem.setFromExtName(intentItem.getFromName());
                    intentItem.setTimestamp(pbxTime);

                    activeCallID = intentItem.getSid();
                    SipTraceLogger.getInstance().traceElapsed(0, intentItem.getSid(), intentItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,incoming_call,xmpp:" + xmppTime + ",xmpp elapse:" + (System.currentTimeMillis() - xmppTime) + ", Mitel:" + intentItem.getTimestamp() + ",Mitel elapse:" + (System.currentTimeMillis() - intentItem.getTimestamp()), System.currentTimeMillis() - intentItem.getTimestamp());

                    // A new call needs both a caller number and a call id. Otherwise the method
                    // returns early and skips notifyReceivedPushCall.
                    if (!TextUtils.isEmpty(intentItem.getFrom()) && !TextUtils.isEmpty(intentItem.getSid())) {
                        // With an initialised main board, the item goes straight to the duplicate
                        // check. Otherwise job 1 is scheduled and the item is tried on the
                        // background path.
                        if (ZmMainBoardMgr.getMainboard() != null
                                && ZmMainBoardMgr.getMainboard().isInitialized()) {
                            SipTraceLogger.getInstance().trace(0, intentItem.getSid(), intentItem.getTraceId(),
                                    "[ZMFirebaseMessagingService]parseMitelTelephony,CmmSIPCallManager.isInit()");
                            CmmPSINosManager.getInstance().handleDuplicateCheckNewNosCall(intentItem);
                        } else {
                            SipTraceLogger.getInstance().trace(0, intentItem.getSid(), intentItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,not CmmSIPCallManager.isInit()");
                            ZMFirebaseMessagingService.logger.info(LOG_TAG, "CmmSIPCallManager not init");
                            if (ZmOsUtils.isAtLeastO()) {
                                scheduleJob(context, 1);
                            }
                            if (CmmPSINosManager.getInstance().isNewNosCallInBKG(intentItem)) {
                                CmmPSINosManager.getInstance().handleNewNosCallInBKG();
                                SipTraceLogger.getInstance().trace(0, intentItem.getSid(), intentItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,handleIncomingPushCallInBG");
                            } else {
                                ZMFirebaseMessagingService.logger.info(LOG_TAG, "CmmMitelNosManager.getInstance().handleIncomingPushCallInBG is false , sid:" + intentItem.getSid());
                                SipTraceLogger.getInstance().trace(2, intentItem.getSid(), intentItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,handleIncomingPushCallInBG");

                            }
                        }
                        ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseMitelTelephony , show incoming call from:" + intentItem.getFrom());
                    } else {
                        ZMFirebaseMessagingService.logger.error(LOG_TAG, "parseMitelTelephony with error format");
                        return;
                    }

                } else if (StringUtils.isSameString(event, "mobilePushCallCancel")) {
                    // Cancel fields all use optString, so a missing call id gives an empty id
                    // rather than an exception.
                    NosCancelSIPCallItem item = new NosCancelSIPCallItem();
                    item.setCallId(content.optString("sip_call_id"));
                    item.setSourceId(item.getCallId());

                    item.setDisplayText(content.optString("from_name"));
                    item.setExtraInfo(content.optString("from_number"));
                    item.setTimestamp(pbxTime);

                    item.setAction("hangup");
                    SipTraceLogger.getInstance().traceElapsed(1, item.getCallId(), item.getSourceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,cancelCall,xmpp:" + xmppTime + ",xmpp elapse:" + (System.currentTimeMillis() - xmppTime) + ",pbx:" + item.getTimestamp() + ",pbx elapse:" + (System.currentTimeMillis() - item.getTimestamp()), System.currentTimeMillis() - item.getTimestamp());
                    // The id is added to the canceled set first, then any matching local call item
                    // is cancelled, then the cancel callback runs, and job 2 is scheduled on
                    // Android O and later.
                    CmmPSINosManager.getInstance().addCanceledSid(item.getCallId());
                    CmmPSINosManager.getInstance().checkAndCancelNosSIPCallItemLocal(item);
                    CmmPSINosManager.getInstance().onCancelNosSIPCall(item);
                    SipTraceLogger.getInstance().trace(1, item.getCallId(), item.getSourceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,CmmMitelNosManager.getInstance().isCancelNosSIPCall(item)");
                    if (ZmOsUtils.isAtLeastO()) {
                        scheduleJob(context, 2);
                    }
                    ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseMitelTelephony cancelNosSIPCall " + item.getCallId());

                } else if (StringUtils.isSameString(event, "voicemailCreated")) {
                    String messageId = content.optString("messageId");
                    JSONObject optJSONObject = content.optJSONObject("sender");
                    String name = optJSONObject == null ? "" : optJSONObject.optString("name");
                    SipTraceLogger.getInstance().trace(-1, messageId, messageId, "[ZMFirebaseMessagingService]parseMitelTelephony, voicemailCreated,senderName:" + name);
                    // A voicemail notification is shown only when both the message id and the
                    // sender name are non-blank. An anonymous sender number is shown as the
                    // localized anonymous name.
                    if (!StringUtils.isBlank(messageId) && !StringUtils.isBlank(name)) {
                        if (PhoneNumberFormatter.isAnonymousNumber(name)) {
                            name = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_sip_anonymous_display_name_778065);
                        }
                        NotificationMgr.showVoicemailNotification(context, messageId, new NotificationData.NotificationText(name, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pbx_mitel_voicemail_new_message_notification_957189)));
                    }
                    ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseMitelTelephony voicemailCreated ");
                    ZMFirebaseMessagingService.logger.info(LOG_TAG, "parseMitelTelephony voicemailCreated ");
                }
                // Reached for every non-empty event that has content, including unrecognised
                // events. The call id is non-null only for a new call.
                CmmPSINosManager.getInstance().notifyReceivedPushCall(messageData, activeCallID);
            }
        } catch (Exception e) {
            ZMFirebaseMessagingService.logger.exception(LOG_TAG, e, "onMessageReceived");
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void scheduleJob(@Nullable Context context, int type) {
        if (ZmOsUtils.isAtLeastO() && context != null) {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            JobInfo.Builder builder = new JobInfo.Builder(type, new ComponentName(context, PBXJobService.class));
            builder.setOverrideDeadline(100);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }
}
