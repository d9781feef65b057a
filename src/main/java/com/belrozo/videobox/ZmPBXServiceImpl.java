/*
 * Implements the phone module's service by handing each call to a phone-side singleton or UI
 * class: file lookups go to the message search API, previews open a fragment or activity,
 * call-queue checks go through the PBX data service, and push-to-talk goes to the PTT manager. It
 * keeps no state of its own. When the search API or data service is missing, a lookup answers null
 * or false instead of failing.
 */
package com.belrozo.videobox;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.module.api.pbx.IPBXService;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXContentPreviewFragment;

/** The phone module's routed service (route /videbox/IPBXService): SMS and file previews, call state, call queues, push-to-talk. */
public class ZmPBXServiceImpl extends ZmBaseModuleService implements IPBXService {
    public ZmPBXServiceImpl() {
        super("MODULE_PBX");
    }

    @Nullable
    @Override
    public Object getFileByWebFileIndex(@Nullable String sessionId, @Nullable String clientFileId, @Nullable String webFileId) {
        IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        // With no search API the lookup yields null rather than throwing; otherwise the three ids,
        // any of which may be null, pass through unchanged.
        return searchAPI == null ? null : searchAPI.getFileByWebFileIndex(sessionId, clientFileId, webFileId);
    }

    @Override
    public void PBXContentShowAsPreview(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String clientFileId,
            @Nullable String webFileId) {
        PBXContentPreviewFragment.show(fragment, sessionId, clientFileId, webFileId);
    }

    @Override
    public void PBXSMSActivityShowAsPreview(@NonNull Activity activity, @Nullable String sessionId,
            @Nullable Pair<String, Boolean> message) {
        PBXSMSActivity.showAsPreview(activity, sessionId, message);
    }

    @Override
    public boolean hasSipCallsInCache() {
        return CmmSIPCallManager.getInstance().hasSipCallsInCache();
    }

    @Override
    public boolean needConfirmCQOptBeforeLogout() {
        IDataService dataService = SipApi.getPbxDataService();
        // A missing data service reads as no confirmation needed.
        return dataService != null && dataService.needConfirmCQOptBeforeLogout();
    }

    /**
     * Asks whether to stop taking call-queue calls before signing out: yes leaves the queues, no
     * keeps them; either way the sign-out goes on. Going back cancels it.
     */
    @Override
    public void checkAutoOptOutCQBeforeLogout(@Nullable Activity activity, @NonNull Runnable onConfirmed) {
        // With no live activity no dialog appears and onConfirmed is not run, so the caller's
        // continuation is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ZMPrismAlertDialogBuilder(activity)
                .setMessage(activity.getString(AppResources.string.zm_dialog_call_queue_status_turn_off_msg_319850))
                .setPositiveButton(activity.getString(AppResources.string.zm_btn_yes), (dialog, which) -> {
                    IDataService dataService = SipApi.getPbxDataService();
                    if (dataService != null) {
                        // This request is made before onConfirmed runs, so the queue change is
                        // asked for before the caller goes on; a missing data service skips the
                        // request but still continues.
                        dataService.requestChangeCQOptWhenLogging(false, false);
                    }
                    onConfirmed.run();
                })
                .setNegativeButton(activity.getString(AppResources.string.zm_btn_no), (dialog, which) -> onConfirmed.run())
                .show();
    }

    @Override
    public void startPttChannel(@Nullable String reqId, @Nullable String channelId) {
        // A null or empty channel id starts nothing; the request id is passed second, after the
        // channel id, the reverse of this method's own parameter order.
        if (channelId != null && !channelId.isEmpty()) {
            CmmPttManager.INSTANCE.startChannelWithJsCallId(channelId, reqId);
        }
    }
}
