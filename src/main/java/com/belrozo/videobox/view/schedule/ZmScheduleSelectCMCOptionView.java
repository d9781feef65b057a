/*
 * Shows or hides the CMC option on the schedule screen and keeps the CMC user type that the
 * meeting will be saved with. initViewData decides visibility from the view model, the user
 * setting and an optional template, then picks the type and stores it in cmcSupportUserType and in
 * the option data. Updates arrive through five view-model LiveData streams registered in
 * bindObservers, so nothing refreshes until that has run. A click sends a privilege request, and
 * the answer comes back through cmcPrivilegeObserver. A type picked on the screen for request 2016
 * replaces the stored one, and applyToBuilder writes whichever type was stored last.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.AppHelper;

import us.zoom.proguard.OptionActivityResult;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.CmcScheduleOptionData;
import us.zoom.proguard.ScheduleOptionData;
import us.zoom.proguard.ScheduleSelectOptionData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * Most entry points first check that optionData is a CmcScheduleOptionData or that viewModel is
 * non-null, and return quietly otherwise.
 */
public class ZmScheduleSelectCMCOptionView extends ZmBaseScheduleSelectOptionItemView {

    private static final String LOG_TAG = "ZmScheduleSelectCMCOptionView";
    /**
     * Value written to the meeting builder. It starts at 1 and follows the type that initViewData
     * resolves or that request 2016 returns.
     */
    int cmcSupportUserType = 1;

    public ZmScheduleSelectCMCOptionView(Context context) {
        super(context);
    }

    public ZmScheduleSelectCMCOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmScheduleSelectCMCOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshView() {
        // Passing a null template makes visibility follow the user-level flags only, and the type
        // is not overridden by any template.
        initViewData(null);
    }

    @Override
    public String getTAG() {
        return LOG_TAG;
    }

    @Override
    public void onScheduleRefresh() {
        // The data is recomputed first so that updateView draws the new visibility and action
        // text.
        refreshView();
        updateView();
    }

    /**
     * init CMC view.
     */
    private void initViewData(MeetingInfoProtos.templateSetting template) {
        Logger2.info(LOG_TAG, ",initViewData ==");
        // Any other option data type is left untouched, with no change to visibility.
        if (!(optionData instanceof CmcScheduleOptionData)) {
            return;
        }
        CmcScheduleOptionData cmcptionData = (CmcScheduleOptionData) optionData;
        boolean isCmcConfEnable = false;
        boolean isHost = false;
        // With no view model both flags stay false, so the option is hidden by the next check.
        if (viewModel != null) {
            isCmcConfEnable = viewModel.isCmcEnabled();
            isHost = viewModel.isHost();
        }
        if (!isCmcConfEnable) {
            optionData.setVisible(false);
            return;
        }
        if (optionData.isOptionDisabled() || optionData.isOptionRestricted()) {
            optionData.setVisible(false);
            return;
        }
        String userId = optionData.getUserId();
        PTUserSetting ptUserSetting = AppHelper.getUserSetting();
        // A null user setting returns before setVisible is called, so the option keeps whatever
        // visibility it had before.
        if (ptUserSetting == null) {
            return;
        }
        if (shouldHideOption(ptUserSetting, optionData)) {
            optionData.setVisible(false);
            return;
        }

        // The option can appear at user level if any one of the three auto-add flags holds for
        // this user.
        boolean isAppearForUserLevel = ptUserSetting.isSupportCMCAutoAddAllUsers(userId)
                || ptUserSetting.isSupportCMCAutoAddSameOrgInvitees(userId)
                || ptUserSetting.isSupportCMCAutoAddSameOrgUsers(userId);
        boolean isAppearForTemplate;
        // When a template is given, its flags replace the user-level result. For example, a user
        // who supports adding all users but a template with none of the flags still hides the
        // option.
        if (template != null) {
            isAppearForTemplate = template.getIsSupportCMCAutoAddAllUsers()
                    || template.getIsSupportCMCAutoAddSameOrgInvitees()
                    || template.getIsSupportCMCAutoAddSameOrgUsers();
        } else {
            isAppearForTemplate = isAppearForUserLevel;
        }
        boolean isAppear = isAppearForTemplate;
        if (!isAppear) {
            optionData.setVisible(false);
            return;
        }
        optionData.setVisible(true);
        int userType;
        // The type is chosen in this order: meeting item if present, else user setting; then a
        // template overrides both, 0 becomes 2, and a host always gets 1. A non-host with template
        // type 0 ends with 2, and a host with any template ends with 1.
        ScheduledMeetingItem meetingItem = optionData.getMeetingItem();
        if (meetingItem != null) {
            userType = meetingItem.getCmcSupportUserType();
        } else {
            userType = ptUserSetting.getCmcSupportUserType(userId);
        }
        if (template != null) {
            userType = template.getCmcSupportUserType();
        }
        if (userType == 0) {
            userType = 2;
        }
        if (isHost) {
            userType = 1;
        }
        // The field feeds applyToBuilder, and the option data gets the same value as both its
        // current and selected type.
        cmcSupportUserType = userType;
        cmcptionData.setCmcUserType(userType);
        cmcptionData.setSelectedUserType(userType);
        updateActionText(cmcptionData);
    }

