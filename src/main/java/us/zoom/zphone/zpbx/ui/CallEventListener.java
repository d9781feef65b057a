/*
 * Listens to call service events for a PBX tab fragment. Call status updates and terminations
 * refresh the fragment's call button visibility. When a remote call operation fails, it looks up a
 * user-facing message for the error code and does nothing if that message is empty. Otherwise it
 * builds an error report from live call info, or from the call log entry if there is no live call,
 * and shows a toast. Depending on a feature flag and the report, the toast offers a diagnostics
 * link or a problem-report link, and each link stores the report as pending before opening its
 * page.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.CallErrorReport;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.PhoneCallErrorHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom;
import us.zoom.zphone.zpbx.fragment.PhoneProblemDiagnosticsFragment;
import us.zoom.zphone.zpbx.fragment.PhoneProblemReportFragment;
import us.zoom.zphone.zpbx.history.CallLogEntry;

class CallEventListener extends ICallServiceListenerUI.ICallServiceListenerAdapter {
    /**
     * Owning fragment: supplies the context for strings and the toast, and is the host passed to
     * the page openers and the visibility refresh.
     */
    final PhonePBXTabFragment fragment;

    @Override
    public void OnCallRemoteOperationFail(String callID, int errorCode, String errorMessage) {
        super.OnCallRemoteOperationFail(callID, errorCode, errorMessage);

        PhoneCallErrorHelper phoneCallErrorHelper = PhoneCallErrorHelper.INSTANCE;
        String retryMsg = phoneCallErrorHelper.getErrorMessage(fragment.getContext(), errorCode);

        // An empty message means this error code gets no toast and no report.
        if (StringUtils.isEmpty(retryMsg)) {
            return;
        }
        CallLogEntry callLogEntry = phoneCallErrorHelper.getCallLogEntry(callID);

        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(callID);

        Context context = fragment.getContext();
        // Throws NullPointerException when the fragment has no context, as happens while it is
        // detached.
        Objects.requireNonNull(context);
        CallErrorReport callErrorReport = phoneCallErrorHelper.createErrorReport(CallBeanFrom.CALL_DROPPED, errorCode,
                context);
        callErrorReport.setCallId(callID);

        // Live call info takes precedence over the call log entry; if neither is found, peer
        // number and start time stay unset.
        if (sipCallInfo != null) {
            callErrorReport.setPeerNumber(sipCallInfo.getPeerNumber());
            callErrorReport.setCallStartTime(sipCallInfo.getCallStartTime());
        } else if (callLogEntry != null) {
            callErrorReport.setPeerNumber(callLogEntry.getPeerNumber());
            callErrorReport.setCallStartTime(callLogEntry.getCallStartTime());
        }

        String reportProblemText =
                fragment.getContext().getString(AppResources.string.zm_pbx_problem_report_title_1061771);
        String runDiagnostics =
                fragment.getContext().getString(AppResources.string.zm_pbx_problem_run_diagnostics_1061771);

        ZMPrismToast toast = ZMPrismToast.make(fragment.getContext(),
                retryMsg, 30000).setTypeIcon(3);

        // At most one link is added, and diagnostics wins over a problem report; with the flag off
        // the toast has no link at all.
        if (FeatureFlags2.isCallDiagnosticsEnabled()) {
            if (callErrorReport.isDiagnosticsAvailable()) {
                toast.setLinkWithIcon(runDiagnostics, null, true, v -> {
                    runDiagnostics(callErrorReport, v);
                });
            } else if (callErrorReport.isReportAvailable()) {
                toast.setLinkWithIcon(reportProblemText, null, true, v -> {
                    openProblemReport(callErrorReport, v);
                });
            }
        }
        toast.setCloseVisible(true).show();
    }

    /**
     * The pending report is set before the page is shown.
     */
    private void runDiagnostics(CallErrorReport callErrorReport, View v) {

        PhoneCallErrorHelper.INSTANCE.setPendingReport(callErrorReport);

        // open diagnostics page
        PhoneProblemDiagnosticsFragment.show(fragment);
    }

    private void openProblemReport(CallErrorReport callErrorReport, View v) {
        PhoneCallErrorHelper.INSTANCE.setPendingReport(callErrorReport);

        PhoneProblemReportFragment.showFragment(fragment);
    }

    public CallEventListener(PhonePBXTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any status change can change which call buttons apply, so visibility is recomputed after the
     * base handling.
     */
    @Override
    public void OnCallStatusUpdate(@NonNull String s, int i) {
        super.OnCallStatusUpdate(s, i);
        PhonePBXTabFragment.runUpdateCallButtonVisibility(fragment);
    }

    /**
     * A terminated call can also change button visibility, so the same refresh runs here.
     */
    @Override
    public void OnCallTerminate(@NonNull String s, int i) {
        super.OnCallTerminate(s, i);
        PhonePBXTabFragment.runUpdateCallButtonVisibility(fragment);
    }
}
