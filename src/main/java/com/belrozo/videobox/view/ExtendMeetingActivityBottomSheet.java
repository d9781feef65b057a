/*
 * Shows a bottom sheet that tells the user how much meeting time is left and lets them request or
 * cancel an extension. The static show call stores a UI type and a starting time in the arguments.
 * onViewCreated reads them, binds the views, draws the chosen state through refreshByType and
 * starts the shared CountDownTimerManager with this sheet as its listener. Timer callbacks and a
 * live-data command both lead back to refreshByType or updateCountDown, which read the remaining
 * time from the default conference status. The listener and timer are released in onDestroyView,
 * and the live-data observer exists only between onResume and onPause.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.EmailOrLimitHelper;
import us.zoom.proguard.CountDownTimerManager;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ExtendTimeListener;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Implements ExtendTimeListener so the singleton timer can call back into this instance, and the
 * same instance also handles clicks on both buttons.
 */
public class ExtendMeetingActivityBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener,
        ExtendTimeListener {

    private static final String TAG = "ExtendMeetingActivityBottomSheet";
    /**
     * UI type codes passed to show and kept in uiType. refreshByType picks one drawing method per
     * code, and TYPE_DEFAULT only refreshes the credit description.
     */
    public static final int TYPE_REMAIN_DESCRIPTION = 1;
    public static final int TYPE_TIME_TITLE = 2;
    public static final int TYPE_UNDER_MINUTE = 3;
    public static final int TYPE_CANCEL = 4;
    public static final int TYPE_EXTENDED = 5;
    public static final int TYPE_DEFAULT = 6;
    /**
     * Argument keys. The time stored under UI_TIME_ARG is read only once, by initUserCredits, for
     * the first render.
     */
    private static final String UI_TYPE_ARG = "ARG_UI_TYPE";
    private static final String UI_TIME_ARG = "ARG_UI_TIME";

    @Nullable
    ImageView iconView;
    @Nullable
    TextView descriptionView;
    @Nullable
    Button extendButton;
    @Nullable
    Button cancelButton;

    @Nullable
    TextView countDownView;
    @Nullable
    private TextView afterExtendedView;

    /**
     * Filled by initUserCredits from the conference context. unusedCredits copies its unused count
     * and stays 0 when the context or the credits are missing.
     */
    @Nullable
    ConfAppProtos.BasicPlusCredits userCredits;
    private int unusedCredits;

    /**
     * Holds the observers added in registerLiveDataObserver so that onPause can remove them all in
     * one call.
     */
    @NonNull
    protected ConfLiveDataRegistry liveDataBinder = new ConfLiveDataRegistry();

    /**
     * onViewCreated overwrites this from the arguments. A missing key gives 0 there, which matches
     * none of the type codes.
     */
    private int uiType = TYPE_DEFAULT;

    @Override
    public void onExtendTimeChanged(int type, long time) {
        // Type 4 only rewrites the countdown text. Any other type re-reads the remaining extend
        // time from the conference status and redraws the whole state, and does nothing when no
        // status is available.
        if (type == 4) {
            updateCountDown();
        } else {
            IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
            if (status == null) {
                return;
            }
            refreshByType(status.getExtendMeetingRemainTimeInSecs());
        }
    }

    /**
     * Looks the sheet up by its fixed tag. Returns true only when a fragment of this class is
     * found and is currently visible, so a sheet that is added but hidden counts as not showing.
     */
    public static boolean isShowing(@NonNull FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("ExtendMeetingActivityBottomSheet");
        if (fragment instanceof ExtendMeetingActivityBottomSheet) {
            return fragment.isVisible();
        }
        return false;
    }

    public static void show(@Nullable FragmentManager fragmentManager, int type, long time) {
        // shouldShow decides whether a new sheet may be added under this tag. showNow commits
        // synchronously, so the fragment is already in the manager when show returns.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager,  "ExtendMeetingActivityBottomSheet", null)) {
            ExtendMeetingActivityBottomSheet fragment =  new ExtendMeetingActivityBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putInt(UI_TYPE_ARG, type);
            bundle.putLong(UI_TIME_ARG, time);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "ExtendMeetingActivityBottomSheet");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The timer is a shared singleton, so it is cancelled and this listener removed before the
        // views are destroyed. This stops later ticks from reaching this instance.
        CountDownTimerManager.getInstance().cancel();
        CountDownTimerManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_extend_meeting_activity_bottom_sheet, container, false);
    }

    @Override
    public void onPause() {
        // Observers are removed on pause and added again in onResume, so live-data refreshes
        // arrive only while the sheet is in the foreground.
        liveDataBinder.removeObservers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerLiveDataObserver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is bound and the timer is never started, so the inflated
        // layout stays as it is.
        if (bundle == null) {
            return;
        }
        // The views are looked up before initUserCredits runs, because that method returns early
        // while the buttons are still null.
        iconView = view.findViewById(AppResources.id.zm_menu_icon_more_extend_meeting_Img);
        countDownView = view.findViewById(AppResources.id.zm_show_count_down);
        descriptionView = view.findViewById(AppResources.id.zm_menu_icon_more_extend_meeting_discription);
        afterExtendedView = view.findViewById(AppResources.id.zm_show_after_extended);
        extendButton = view.findViewById(AppResources.id.zm_menu_icon_more_extend_meeting_btn);
        cancelButton = view.findViewById(AppResources.id.zm_menu_icon_more_cancel_meeting_btn);
        uiType = bundle.getInt(UI_TYPE_ARG, 0);
        // Attaches the click handlers, loads the credits and does the first render with the time
        // from the arguments.
        initUserCredits();
        CountDownTimerManager.getInstance().addListener(this);
        // Timer length in milliseconds. The cancel type and basic-plus mode use
        // getCountDownMinutes, ppm mode uses its own minutes, and with neither mode enabled the
        // value stays 0. For example, 5 minutes gives 5 * 60 * 1000 = 300000.
        long expireTime = 0;
        if (uiType == TYPE_CANCEL) {
            expireTime = BOConfigHelper.getCountDownMinutes() * 60L * 1000L;
        } else if (BOConfigHelper.isBasicPlusExtendEnabled()) {
            expireTime = BOConfigHelper.getCountDownMinutes() * 60L * 1000L;
        } else if (BOConfigHelper.isPpmExtendEnabled()) {
            expireTime = BOConfigHelper.getPpmCountDownMinutes() * 60L * 1000L;
        }
        // Ticks every 1000 ms, and each tick reaches onExtendTimeChanged through the listener
        // added above.
        CountDownTimerManager.getInstance().start(uiType, expireTime, 1000);
    }

    /**
     * Static entry point used by the live-data observer to redraw this instance with a new
     * duration.
     */
    public static void refreshCountDown(ExtendMeetingActivityBottomSheet ref, long duration) {
        ref.refreshByType(duration);
    }

    /**
     * Shows only the under-a-minute title and hides the description and both buttons. The
     * countdown view is left as it is.
     */
    private void showUnderMinuteState() {
        if (afterExtendedView == null || descriptionView == null || extendButton == null || cancelButton == null) {
            return;
        }
        afterExtendedView.setVisibility(View.VISIBLE);
        afterExtendedView.setText(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_time_under_a_minute_title_528114);
        descriptionView.setVisibility(View.GONE);
        extendButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * Moves the formatted remaining time into the title view and hides the countdown, the
     * description and the extend button. The cancel button is not touched.
     */
    private void showRemainTimeTitle(long duration) {
        if (afterExtendedView == null || countDownView == null || descriptionView == null || extendButton == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        afterExtendedView.setVisibility(View.VISIBLE);
        String countDownTime = context.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_title_528114, FileUtils.formatDuration(duration));
        afterExtendedView.setText(countDownTime);
        countDownView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        extendButton.setVisibility(View.GONE);
    }

    /**
     * Switches the description to the cancel text and shows only the cancel button.
     */
    private void showCancelState() {
        if (cancelButton == null || extendButton == null || descriptionView == null || getContext() == null) {
            return;
        }
        descriptionView.setText(AppResources.string.zm_basic_plus_extend_meeting_up_cancel_description_528114);
        extendButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the extended title and hides the countdown and both buttons. The description reports
     * one credit fewer than the value passed in, so 3 unused credits are shown as 2.
     */
    private void showExtendedState(int unusedCredits) {
        if (afterExtendedView == null || countDownView == null || descriptionView == null || extendButton == null || cancelButton == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        afterExtendedView.setVisibility(View.VISIBLE);
        afterExtendedView.setText(AppResources.string.zm_basic_plus_extended_meeting_bottom_sheet_title_528114);
        countDownView.setVisibility(View.GONE);
        extendButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        String description = context.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_remain_description_528114, unusedCredits - 1);
        descriptionView.setText(description);
    }

    /**
     * Writes the formatted remaining time into the countdown view, then picks the description by
     * mode. Basic-plus shows the unused credit count and hides the extend button. Ppm shows the
     * extend limit and shows the button. With neither mode enabled, only the countdown text
     * changes.
     */
    private void updateRemainDescription(long duration) {
        if (countDownView == null || descriptionView == null || extendButton == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        String countDownTime = context.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_title_528114, FileUtils.formatDuration(duration));
        countDownView.setText(countDownTime);
        if (BOConfigHelper.isBasicPlusExtendEnabled()) {
            String countDownDescription = context.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_description_528114, unusedCredits);
            descriptionView.setText(countDownDescription);
            descriptionView.setVisibility(View.VISIBLE);
            extendButton.setVisibility(View.GONE);
        } else if (BOConfigHelper.isPpmExtendEnabled()) {
            String description = context.getString(AppResources.string.zm_ppm_extend_bottomsheet_msg_997521, EmailOrLimitHelper.getPpmExtendLimit());
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
            extendButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshByType(long time) {
        // TYPE_DEFAULT is handled by its own if, so it never reaches the chain below. Any value
        // outside 1 to 5 draws nothing in the chain.
        if (uiType == TYPE_DEFAULT) {
            updateDescription();
        }
        if (uiType == TYPE_REMAIN_DESCRIPTION) {
            updateRemainDescription(time);
        } else if (uiType == TYPE_TIME_TITLE) {
            showRemainTimeTitle(time);
        } else if (uiType == TYPE_UNDER_MINUTE) {
            showUnderMinuteState();
        } else if (uiType == TYPE_CANCEL) {
            showCancelState();
        } else if (uiType == TYPE_EXTENDED) {
            showExtendedState(unusedCredits);
        }
    }

    /**
     * Rewrites the countdown text from the status on every timer tick. Any exception is wrapped
     * and reported rather than thrown back into the timer.
     */
    private void updateCountDown() {
        if (countDownView == null) {
            return;
        }
        try {
            if (ConfContext2.getInstance().getDefaultConfStatus() == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            long countDownTime = getRemainingSecs();
            // A negative remaining value dismisses the sheet only for the cancel type. For every
            // other type it is formatted and shown as it is.
            if (countDownTime < 0 && uiType == TYPE_CANCEL) {
                dismiss();
                return;
            }
            String contentDescription = context.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_extend_in_528114, FileUtils.formatDuration(countDownTime));
            countDownView.setText(contentDescription);
        } catch (Exception e) {
            ErrorReporter.report(new RuntimeException(e));
        }
    }

    /**
     * Subtracts the gap between the countdown minutes and the offset minutes from the status's
     * remaining extend seconds. With 5 and 1 minutes the gap is 240, so 300 remaining seconds
     * becomes 60. Returns 0 when there is no status.
     */
    private static long getRemainingSecs() {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            return 0;
        }
        long extendTime = status.getExtendMeetingRemainTimeInSecs();
        long offsetSecs = (BOConfigHelper.getCountDownMinutes() - BOConfigHelper.getCountDownOffsetMinutes()) * 60L;
        return extendTime - offsetSecs;
    }

    /**
     * With no unused credits, hides the extend button and the countdown and shows the no-credit
     * text. Otherwise it hides the countdown, writes the mode-specific text and shows the extend
     * button, even when neither mode is enabled.
     */
    private void updateDescription() {
        if (extendButton == null || countDownView == null || descriptionView == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (unusedCredits == 0) {
            extendButton.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            String description = context.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_no_remain_description_528114);
            descriptionView.setText(description);
            return;
        }
        countDownView.setVisibility(View.GONE);
        if (BOConfigHelper.isBasicPlusExtendEnabled()) {
            String description = context.getString(AppResources.string.zm_basic_plus_extend_meeting_bottom_sheet_description_528114, unusedCredits);
            descriptionView.setText(description);
        } else if (BOConfigHelper.isPpmExtendEnabled()) {
            String description = context.getString(AppResources.string.zm_ppm_extend_bottomsheet_msg_997521, EmailOrLimitHelper.getPpmExtendLimit());
            descriptionView.setText(description);
        }
        extendButton.setVisibility(View.VISIBLE);
    }

    private void initUserCredits() {
        if (extendButton == null || cancelButton == null) {
            return;
        }
        // The click listeners are set before any of the early returns, so both buttons respond
        // even when the credits cannot be read.
        extendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        userCredits = confContext.getUserBasicPlusCredits();
        if (userCredits == null) {
            return;
        }
        unusedCredits = userCredits.getUnused();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The first render uses the time from the arguments, or 0 when it is absent. It happens
        // only when credits were found.
        long duration = bundle.getLong(UI_TIME_ARG, 0);
        refreshByType(duration);
    }

    @Override
    public void onClick(View view) {
        if (view == extendButton) {
            requestExtendMeeting();
        } else if (view == cancelButton) {
            cancelExtendMeeting();
        }
        // Every click on either button dismisses the sheet right after the request or cancel call.
        dismiss();
    }

    private void requestExtendMeeting() {
        if (extendButton == null || cancelButton == null) {
            return;
        }
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        boolean isSuccessExtend = status.requestExtendMeeting();
        // On success the extend button is replaced by the cancel button. On failure the views stay
        // as they are.
        if (isSuccessExtend) {
            extendButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    private void cancelExtendMeeting() {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        status.cancelExtendMeeting();
    }

    /**
     * Registers one observer for the refresh command, bound to the host activity. A null value is
     * reported and ignored, and any other value redraws the sheet through refreshCountDown.
     */
    private void registerLiveDataObserver() {
        final HashMap<ZmConfLiveDataType, Observer> liveData = new HashMap<>();

        liveData.put(ZmConfLiveDataType.CMD_ON_CLICK_REFRESH_EXTEND_BOTTOM_SHEET_TIME, (Observer<Long>) countDown -> {
            if (countDown == null) {
                ErrorReporter.report("CMD_REFRESH_EXTEND_BOTTOM_SHEET_TIME");
                return;
            }
            refreshCountDown(this, countDown);
        });

        liveDataBinder.addConfLiveDataObservers(getActivity(), getActivity(), liveData);
    }
}
