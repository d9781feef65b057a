/*
 * Shows one of twelve whiteboard tip alerts, chosen by an int type carried in the fragment
 * arguments under DIALOG_TYPE_KEY. showTipDialog creates and synchronously shows the fragment
 * under TAG only when shouldShow allows, and dismissTipDialog removes it by the same tag.
 * onCreateDialog reads the type back and builds one of two dialogs. The first is a Continue/Cancel
 * dialog whose Continue button calls the stored WbTipActionListener; the second has a single OK
 * button. The listener is assigned in onCreateView, and the Continue handler reads the field only
 * at click time, so it picks up that assignment.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.features.webwhiteboard.ZmWebWbMgr;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WbTipActionListener;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmOpenWhiteboardTipDialog extends ZMDialogFragment {
    /**
     * Each type id from 1 to 12 matches one case in onCreateDialog; only the host variants 1 and 3
     * get a Continue button.
     */
    public static final int TYPE_SHARE_TO_WB_HOST = 1;
    public static final int TYPE_SHARE_TO_WB_NON_HOST = 2;
    public static final int TYPE_WB_TO_WB_HOST = 3;
    public static final int TYPE_WB_TO_WB_NON_HOST = 4;
    public static final int TYPE_WB_TO_SHARE_NON_HOST = 5;
    public static final int TYPE_WB_SHARE_RECEIVE = 6;
    public static final int TYPE_BAN_SHARE = 7;
    public static final int TYPE_SHARE_BO_TO_WB = 8;
    public static final int TYPE_HOST_DISABLE_WEB_WB = 9;
    public static final int TYPE_PROCTORING_MODE = 10;
    public static final int TYPE_NONHOST_SHARE_WB_WHILE_SHARING = 11;
    public static final int TYPE_HOST_SHARE_WB_TO_STOP_SHARING = 12;
    private static final String TAG = "ZmOpenWhiteboardTipDialog";
    private static final String DIALOG_TYPE_KEY = "KEY_DIALOG_TYPE";
    /**
     * Stays null when no activity is attached in onCreateView, and then the Continue handler does
     * nothing.
     */
    @Nullable
    private WbTipActionListener actionListener;

    public static boolean dismissTipDialog(@Nullable FragmentActivity activity) {
        // Returns false without any lookup when the activity is null.
        return activity != null ? ZMDialogFragment.dismiss(activity.getSupportFragmentManager(), TAG) : false;
    }

    public static void showTipDialog(@NonNull FragmentActivity activity, int type) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // When shouldShow refuses, nothing is shown and the requested type is dropped.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            // onCreateDialog later reads the type from these arguments with getInt under
            // DIALOG_TYPE_KEY.
            Bundle args = a.b(type, DIALOG_TYPE_KEY);
            ZmOpenWhiteboardTipDialog dialog = new ZmOpenWhiteboardTipDialog();
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    private ZmAlertDialog buildContinueDialog(@NonNull Activity activity, @Nullable String message) {
        // The Continue handler looks up actionListener through the outer instance when clicked, so
        // a null listener at build time does no harm; Cancel has no handler.
        return (new ZmAlertDialog.AlertDialogBuilder(activity)).setMessage((CharSequence) message).setPositiveButton(AppResources.string.zm_btn_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ZmOpenWhiteboardTipDialog.this.actionListener != null) {
                    ZmOpenWhiteboardTipDialog.this.actionListener.onContinue();
                }

            }
        }).setNegativeButton(AppResources.string.zm_btn_cancel, (DialogInterface.OnClickListener)null).create();
    }

    @NonNull
    private ZmAlertDialog buildOkDialog(@NonNull Activity activity, @Nullable String message) {
        // Unlike the Continue variant, this dialog is explicitly cancelable, and its OK button has
        // no handler.
        return (new ZmAlertDialog.AlertDialogBuilder(activity)).setMessage((CharSequence) message).setCancelable(true).setPositiveButton(AppResources.string.zm_btn_ok, (DialogInterface.OnClickListener)null).create();
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(false) instead of the inherited dismiss.
        this.finishFragment(false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        Bundle args = this.getArguments();
        // Both an activity and arguments are required; otherwise an empty dialog is returned
        // without reporting an error.
        if (activity != null && args != null) {
            // getInt yields 0 when the key is absent, and 0 matches no case, so such a dialog ends
            // in the error branch below.
            int type = args.getInt(DIALOG_TYPE_KEY);
            Logger2.e(TAG, "open type=%s", new Object[]{type});
            ZmAlertDialog dialog = null;
            switch (type) {
                case 1:
                    dialog = this.buildContinueDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_share_to_wb_host_296308));
                    break;
                case 2:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_share_to_wb_non_host_296308));
                    break;
                case 3:
                    dialog = this.buildContinueDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_wb_to_wb_host_296308));
                    break;
                case 4:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_wb_to_wb_non_host_296308));
                    break;
                case 5:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_wb_to_share_non_host_296308));
                    break;
                case 6:
                    // The breakout-room check runs when the dialog is created, so the message
                    // reflects the state at that moment.
                    dialog = this.buildOkDialog(activity, ZmWebWbMgr.INSTANCE.getSession().getState().isInBreakoutRoom() ? activity.getString(AppResources.string.zm_dashboard_open_tip_wb_share_receive_share_bo_370523) : activity.getString(AppResources.string.zm_dashboard_open_tip_wb_share_receive_share_296308));
                    break;
                case 7:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_ban_share_296308));
                    break;
                case 8:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_share_bo_to_wb_370523));
                    break;
                case 9:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_msg_host_disable_web_wb_623182));
                    break;
                case 10:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_dashboard_open_tip_proctoring_mode_700687));
                    break;
                case 11:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_docs_nonhost_share_wb_while_sharing_806694));
                    break;
                case 12:
                    dialog = this.buildOkDialog(activity, activity.getString(AppResources.string.zm_docs_host_share_wb_to_stop_sharing_docs_806694));
            }

            // A null dialog here means the type was outside 1 to 12, for example 0 or 13. That
            // case is reported as an error and an empty dialog is shown instead.
            if (dialog != null) {
                // Every built tip ignores touches outside it, whichever of the two builders
                // produced it.
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            } else {
                ErrorReporter.report(new RuntimeException("create dialog type error"));
                return this.createEmptyDialog();
            }
        } else {
            return this.createEmptyDialog();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Assigned only when an activity is attached; otherwise actionListener keeps its
            // previous value.
            this.actionListener = (WbTipActionListener) a.e(activity, WbTipActionListener.class);
        }

        return view;
    }

}
