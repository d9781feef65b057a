/*
 * Confirmation dialog asking whether to add a given meeting user to the local camera control
 * group. showDialog packs the instance type and user id into the arguments and shows the fragment
 * synchronously under one fixed tag. dismissIfShowing uses that same tag to find and close it.
 * onCreateDialog reads the arguments back and looks the user up to build the title, and the Add
 * button passes the same pair to ShareUtils.addToCameraControlGroup. When hosted by
 * ZmConfActivity, it also watches the conference view mode between onCreateView and onDestroyView
 * and closes itself on entering silent view.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ShareUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class AlertFECCAddDialog extends ZMDialogFragment {

    private static final String FRAGMENT_TAG = "AlertFECCAddDialog";

    private static final String INST_TYPE_ARG = "arg_inst_type";
    private static final String USER_ID_ARG = "arg_user_id";

    /**
     * Holds the live-data observers registered in observeViewMode; onDestroyView clears them,
     * pairing each registration with a removal.
     */
    @NonNull
    private final ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    public static void dismissIfShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // The cast assumes only this class is ever added under FRAGMENT_TAG.
        AlertFECCAddDialog dialog = (AlertFECCAddDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog == null) {
            return;
        }

        dialog.dismiss();
    }

    public static void showDialog(@Nullable FragmentManager fragmentManager, int instType, long userId) {
        AlertFECCAddDialog fragment = new AlertFECCAddDialog();
        Bundle args = new Bundle();
        args.putInt(INST_TYPE_ARG, instType);
        args.putLong(USER_ID_ARG, userId);

        // The arguments are built before the check because shouldShow receives them together with
        // the tag; if it declines, the new fragment is discarded without being shown.
        if (!shouldShow(fragmentManager, FRAGMENT_TAG, args)) {
            return;
        }

        fragment.setArguments(args);
        // showNow commits the transaction immediately, so a dismissIfShowing call right after can
        // already find the fragment by tag.
        fragment.showNow(fragmentManager, FRAGMENT_TAG);
    }

    private void observeViewMode() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, (Observer<ZmConfViewMode>) viewMode -> {
            if (viewMode == null) {
                ErrorReporter.reportNull("ON_CONF_VIEW_MODE_CHANGED");
                return;
            }
            // dismiss when entering silent view
            if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                dismiss();
            }
        });


        // The observers are bound to the host activity and to the lifecycle owner that
        // DisplayUtils resolves for this fragment.
        observerHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Context context = getActivity();
        // Without a host activity or arguments, an empty dialog is returned instead of throwing,
        // since this method must return a non-null Dialog.
        if (context == null) {
            return createEmptyDialog();
        }

        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        int instType = args.getInt(INST_TYPE_ARG);
        long userId = args.getLong(USER_ID_ARG);

        // An unknown id gives a null user, and the null name is still passed as the format
        // argument of the title.
        CmmUser user = ConfContext2.getInstance().getConfInst(instType).getUserById(userId);
        @Nullable String userName = user != null ? user.getScreenName() : null;

        String title = context.getString(AppResources.string.zm_menu_add_to_your_camera_control_group_title_465893, userName);

        return new ZmAlertDialog.AlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(AppResources.string.zm_menu_add_to_your_camera_control_group_subtitle_465893)
                .setCancelable(true)
                .setVerticalButtons(true)
                .setPositiveButton(AppResources.string.zm_menu_add_option_465893, (dialog, which) -> {
                    // The click uses the same instType and userId that were read for the title, so
                    // the add targets the user named in the dialog.
                    ShareUtils.addToCameraControlGroup(instType, userId);
                })
                .setNegativeButton(AppResources.string.zm_menu_cancel_option_465893, (dialog, which) -> {
                    // do nothing
                }).create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only conference activities register the view-mode observer; under any other host the
        // dialog stays until the user or dismissIfShowing closes it.
        if (getActivity() instanceof ZmConfActivity) {
            observeViewMode();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removal here pairs with the registration in onCreateView, so a recreated view does not
        // stack a second set of observers.
        observerHelper.removeObservers();
        super.onDestroyView();
    }
}
