/*
 * Handles a push whose data holds a "ccibody" JSON string. On devices that are not tablets it logs
 * the message, then branches on the body's "action". Missed-call and auto-offline actions show a
 * notification and pass a typed event to CciCallMgr with no call info. Any other action gets a
 * receive timestamp and goes to parseCCICall, which maps the JSON into a CCICallInfo with Gson,
 * fills it from the task's attributes JSON, and then cancels or announces the call. Exceptions in
 * either method are caught and logged.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.util.NotificationMgr;

import org.json.JSONObject;

import us.zoom.core.data.CCICallInfo;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.cci.ZMCCIPushCallType;
import us.zoom.proguard.CciCallMgr;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXJobService;

/**
 * Strategy to handle incoming CCI call push messages, updating call state and preparing UI notifications.
 */
public class ZMPushCCICallStrategy extends ZMPushBaseStrategy {
    
    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushCCICallStrategy";

    /**
     * Execute the push message and perform the corresponding action.
     *
     * @param context The context of the app.
     * @param payload The payload of the push message.
     * @param message The RemoteMessage received from Firebase.
     */
    @Override
    public void execute(@NonNull final Context context,@NonNull PushPayload payload,@NonNull final  RemoteMessage message) {
        // Tablets return here, so not even the final "finish" log line is written for them.
        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }
        // The key equals getServerPushTag; a missing or empty body skips all handling but still
        // reaches the final log line.
        String body = (String) payload.getData().get("ccibody");
        if (!StringUtils.isEmpty(body)) {
            StringBuilder sb = new StringBuilder();
            sb.append("ZMPushCCICallStrategy");
            sb.append(" from cci messageId=");
            sb.append(message.getMessageId());
            sb.append(", priority=");
            sb.append(message.getPriority());
            sb.append(", originalPri=");
            sb.append(message.getOriginalPriority());
            String traceLogString = sb.toString();
            try {
                // The same message ID, or a safe string when it is absent, is written as both
                // identifiers of the SIP trace entry.
                SipTraceLogger.getInstance().write(0, StringUtils.safeString(message.getMessageId()), StringUtils.safeString(message.getMessageId()), traceLogString, 0l);
                MemLogEx.memlog("2EyLx1YCokq", 1011, 2, "ZMPushCCICallStrategy.execute", ",messageId=", message.getMessageId(), ", priority=", message.getPriority(), ", originalPri=", message.getOriginalPriority());
                // A body that is not valid JSON throws here; the catch below logs it and no
                // notification is shown.
                JSONObject pbxBody = new JSONObject(body);
                String action = pbxBody.optString("action");
                // The comparison ignores case, so "MISS_CALL" also matches; an absent action gives
                // "" from optString and falls through to the parse branch.
                if ("miss_call".equalsIgnoreCase(action)) {
                    NotificationMgr.showCciNotification(context, context.getString(R.string.zm_cci_incoming_notification_msg_829687), context.getString(R.string.zm_notification_cci_miss_call_865776), true);
                    CciCallMgr.getInstance().handleCciCall(context, null, ZMCCIPushCallType.ZMCCIPushTypeMissCall);
                }else if ("auto_offline".equalsIgnoreCase(action)) {
                    NotificationMgr.showCciNotification(context, context.getString(R.string.zm_cci_incoming_notification_msg_829687), context.getString(R.string.zm_notification_cci_auto_offline_865802), true);
                    CciCallMgr.getInstance().handleCciCall(context, null, ZMCCIPushCallType.ZMCCIPushTypeAutoOffline);
                }else{
                    // The receive time in milliseconds is written into the JSON itself, so it is
                    // part of the string that parseCCICall parses and stores as the payload.
                    pbxBody.put("callRecvTs", System.currentTimeMillis());
                    parseCCICall(context, pbxBody);
                }
            } catch (Exception e) {
                // Only the exception message is logged here, while parseCCICall logs the whole
                // exception.
                ZMFirebaseMessagingService.logger.info(TAG, e.getMessage());
            }
        }
        ZMFirebaseMessagingService.logger.info(TAG, "push cci phone finish");
    }

    /**
     * Get the server push tag associated with this strategy.
     *
     * @return The server push tag.
     */
    @Override
    @NonNull
    public String getServerPushTag() {
        return "ccibody";
    }
	/**
     * Schedule a job for processing CCI call information.
     *
     * @param context The application context.
     * @param jobid   The job ID.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void scheduleJob(@Nullable Context context, int jobid) {
        // The API annotation is not checked at run time, so the version is tested again; a null
        // context schedules nothing.
        if (!ZmOsUtils.isAtLeastO() || context == null) {
            return;
        }
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        JobInfo.Builder builder =  new JobInfo.Builder(jobid, new ComponentName(context, PBXJobService.class));
        // The builder has no other constraint, so this deadline makes the job eligible to run at
        // most 100 ms after scheduling, and it also keeps build() from rejecting a job with no
        // constraints.
        builder.setOverrideDeadline(100);
        // getSystemService can return null, in which case no job is scheduled.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
	/**
     * Parse CCI call information and perform appropriate actions.
     *
     * @param context The application context.
     * @param body    The JSON object containing CCI call data.
     */
    private void parseCCICall(@Nullable Context context, @Nullable JSONObject body) {
        ZMFirebaseMessagingService.logger.info(TAG, "parseCCICall");
        if (body == null) {
            ZMFirebaseMessagingService.logger.info(TAG, "parseCCICall pbxbody is empty");
            return;
        }
        try {
            String json = body.toString();
            // Gson fills fields by matching JSON names; a null result is treated as unparseable
            // and ends the method.
            CCICallInfo info = (CCICallInfo) new Gson().fromJson(json, CCICallInfo.class);
            if (info == null) {
                ZMFirebaseMessagingService.logger.info(TAG, "parseCCICall can not get CCICallInfo");
                return;
            }
            // extra_info is kept as its raw JSON text, whether it is an object or a simple value.
            if (body.has("extra_info")) {
                info.setExtraInfo(body.get("extra_info").toString());
            }
            // The task's attributes are a JSON string nested inside the body. If they are not
            // valid JSON, the constructor below throws, the outer catch logs the error, and the
            // call is never dispatched. For example, attributes
            // {"customerName":"A","queueName":"Q"} give fromName "A", an empty location and
            // business ID, and toQueue "Q" for a call that is not outbound.
            if (info.getTask() != null) {
                info.setTaskSid(info.getTask().getReservation_id());
                info.setPayload(json);
                String attr = info.getTask().getAttributes();
                JSONObject objAttr = new JSONObject(attr);
                info.setFromName(objAttr.optString("customerName"));
                info.setFromLocation(objAttr.optString("customerLocation"));
                info.getTask().setBusinessId(objAttr.optString("businessId"));
                // For outbound dials the queue is the source; otherwise it is the destination.
                if (info.isOutboundDial()) {
                    info.setFromQueue(objAttr.optString("queueName"));
                }else {
                    info.setToQueue(objAttr.optString("queueName"));
                }
                info.setFrom(info.getE123());
            }
            MemLogEx.memlog("2EUHLX7vEMi", 1011, 2, "ZMPushCCICallStrategy parseCCICall: TaskSid", info.getTaskSid(), ", action:", info.getAction());
            // The push flag is set before any dispatch below, so every handler sees the call as
            // push-originated.
            info.setFromPush(true);
            // handleCciCall is told of the cancel in every case, but cancelCall runs only when the
            // mainboard exists and is initialized.
            if (StringUtils.isSameString("cancel_call",info.getAction())) {
                CciCallMgr.getInstance().handleCciCall(context, info, ZMCCIPushCallType.ZMCCIPushTypeCancel);
                if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                    CciCallMgr.getInstance().cancelCall(info);
                }
                // Ringing is stopped on the main thread when a main looper exists, and on the
                // calling thread otherwise.
                if (Looper.getMainLooper() != null) {
                    Handler cancelHandler = new Handler(Looper.getMainLooper());
                    cancelHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PTRingMgr.getInstance().stopRing();
                        }
                    });
                }else {
                    PTRingMgr.getInstance().stopRing();
                }
                // The application instance is used here rather than the context parameter, which
                // may be null.
                NotificationMgr.cancelCciNotification(VideoBoxApplication.getNonNullInstance());
            }else if (StringUtils.isSameString("incoming_call",info.getAction()) || StringUtils.isSameString("preview_incoming_call",info.getAction())) {
                CciCallMgr.getInstance().handleCciCall(context, info, ZMCCIPushCallType.ZMCCIPushTypeIncoming);
                if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                    CciCallMgr.getInstance().incomingCall(info);
                }else {
                    ZMFirebaseMessagingService.logger.info(TAG, "parseCCICall not init");
                    if (ZmOsUtils.isAtLeastO()) {
                        // Job ID 1 is used for every such push, so a newer schedule replaces a
                        // pending one with the same ID.
                        scheduleJob(context, 1);
                    }
                    CciCallMgr.getInstance().showIncomingNotification(info);
                }
            }
        } catch (Exception e) {
            ZMFirebaseMessagingService.logger.exception(TAG,e,"parseCCICall");
        }
    }

	/**
     * Check if the strategy needs to recover to auto-login state.
     *
     * @return `true` as this strategy requires recovery to auto-login state.
     */
    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        // Returning true asks for recovery to the auto-login state for these pushes.
        return true;
    }
}
