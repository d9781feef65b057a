/*
 * Confirms and performs blocking of one contact. showBlockDialog puts the buddy info in the
 * arguments and shows the dialog under the class-name tag. onCreateDialog builds a cancel/block
 * alert titled with the contact's screen name. The block button blocks that contact's jid through
 * the messenger and records a tracking event.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class BlockFragment extends ZMDialogFragment {

    /**
     * The buddy info travels as a Serializable, so it is read back with getSerializable and a
     * cast.
     */
    private static final String ARG_BUDDY_INFO = "addrBookItem";

    /**
     * Returns without showing anything when either the manager or the buddy info is null.
     */
    public static void showBlockDialog(@Nullable FragmentManager fragmentManager, @Nullable ZmBuddyMetaInfo buddyMetaInfo) {
        if (buddyMetaInfo == null || fragmentManager == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_BUDDY_INFO, buddyMetaInfo);
        final BlockFragment fragment = new BlockFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, BlockFragment.class.getName());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        final FragmentActivity activity = getActivity();
        // Without arguments or an attached activity there is nothing to confirm, so an empty
        // dialog is returned instead.
        if (arguments == null || activity == null) {
            return createEmptyDialog();
        }
        final ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) arguments.getSerializable(ARG_BUDDY_INFO);
        if (zmBuddyMetaInfo == null) {
            return createEmptyDialog();
        }
        final Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle((CharSequence) getString(AppResources.string.zm_alert_block_confirm_title_127965, zmBuddyMetaInfo.getScreenName()))
                .setMessage(getString(AppResources.string.zm_alert_block_confirm_msg_127965, zmBuddyMetaInfo.getScreenName(),zmBuddyMetaInfo.getScreenName()))
                .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                .setPositiveButton(AppResources.string.zm_btn_block, (dialog1, view) -> {
                    if (getActivity() == null) {
                        return;
                    }
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    // The handler reads the arguments again at click time instead of using the
                    // values captured when the dialog was built.
                    Bundle arguments2 = getArguments();
                    if (arguments2 == null)
                        return;

                    ZmBuddyMetaInfo zmBuddyMetaInfo2 = (ZmBuddyMetaInfo) arguments2.getSerializable(ARG_BUDDY_INFO);
                    if (zmBuddyMetaInfo2 == null)
                        return;
                    boolean isConnectionGood = zoomMessenger.isConnectionGood();
                    String jid = zmBuddyMetaInfo2.getJid();
                    // A contact who is already blocked is left alone, and no toast is shown.
                    if (zoomMessenger.blockUserIsBlocked(jid)) {
                        return;
                    }
                    // With a poor connection the block is refused and a toast explains why.
                    if (!isConnectionGood) {
                        ToastUtils.showToast(AppResources.string.zm_mm_msg_cannot_block_buddy_no_connection, 1);
                        return;
                    }
                    // The messenger takes a list of jids, so the one jid is wrapped in a
                    // single-element list.
                    ArrayList<String> blockUsers = new ArrayList<>();
                    blockUsers.add(jid);
                    zoomMessenger.blockUserBlockUsers(blockUsers);
                    ZoomLogEventTracking.eventTrackBlockContact();
                }).create();
        // A tap outside the dialog cancels it, the same as the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
