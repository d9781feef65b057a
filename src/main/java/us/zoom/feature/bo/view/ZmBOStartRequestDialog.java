/*
 * Shows a confirmation dialog that asks the user to join a breakout room, identified by a bid
 * string, and names that room and the master who started it. showStartRequest packs the bid and an
 * optional master name into the fragment arguments. onCreateDialog reads those arguments to build
 * the text, and switches to a "stop sharing and join" variant while a share is active. On each
 * resume the dialog observes the activity's BOViewModel room list and rebuilds the message in
 * place when the list contains its bid. The positive button joins through the cached view model,
 * and the negative button posts a pending-start-request event.
 */
package us.zoom.feature.bo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.feature.bo.BOViewModel;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.proguard.BOSessionManager;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmBOStartRequestDialog extends ZMDialogFragment {
    /**
     * Argument keys read by onCreateDialog, buildMessage and handleBOList; the master name may be
     * stored as null.
     */
    protected static final String BO_MASTER_NAME_KEY = "bo_master_name";
    protected static final String BOOBJECT_BID_KEY = "boobject_bid";

    /**
     * Assigned only by observeBOList during onResume, so joinBO does nothing if no resume has
     * cached the view model yet.
     */
    @Nullable
    private BOViewModel boViewModel;

    /**
     * Kept in a field so that observeBOList can remove this exact instance before it observes
     * again.
     */
    private final Observer<List<String>> boListObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(@Nullable List<String> strings) {
            handleBOList(strings);
        }
    };

    /**
     * Returns without showing anything when bo is empty, so every shown dialog carries a nonempty
     * bid argument.
     */
    public static void showStartRequest(@NonNull FragmentManager fragmentManager, String bo, @Nullable String masterName) {
        if (StringUtils.isEmpty(bo)) {
            return;
        }
        ZmBOStartRequestDialog dialog = new ZmBOStartRequestDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BOOBJECT_BID_KEY, bo);
        bundle.putString(BO_MASTER_NAME_KEY, masterName);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, ZmBOStartRequestDialog.class.getName());
    }

    @NonNull
    private String buildMessage(@NonNull Bundle bundle, String bid) {
        String masterName = bundle.getString(BO_MASTER_NAME_KEY);
        String bo = BOSessionManager.getBOName(bid);
        // A missing or empty master name falls back to the session's default name, the same rule
        // onCreateDialog applies.
        if (StringUtils.isEmpty(masterName)) {
            masterName = BOSessionManager.getDefaultMasterName();
        }
        // Uses the same share check as onCreateDialog, so a refresh picks the stop-share wording
        // if sharing began after the dialog opened; only the message changes, and the positive
        // button keeps its original label.
        int type = BundleUtils.getShareType(1);
        boolean isSharing = ZmMeetingSDKMgr.INSTANCE.getConfig().getShareModule().getShareController().isSharing(type);
        if (isSharing) {
            return getString(AppResources.string.zm_bo_msg_start_request_with_stop_share_222609, masterName, bo);
        } else {
            return getString(AppResources.string.zm_bo_msg_start_request_183819, masterName, bo);
        }
    }

    private void refreshMessage(@NonNull String bid, @NonNull Bundle bundle) {
        Dialog dialog = getDialog();
        // The text is rebuilt only while a ZmAlertDialog is on screen; the empty dialog from
        // createEmptyDialog and a hidden dialog are left untouched.
        if (dialog instanceof ZmAlertDialog && dialog.isShowing()) {
            ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
            String message = buildMessage(bundle, bid);
            alertDialog.setMessage(message);
        }
    }

    private void observeBOList() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Both an activity and a lifecycle owner are required; if either is missing, no observer
        // is attached and boViewModel keeps its previous value.
        LifecycleOwner owner = DisplayUtils.getLifecycleOwner(this);
        if (owner == null) {
            return;
        }
        boViewModel = (BOViewModel) a.e(activity, BOViewModel.class);
        // Removing the observer first keeps a single registration, because onResume calls this
        // method each time the fragment returns to the foreground.
        boViewModel.getBOListLiveData().removeObserver(boListObserver);
        boViewModel.getBOListLiveData().observe(owner, boListObserver);
    }

    private void sendPendingStartRequest() {
        Logger2.d(getLogTag(), "pendingBOStartRequest: ");
        // The event carries no payload; its module and message type are passed as enum ordinals.
        ServiceLocator2.getInstance().post(new MessageEvent(ZmModules.MODULE_BO.ordinal(), ZmBOExternalMsgType.EXT_MSG_BO_PENDING_START_REQUEST.ordinal(), null));
    }

    @NonNull
    public String getLogTag() {
        return "ZmBOStartRequestDialog";
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments an empty dialog is returned, which has no buttons and so sends no
        // request or join.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        } else {
            // This bid is captured by the positive-button listener and later passed to joinBO.
            String bid = StringUtils.safeString(bundle.getString(BOOBJECT_BID_KEY));
            String str = BOSessionManager.getBOName(bid);
            String masterName = bundle.getString(BO_MASTER_NAME_KEY);
            if (StringUtils.isEmpty(masterName)) {
                masterName = BOSessionManager.getDefaultMasterName();
            }

            String message = getString(AppResources.string.zm_bo_msg_start_request_183819, masterName, str);
            int btnStringId = AppResources.string.zm_bo_btn_join_bo;

            // While a share is active, both the message and the positive button label switch to
            // their stop-share variants.
            if (ZmMeetingSDKMgr.INSTANCE.getConfig().getShareModule().getShareController().isSharing(BundleUtils.getShareType(1))) {
                message = getString(AppResources.string.zm_bo_msg_start_request_with_stop_share_222609, masterName, str);
                btnStringId = AppResources.string.zm_btn_stop_and_join_222609;
            }

            // The dialog is cancelable, so closing it by back or an outside tap neither posts the
            // pending request nor joins.
            return new ZmAlertDialog.AlertDialogBuilder(getActivity()).setCancelable(true).
                    setTitle(AppResources.string.zm_bo_btn_breakout).
                    setMessage(message).
                    setNegativeButton(AppResources.string.zm_btn_not_now_87408, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendPendingStartRequest();
                        }
                    }).
                    setPositiveButton(btnStringId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            joinBO(bid);
                        }
                    }).create();
        }
    }

    public void onResume() {
        super.onResume();
        observeBOList();
    }

    /**
     * Acts only when the list is nonempty and the arguments hold a nonempty bid; the first equal
     * entry triggers one refresh. For example, bid "b2" with the list ["b1","b2"] refreshes once
     * and stops. A list without the bid leaves the message as it is.
     */
    public void handleBOList(@Nullable List<String> l) {
        if (l != null && l.size() != 0) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                String bid = bundle.getString(BOOBJECT_BID_KEY);
                if (!StringUtils.isEmpty(bid)) {
                    for (String bidOfBoList : l) {
                        if (StringUtils.isSameString(bid, bidOfBoList)) {
                            refreshMessage(bidOfBoList, bundle);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void joinBO(@Nullable String bid) {
        // The bid is logged even when no view model is cached and the join is skipped.
        Logger2.d(getLogTag(), "joinBO: bid " + bid);
        BOViewModel boViewModel = this.boViewModel;
        if (boViewModel != null) {
            boViewModel.joinBO(bid);
        }
    }
}
