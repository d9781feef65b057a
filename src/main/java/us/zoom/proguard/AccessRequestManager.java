package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;

import us.zoom.videomeetings.R;

/**
 * The AI Companion requests between participants and the host: the short messages a participant sees about the
 * requests sent, and the host's open request prompts.
 */
public final class AccessRequestManager {
    private static final AccessRequestManager INSTANCE = new AccessRequestManager();

    private AccessRequestManager() {
    }

    @NonNull
    public static AccessRequestManager getInstance() {
        return INSTANCE;
    }

    /** The request reached the host. */
    public void showRequestResultTip() {
        ActivityHolder.showMessage(R.string.zm_aic_plus_request_access_tips_806694);
    }

    /**
     * The host denied every pending request to start the AI Companion: the other start-request prompts still open
     * close, their requests are answered with it.
     */
    public void handleDenyAll() {
        dismiss(AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment);
        dismiss(AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment);
    }

    /** The host let attendees access the questions: the open access-request prompt is answered with it. */
    public void onAccessAllowed() {
        dismiss(AicDialogFragmentType.ZmAicReceiveAccessQueryRequestDialogFragment);
    }

    private static void dismiss(@NonNull AicDialogFragmentType type) {
        DialogFragment dialog = DialogRegistry.getInstance().get(type);
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** The request can't be sent: the client is too old for the feature (1 turning features off). */
    public void showUnavailableTip(int feature) {
        ActivityHolder.showMessage(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
    }
}
