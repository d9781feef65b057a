/*
 * Shows the signed-in user's license details: phone-system billing plans, plus meeting, webinar
 * and event participant capacities. Each section is filled once when the view is created. After
 * that, each section is refreshed when module-status, data-service or app-event listeners report a
 * change. The listeners never touch views directly. They post a delayed message to a handler that
 * holds only a weak reference to the fragment, and the handler calls the matching update methods.
 * Listeners are registered in onViewCreated, and they are removed, together with any queued
 * messages, in onDestroyView.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;

public class LicenseFragment extends ZMDialogFragment {
    /**
     * Message codes the handler switches on. A PBX refresh redraws only the billing plan views,
     * while a license refresh redoes all three capacity sections.
     */
    private static final int MSG_REFRESH_PBX = 123;
    private static final int MSG_REFRESH_LICENSE = 124;
    /**
     * Delay before a scheduled refresh runs. Combined with the hasMessages check in the schedule
     * methods, it folds a burst of events into one refresh. For example, five status changes
     * within 500 ms lead to a single updatePbxBillingPlans call.
     */
    private static final long DELAY_MILLIS = 500;
    private ZMSettingsLayout settingsLayout;

    private TextView billingPlansText;
    private View billingPlansOption;
    private ZMSettingsCategory pbxCategory;
    private TextView pbxCategoryTitle;
    private View meetingOption;
    private TextView meetingText;
    private TextView eventTitle;
    private ZMSettingsLayout eventSettings;
    private TextView meetingTitle;
    private ZMSettingsLayout meetingSettings;
    private TextView webinarTitle;
    private ZMSettingsLayout webinarSettings;
    /**
     * Looked up lazily by isWebSignedOn and kept once found. It stays null while no sign service
     * is available.
     */
    private LoginApp loginApp;

    /**
     * Any user status change triggers a debounced billing plan refresh, whatever the status value
     * is.
     */
    @NonNull
    private IPBXModuleListenerUI.ModuleListener moduleListener = new IPBXModuleListenerUI.ModuleListenerAdapter() {
        @Override
        public void onPBXUserStatusChange(int status) {
            super.onPBXUserStatusChange(status);
            schedulePbxRefresh();
        }
    };

    /**
     * Every callback here reacts only by scheduling a PBX refresh; none of them reads the views.
     */
    @NonNull
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> optionBitList) {
            super.OnPBXFeatureOptionsChanged(optionBitList);
            // Refreshes only when FeatureFlags2.hasFeatureOption finds option 45 in the changed
            // bit list. Changes to other options are ignored.
            if (FeatureFlags2.hasFeatureOption(optionBitList, 45)) {
                schedulePbxRefresh();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> optionBitList) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, optionBitList);
            // A failed update request is ignored even if its list contains option 45.
            if (success && FeatureFlags2.hasFeatureOption(optionBitList, 45)) {
                schedulePbxRefresh();
            }
        }

        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean success,
                                                     @Nullable PhoneProtos.CmmPBXWebResponseProto responseProto) {
            super.onRequestDoneForQueryPBXUserInfo(success, responseProto);
            // responseProto is not read. A successful query only signals that the billing plans
            // should be read again from CloudPBX.
            if (success) {
                schedulePbxRefresh();
            }
        }

        @Override
        public void onUserSettingsUpdated() {
            super.onUserSettingsUpdated();
            schedulePbxRefresh();
        }
    };

    private PTAppEventListener ptuiListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int eventType, long l) {
            super.onPTAppEvent(eventType, l);
            // Only app event type 90 leads to a license refresh. Other event types go to the
            // superclass and are otherwise ignored.
            if (eventType == 90) {
                scheduleLicenseRefresh();
            }
        }
    };

    /**
     * Passes empty arguments; the numeric flags go unchanged to SimpleActivity.show, which decides
     * how the screen is hosted.
     */
    public static void show(Fragment fragment) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, LicenseFragment.class.getName(), args, 0, 3, false, 1);
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the top bar's back and cancel actions through closeFragment,
        // ends in finishFragment.
        finishFragment(true);
    }

    /**
     * Created with the fragment; the no-argument Handler constructor binds it to the looper of the
     * constructing thread, so the update methods run on that thread.
     */
    @NonNull
    private Handler handler = new LicenseHandler(this);

    /**
     * Static, so that queued messages don't keep the fragment alive. Once the fragment is
     * collected, fragmentRef.get returns null and incoming messages are dropped.
     */
    public static class LicenseHandler extends Handler {
        private WeakReference<Fragment> fragmentRef;

        public LicenseHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Guards the cast, because the constructor accepts any Fragment.
            if (!(fragment instanceof LicenseFragment)) {
                return;
            }

            LicenseFragment licenseFragment = (LicenseFragment) fragment;

            // An unknown message code matches no case and does nothing.
            switch (msg.what) {
                case MSG_REFRESH_PBX:
                    licenseFragment.updatePbxBillingPlans();
                    break;
                case MSG_REFRESH_LICENSE:
                    licenseFragment.updateMeetingCapacity();
                    licenseFragment.updateWebinarCapacity();
                    licenseFragment.updateEventCapacity();
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Asks for a profile refresh only when web sign-on is active. Otherwise the sections show
        // whatever profile SignServiceHelper returns at that moment.
        if (isWebSignedOn()) {
            loginApp.requestUserProfileRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(AppResources.layout.zm_license, null);
        this.settingsLayout = view.findViewById(AppResources.ViewIds.ucSettings);
        this.billingPlansOption = view.findViewById(AppResources.ViewIds.optionBillingPlans);
        this.billingPlansText = view.findViewById(AppResources.ViewIds.txtPBXBillingPlans);
        this.pbxCategory = view.findViewById(AppResources.ViewIds.pbxCategory);
        this.pbxCategoryTitle = view.findViewById(AppResources.ViewIds.txtCategoryTitlePBX);
        this.meetingOption = view.findViewById(AppResources.ViewIds.optionMeeting);
        this.meetingText = view.findViewById(AppResources.ViewIds.txtMeeting);
        this.meetingSettings = view.findViewById(AppResources.ViewIds.meetingSetting);
        this.meetingTitle = view.findViewById(AppResources.ViewIds.txtTitleMeeting);
        this.webinarSettings = view.findViewById(AppResources.ViewIds.webinarSetting);
        this.webinarTitle = view.findViewById(AppResources.ViewIds.txtTitleWebinar);
        this.eventSettings = view.findViewById(AppResources.ViewIds.eventSetting);
        this.eventTitle = view.findViewById(AppResources.ViewIds.txtTitleEvent);
        // This container is hidden and nothing in this class makes it visible again.
        this.settingsLayout.setVisibility(View.GONE);
        ZMPrismDefaultTopBar topBar = view.findViewById(AppResources.ViewIds.topBar);
        if (topBar != null) {
            final Context context = VideoBoxApplication.getNonNullInstance();
            // On tablets the top bar gets navigation action 2, passed as is.
            if (ZmDeviceUtils.isTabletNew(context)) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes each listener added in onViewCreated. removeCallbacksAndMessages(null) then
        // clears every queued refresh, so no update runs against the views of a destroyed layout.
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(this.moduleListener);
        PTUI.getInstance().removePTUIListener(this.ptuiListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four sections are drawn synchronously before any listener is registered, so every
        // event-driven refresh follows a first render.
        updatePbxBillingPlans();
        updateMeetingCapacity();
        updateWebinarCapacity();
        updateEventCapacity();
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        PTUI.getInstance().addPTUIListener(ptuiListener);
    }

    private void updateMeetingCapacity() {
        // Handler messages can arrive after the fragment is detached. isAdded guards the
        // getResources call and the view fields.
        if (!isAdded()) {
            return;
        }
        PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
        // With no profile, both the meeting option row and the meeting settings block are hidden.
        if (userProfile == null) {
            meetingOption.setVisibility(View.GONE);
            meetingSettings.setVisibility(View.GONE);
            return;
        }
        PTAppProtos.UserLicenseProto userLicenseProto = userProfile.getUserLicense();
        // A capacity of zero or less counts as no meeting license. For example, a capacity of 100
        // picks the plural form for 100, and that text is used for both the row and the section
        // title.
        if (userLicenseProto != null && userLicenseProto.getMeetingCapacity() > 0) {
            String capacity = getResources().getQuantityString(AppResources.plurals.zm_lbl_participant_184616,
                    userLicenseProto.getMeetingCapacity(), userLicenseProto.getMeetingCapacity());
            meetingText.setText(capacity);
            meetingTitle.setText(capacity);
            meetingOption.setVisibility(View.VISIBLE);
            meetingSettings.setVisibility(View.VISIBLE);
        } else {
            meetingOption.setVisibility(View.GONE);
            meetingSettings.setVisibility(View.GONE);
        }
  
    }

    private void updateWebinarCapacity() {
        if (!isAdded()) {
            return;
        }
        PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
        // Unlike the meeting section, only the settings block is toggled here; this section has no
        // separate option row.
        if (userProfile == null) {
            webinarSettings.setVisibility(View.GONE);
            return;
        }
        PTAppProtos.UserLicenseProto userLicenseProto = userProfile.getUserLicense();
        if (userLicenseProto != null && userLicenseProto.getWebinarCapacity() > 0) {
            webinarTitle.setText(getResources().getQuantityString(
                    AppResources.plurals.zm_lbl_participant_184616, userLicenseProto.getWebinarCapacity(), userLicenseProto.getWebinarCapacity()));
            webinarSettings.setVisibility(View.VISIBLE);
        } else {
            webinarSettings.setVisibility(View.GONE);
        }

    }

    private void updatePbxBillingPlans() {
        if (!isAdded()) {
            return;
        }
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        // The PBX section needs both isCloudPbxEnabled and isCloudPbxAvailable. If either is
        // false, all three PBX views are hidden.
        if (!callManager.isCloudPbxEnabled() || !callManager.isCloudPbxAvailable()) {
            this.pbxCategoryTitle.setVisibility(View.GONE);
            this.pbxCategory.setVisibility(View.GONE);
            this.billingPlansOption.setVisibility(View.GONE);
            return;
        }
        CloudPBX cloudPBX = SipApi.getCloudPbx();
        if (cloudPBX == null) {
            this.pbxCategoryTitle.setVisibility(View.GONE);
            this.pbxCategory.setVisibility(View.GONE);
            this.billingPlansOption.setVisibility(View.GONE);
            return;
        }
        // From this point the billing plans row stays visible even with no plans; in that case it
        // shows the not-set label.
        this.billingPlansOption.setVisibility(View.VISIBLE);
        StringBuilder billingPlansStr = new StringBuilder();
        List<String> billingPlans = cloudPBX.getBillingPlans();
        // A null or empty list hides the category but keeps the row. This return also keeps the
        // trailing delete below from running on an empty builder, since that delete needs at least
        // three characters.
        if (billingPlans == null || billingPlans.isEmpty()) {
            this.pbxCategoryTitle.setVisibility(View.GONE);
            this.pbxCategory.setVisibility(View.GONE);
            this.billingPlansText.setText(getString(AppResources.string.zm_mm_lbl_not_set));
            return;
        }
        this.pbxCategoryTitle.setVisibility(View.VISIBLE);
        this.pbxCategory.setVisibility(View.VISIBLE);
        // Refreshes repeat, so old items are cleared first. Without this, each refresh would add
        // duplicate plan rows.
        this.pbxCategory.removeAllViews();
        for (int i = 0; i < billingPlans.size(); i++) {
            String plan = billingPlans.get(i);
            billingPlansStr.append(plan);
            // For example, plans "A" and "B" build "A,\r\nB,\r\n", which is trimmed below to
            // "A,\r\nB".
            billingPlansStr.append(",\r\n");
            addPbxBillingPlanItem(plan);
        }
        // drop the trailing ",\r\n"
        billingPlansStr.delete(billingPlansStr.length() - 3, billingPlansStr.length());
        this.billingPlansText.setText(billingPlansStr.toString());
    }

    private void addPbxBillingPlanItem(String text) {
        // Inflated with pbxCategory as parent so the layout params apply, but attached by the
        // explicit addView, hence attachToRoot is false.
        View view = getLayoutInflater().inflate(AppResources.layout.zm_setting_category_item_unclick, this.pbxCategory, false);
        TextView txtTitle = view.findViewById(AppResources.ViewIds.txtTitle);
        txtTitle.setText(text);
        this.pbxCategory.addView(view);
    }

    private boolean isWebSignedOn() {
        if (this.loginApp == null) {
            // If ServiceLocator2 returns no service, loginApp stays null and the lookup is tried
            // again on the next call.
            IZmSignService zmSign = ServiceLocator2.getInstance().getService(IZmSignService.class);
            if (zmSign != null) {
                this.loginApp = zmSign.getLoginApp();
            }
        }
        if (this.loginApp == null || !this.loginApp.isWebSignedOn()) {
            return false;
        }
        return true;
    }

    private void closeFragment() {
        dismiss();
    }

    /**
     * Does nothing while a license refresh is already queued, so at most one is pending. It runs
     * DELAY_MILLIS after the first triggering event, not the last one.
     */
    private void scheduleLicenseRefresh() {
        if (this.handler.hasMessages(MSG_REFRESH_LICENSE)) {
            return;
        }
        this.handler.sendEmptyMessageDelayed(MSG_REFRESH_LICENSE, DELAY_MILLIS);
    }

    /**
     * Uses the same debounce as scheduleLicenseRefresh but its own message code, so a pending
     * license refresh never blocks a PBX refresh, or the other way round.
     */
    private void schedulePbxRefresh() {
        if (handler.hasMessages(MSG_REFRESH_PBX)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_REFRESH_PBX, DELAY_MILLIS);
    }

    private void updateEventCapacity() {
        if (!isAdded()) {
            return;
        }
        PTUserProfile2 userProfile = SignServiceHelper.getInstance().getCurrentUserProfile();
        if (userProfile == null) {
            eventSettings.setVisibility(View.GONE);
            return;
        }

        PTAppProtos.UserLicenseProto userLicenseProto = userProfile.getUserLicense();
        // Follows the same rule as the meeting section: the capacity must be positive, and the
        // same plural resource formats the count.
        if (userLicenseProto != null && userLicenseProto.getEventCapacity() > 0) {
            eventTitle.setText(getResources().getQuantityString(
                    AppResources.plurals.zm_lbl_participant_184616, userLicenseProto.getEventCapacity(), userLicenseProto.getEventCapacity()));
            eventSettings.setVisibility(View.VISIBLE);
        } else {
            eventSettings.setVisibility(View.GONE);
        }

    }
}