    private void updateActionText(@NonNull CmcScheduleOptionData option) {
        // The label comes from the option's action type, not directly from the user type. 3, 2 and
        // 1 each pick a string, and any other value leaves the text empty.
        int type = option.getActionType();
        Logger2.info(LOG_TAG, " Action type ==" + type);
        String actionText = "";
        if (type == 3) {
            actionText = StringUtils.getString(
                    AppResources.string.zm_scheduler_pmc_cmc_opt_add_all_884400);
        }
        if (type == 2) {
            actionText = StringUtils.getString(
                    AppResources.string.zm_scheduler_pmc_cmc_opt_add_org_884400);
        }
        if (type == 1) {
            actionText = StringUtils.getString(
                    AppResources.string.zm_scheduler_pmc_cmc_opt_add_attendee_884400);
        }
        option.setActionText(actionText);
        updateView();
    }

    @Override
    public ScheduleSelectOptionData getScheduleSelectOptionData() {
        // Each call returns a new, empty instance.
        return new CmcScheduleOptionData();
    }

    @Override
    public void onClick(View view) {
        // The result is not handled here; it arrives later through cmcPrivilegeObserver.
        submitCmcPrivilege();
    }

    @Override
    public void initClickListener() {
        setOnClickListener(this);
    }

    @Override
    public void applyToBuilder(@Nullable MeetingInfoProtos.MeetingInfoProto.Builder meetingInfoBuilder) {
        // With no builder there is nothing to write, and the stored type is kept.
        if (meetingInfoBuilder == null) {
            return;
        }
        // This writes the type last resolved by initViewData or picked through request 2016.
        meetingInfoBuilder.setCmcSupportUserType(cmcSupportUserType);
    }

    private void submitCmcPrivilege() {
        if (!(optionData instanceof CmcScheduleOptionData) || viewModel == null) {
            return;
        }
        int cmcPrivilege = ((CmcScheduleOptionData) optionData).getCmcPrivilege();
        viewModel.requestCmcPrivilege(cmcPrivilege);
    }

    private void refreshCmcPrivilege() {
        // Only the option whose type is CmcPrivilege reacts to a refresh signal.
        if (viewModel == null
                || !(optionData instanceof CmcScheduleOptionData)
                || optionData.getOptionType() != ZmScheduleViewModel.ScheduleOptionType.CmcPrivilege.ordinal()) {
            return;
        }
        refreshView();
        updateView();
    }

