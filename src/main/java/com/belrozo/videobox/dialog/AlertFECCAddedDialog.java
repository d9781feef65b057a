/*
 * Prompt telling the local user that another participant has granted them camera control, offering
 * to start it now or later. showDialog and dismissDialog key the fragment by the user id as a
 * string, so one prompt can exist per granting user. onCreateDialog reads the in-meeting flag,
 * user id and instance type from the arguments and builds one of two near-identical dialogs, the
 * in-meeting one adding a subtitle. Start calls ShareUtils.startCameraControl when
 * canStartCameraControl allows it and otherwise posts an error tip, while Not now posts a
 * different tip. Both tips go over the shared event bus as ON_SHOW_MEETING_TIP UI commands, and
 * the dialog closes itself when the conference enters silent view.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.proguard.CmdData;
import us.zoom.proguard.EventBusHolder;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MeetingTipMessage;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class AlertFECCAddedDialog extends ZMDialogFragment {

    private static final String FRAGMENT_TAG = "AlertFECCAddedDialog";
    private static final String IS_IN_MEETING_KEY = "KEY_IS_IN_MEETING";
    private static final String USER_ID_KEY = "KEY_USER_ID";
    private static final String CONF_INST_TYPE_KEY = "KEY_CONF_INST_TYPE";

    /**
     * Holds the view-mode observers; they are added in onCreateView and removed in onDestroyView.
     */
    @NonNull
    private final ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    public static void showDialog(
            FragmentManager manager,
            boolean inMeeting,
            long userId,
            int instType
    ) {

        // The tag is the decimal user id, for example user 16778240 gives the tag "16778240", and
        // dismissDialog rebuilds the same tag, so both calls must pass the same id.
        final String tag = String.valueOf(userId);

        // shouldShow gets a null Bundle here, so its decision can rest only on the manager and the
        // per-user tag.
        if (!shouldShow(manager, tag, null)) {
            return;
        }

        AlertFECCAddedDialog dialog = new AlertFECCAddedDialog();
        Bundle args = new Bundle();
        args.putBoolean(IS_IN_MEETING_KEY, inMeeting);
        args.putLong(USER_ID_KEY, userId);
        args.putInt(CONF_INST_TYPE_KEY, instType);
        dialog.setArguments(args);

        dialog.showNow(manager, tag);
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager, long userId) {
        String tag = String.valueOf(userId);
        if (fragmentManager == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // instanceof also rejects a null result, so an unknown tag is a no-op; any
        // ZMDialogFragment under that tag is dismissed, not only this class.
        if (!(fragment instanceof ZMDialogFragment)) {
            return;
        }

        ((ZMDialogFragment) fragment).dismiss();
    }

    @NonNull
    private Dialog createNotInMeetingDialog(@NonNull Activity activity, long userId, int instType) {

        // getActivity() is read once and captured by the Start click; if it was null,
        // handleStartFailed posts no tip.
        FragmentActivity fragmentActivity = getActivity();

        CmmUser user = ConfContext2.getInstance().getConfInst(instType).getUserById(userId);
        // If the granting user can no longer be found, an empty dialog is returned, so neither
        // button nor any tip can appear.
        if (user == null) {
            return createEmptyDialog();
        }
        String name = user.getScreenName();
        String title = getString(AppResources.string.zm_hint_someone_has_given_you_camera_control_privileges_465893, name);

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(title)
                .setCancelable(true)
                .setVerticalButtons(true)
                .setPositiveButton(AppResources.string.zm_option_start_camera_control_465893, (d, which) -> {
                    // This variant checks and starts camera control with the instType argument.
                    if (ShareUtils.canStartCameraControl(instType, userId)) {
                        ShareUtils.startCameraControl(instType, userId);
                    } else {
                        handleStartFailed(this, fragmentActivity);
                    }
                })
                .setNegativeButton(AppResources.string.zm_menu_not_now_option_465893, (d, which) -> {
                    handleNotNow(this, activity);
                })
                .create();

        // Touching outside cancels the dialog without posting either tip, since only the button
        // handlers post tips.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }



    private void showNotStartTip(@NonNull Activity activity) {
        // Only a ZMActivity host gets the not-now tip; under any other host, Not now just closes
        // the dialog.
        ZMActivity zmActivity = activity instanceof ZMActivity ? (ZMActivity) activity : null;
        if (zmActivity == null) {
            return;
        }
        String notStartTip = activity.getString(AppResources.string.zm_hint_get_access_camera_control_privileges_465893);
        // The command carries the current conference instance type, not the instType the dialog
        // was opened with.
        EventBusHolder.getInstance().getBus().post(
                new UICommand(
                        new CmdData(ConfContext2.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTipMessage.TipInfo(MeetingTipsID.TIP_FECC_NOT_START_CAMERA_CONTROL,
                                  notStartTip)
                )
        );
    }

    private void showErrorStartTip(@Nullable FragmentActivity activity) {
        // A null activity means there is no context for the string, so the error tip is skipped.
        if (activity == null) {
            return;
        }
        String notStartTip = activity.getString(AppResources.string.zm_hint_error_start_camera_control_465893);
        EventBusHolder.getInstance().getBus().post(
                new UICommand(
                        new CmdData(ConfContext2.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTipMessage.TipInfo(MeetingTipsID.TIP_FECC_ERROR_START_CAMERA_CONTROL,
                                  notStartTip)
                )
        );
    }


    private void observeViewMode() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, (Observer<ZmConfViewMode>) viewMode -> {
            // A null mode is reported and ignored, leaving the dialog on screen.
            if (viewMode == null) {
                ErrorReporter.reportNull("ON_CONF_VIEW_MODE_CHANGED");
                return;
            }
            // dismiss when entering silent view
            if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                dismiss();
            }
        });


        observerHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);
    }

    @NonNull
    private Dialog createInMeetingDialog(@NonNull Activity activity, long userId, int instType) {
        FragmentActivity fragmentActivity = getActivity();
        CmmUser user = ConfContext2.getInstance().getConfInst(instType).getUserById(userId);
        if (user == null) {
            return createEmptyDialog();
        }
        String name = user.getScreenName();
        String title = activity.getString(AppResources.string.zm_hint_someone_has_given_you_camera_control_privileges_465893, name);
        // The in-meeting variant formats the name into both the title and this subtitle, while the
        // other variant shows a title only.
        String subTitle = activity.getString(AppResources.string.zm_menu_start_camera_control_subtitle_465893, name);
        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(subTitle)
                .setCancelable(true)
                .setVerticalButtons(true)
                .setPositiveButton(AppResources.string.zm_option_start_camera_control_465893, (d, which) -> {
                    if (ShareUtils.canStartCameraControl(instType, userId)) {
                        ShareUtils.startCameraControl(instType, userId);
                    } else {
                        handleStartFailed(this, fragmentActivity);
                    }
                })
                .setNegativeButton(AppResources.string.zm_menu_not_now_option_465893, (d, which) -> {
                    handleNotNow(this, activity);
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Static entry points that take the dialog explicitly; the button lambdas pass this along with
     * the activity they captured.
     */
    public static void handleNotNow(AlertFECCAddedDialog thiz, Activity activity) {
        thiz.showNotStartTip(activity);
    }

    public static void handleStartFailed(AlertFECCAddedDialog thiz, FragmentActivity fragmentActivity) {
        thiz.showErrorStartTip(fragmentActivity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        Bundle args = getArguments();
        FragmentActivity activity = getActivity();
        if (args == null || activity == null) {
            return createEmptyDialog();
        }

        // A missing flag defaults to false, which selects the not-in-meeting variant.
        boolean inMeeting = args.getBoolean(IS_IN_MEETING_KEY, false);
        long userId = args.getLong(USER_ID_KEY);
        int instType = args.getInt(CONF_INST_TYPE_KEY);

        if (inMeeting) {
            return createInMeetingDialog(activity, userId, instType);
        }

        return createNotInMeetingDialog(activity, userId, instType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered whatever the host activity is, unlike AlertFECCAddDialog, and removed again
        // in onDestroyView.
        observeViewMode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        observerHelper.removeObservers();
        super.onDestroyView();
    }
}
