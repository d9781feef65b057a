package us.zoom.zphone.zpbx.ui;

import android.view.View;

import us.zoom.proguard.Logger2;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.PBXMediaDiagnosticServiceListenerUI;

class PBXInCallActivity$MediaDiagnosticListener extends PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter {
    private final PBXInCallActivity activity;

    public PBXInCallActivity$MediaDiagnosticListener(PBXInCallActivity activity) {
        this.activity = activity;
    }

    private void showSubmitResult(int code) {
        // Does nothing if the activity has no feedback banner.
        if (activity.mFeedbackAlert == null) {
            return;
        }

        int backgroundType = 1;
        int title;
        activity.mFeedbackAlert.setBannerType(backgroundType);
        activity.mFeedbackAlert.setCloseListener(view -> hideFeedbackAlert(view));

        // Code 0 shows the success text with sentiment 1. Any other code shows the failure text
        // with sentiment 3. The same text is set as the content description.
        if (code == 0) {
            title = AppResources.string.zm_pbx_problem_report_success_content_1061771;
            activity.mFeedbackAlert.setTitle(title);
            activity.mFeedbackAlert.setContentDescription(activity.getString(title));
            activity.mFeedbackAlert.setBannerSentiment(1);
        } else {
            title = AppResources.string.zm_pbx_problem_report_fail_during_call_content_1061771;
            activity.mFeedbackAlert.setTitle(title);
            activity.mFeedbackAlert.setContentDescription(activity.getString(title));
            activity.mFeedbackAlert.setBannerSentiment(3);
        }

        activity.mFeedbackAlert.show();
    }

    private void hideFeedbackAlert(View view) {
        // Cancels any pending auto-dismiss before closing, and only if the banner is showing.
        if (activity.mFeedbackAlert != null && activity.mFeedbackAlert.isShown()) {
            activity.mFeedbackAlert.cancelPendingDismiss();
            activity.mFeedbackAlert.dismiss();
        }
    }


    @Override
    public void onNpsFeedbackDone(String reqId, int errorCode, String errorMessage) {
        super.onNpsFeedbackDone(reqId, errorCode, errorMessage);
        Logger2.log("PBXInCallActivity", "onSubmitNpsFeedbackDone reqId : %s, res: %d, errMsg: %s", reqId, errorCode, errorMessage);
        // The error code from the feedback result decides which banner is shown.
        showSubmitResult(errorCode);
    }
}