    @Override
    public void bindObservers(@NonNull ZMActivity zmActivity) {
        // Without a view model no stream is observed, so the view never refreshes on its own.
        if (viewModel == null) {
            return;
        }
        // Each observer is tied to the activity's lifecycle, so callbacks stop once the activity
        // is destroyed.
        viewModel.getScheduleStateLiveData().observe(zmActivity, scheduleStateObserver);
        viewModel.getScheduleUpdateLiveData().observe(zmActivity, scheduleUpdateObserver);
        viewModel.getTemplateSettingLiveData().observe(zmActivity, templateSettingObserver);
        viewModel.getRefreshLiveData().observe(zmActivity, refreshObserver);
        viewModel.getCmcPrivilegeLiveData().observe(zmActivity, cmcPrivilegeObserver);
    }

    Observer<Boolean> cmcPrivilegeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isSuccess) {
            if (optionData instanceof CmcScheduleOptionData
                    && optionData.getOptionType() == ZmScheduleViewModel.ScheduleOptionType.CmcPrivilege.ordinal()) {
                // The success value can be null and is stored as given; the recompute that follows
                // uses no template.
                optionData.setSuccess(isSuccess);
                optionData.setResultReceived(true);
                refreshView();
                updateView();
            }
        }
    };

    Observer<MeetingInfoProtos.templateSetting> templateSettingObserver = new Observer<MeetingInfoProtos.templateSetting>() {
        @Override
        public void onChanged(@Nullable MeetingInfoProtos.templateSetting template) {
            applyTemplateSetting(template);
        }
    };

    private void applyTemplateSetting(@NonNull MeetingInfoProtos.templateSetting template) {
        if (viewModel == null || !(optionData instanceof CmcScheduleOptionData)) {
            return;
        }
        ScheduleOptionData optionData = this.optionData;
        int features = optionData.getOptionType();
        // A missing user setting stops here before initViewData, which would also have returned
        // early.
        PTUserSetting ptUserSetting = AppHelper.getUserSetting();
        if (ptUserSetting == null) {
            return;
        }
        if (features == ZmScheduleViewModel.ScheduleOptionType.CmcPrivilege.ordinal()) {
            // Only this path passes a template. Any later refreshView passes null, so the
            // template's type and flags hold only until the next refresh.
            initViewData(template);
            updateView();
        }
    }

    Observer<Boolean> refreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isSuccess) {
            refreshCmcPrivilege();
        }
    };

    Observer<Boolean> scheduleStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRefresh) {
            if (optionData == null) {
                return;
            }
            // The state and update streams are handled the same way: any emitted value triggers a
            // full recompute.
            refreshView();
            updateView();
        }
    };

    Observer<Boolean> scheduleUpdateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRefresh) {
            if (optionData == null) {
                return;
            }
            refreshView();
            updateView();
        }
    };

    @Override
    public void onSelectOptionActivityResult( @NonNull OptionActivityResult result) {
        Logger2.info(LOG_TAG, ",onSelectOptionActivityResult ==");
        int resultId = result.getRequestCode();
        // Only request code 2016 is handled; results for other request codes are ignored.
        switch (resultId) {
            case 2016:
                Intent intent = result.getData();
                if (intent != null) {
                    // If the result carries no type extra, 1 is used.
                    int userType = intent.getIntExtra("RESULT_SELECT_CMC_USER_TYPE", 1);
                    // The field is set before the type check in selectUserType, so applyToBuilder
                    // gets the new type even if the label is not updated.
                    cmcSupportUserType = userType;
                    selectUserType(userType);
                    if (viewModel != null) {
                        // The view model is asked to update the schedule data only after the new
                        // type has been stored.
                        viewModel.updateScheduleData();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void selectUserType(int userType) {
        Logger2.info(LOG_TAG, ",onSelectUserType ==" + "type  " + userType);
        if (!(optionData instanceof CmcScheduleOptionData)) {
            return;
        }
        CmcScheduleOptionData cmcOptionData = (CmcScheduleOptionData) optionData;
        // Both values are set to the same type so that they match, as they do after initViewData.
        cmcOptionData.setSelectedUserType(userType);
        cmcOptionData.setCmcUserType(userType);
        updateActionText(cmcOptionData);
    }
}
