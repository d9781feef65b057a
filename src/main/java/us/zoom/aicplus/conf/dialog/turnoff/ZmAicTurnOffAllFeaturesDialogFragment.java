/*
 * Specializes the turn-off-with-delete-assets dialog for turning off all AIC features at once.
 * getPromptItem fetches the all-features prompt for the SDK's current conference. refreshContent
 * works out whether the summary and questions options should show, then hands both flags to the
 * inherited updateViews.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfHostUtil;
import us.zoom.proguard.ConfInstInfo;

public class ZmAicTurnOffAllFeaturesDialogFragment extends ZmAicTurnOffWithDeleteAssetsDialogFragment {

    @Nullable
    @Override
    public ConfAppProtos.MeetingPromptItem getPromptItem() {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo currentConfInfo = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        return sdkMgr.getConfig().getConfModule().getPromptApi().getAllFeaturesPrompt(currentConfInfo);
    }

    /**
     * Without an activity the dialog dismisses itself and skips the update. Otherwise each option
     * starts from its setting, and when AicSettings reports the feature enabled it also needs the
     * matching permission for confInfo. Example: summary setting on, no summary permission and the
     * feature enabled gives summaryOption false.
     */
    @Override
    public void refreshContent() {
        if (getActivity() == null) {
            dismiss();
            return;
        }
        final boolean hasSummaryPrivilege = ConfHostUtil.hasSummaryPermission(confInfo);
        final boolean hasQuestionPrivilege = ConfHostUtil.hasQuestionsPermission(confInfo);
        final AicSettings settingsHelper = AicSettings.INSTANCE;
        boolean summaryOption = settingsHelper.isSummaryEnabled();
        boolean questionOption = settingsHelper.isQueriesEnabled();
        // if feature is enabled, check the privilege
        if (settingsHelper.isEnabled()) {
            summaryOption = summaryOption & hasSummaryPrivilege;
            questionOption = questionOption & hasQuestionPrivilege;
        }
        updateViews(summaryOption, questionOption);
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOffAllFeaturesDialogFragment;
    }
}
