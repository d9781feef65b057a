/*
 * Shows a bottom sheet for removing a meeting participant and keeps it in step with user status
 * changes. Both static entry points turn a node id or a chat attendee item into
 * ExpelAndReportUserInfo. One private helper then shows the sheet only when the fragment manager
 * check allows it. While the sheet is resumed it registers a status listener for
 * USER_STATUS_CHANGED and unregisters it on pause. Status values 1, 54 and 55 make the sheet
 * refresh or dismiss itself.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.report.ExpelAndReportUserInfo;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseExpelUserBottomSheet;

import java.util.HashSet;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ExpelUserBottomSheet extends ZmBaseExpelUserBottomSheet {

    private static final String TAG = "ExpelUserBottomSheet";

    private @Nullable ExpelUserStatusListener statusListener;

    public static class ExpelUserStatusListener extends UICmdListenerBase<ExpelUserBottomSheet> {

        public ExpelUserStatusListener(@NonNull ExpelUserBottomSheet ref2) {
            super(ref2);
        }

        @Override
        public boolean onUserStatusChanged(int userID, int status, long hostID, int callbackID) {
            // Only status codes 1, 54 and 55 are handled. Any other code returns false, and so
            // does a listener whose sheet is gone.
            int v = (status == 1 || status == 54 || status == 55) ? 1 : 0;
            if (v == 0) {
                return false;
            }
            if (this.mRef == null) {
                return false;
            }
            ExpelUserBottomSheet self = (ExpelUserBottomSheet) this.mRef.get();
            if (self == null) {
                return false;
            }
            self.refreshOrDismiss();
            return true;
        }
    }

    /**
     * The message types the listener registers for, filled once by the static block at the end;
     * the only entry is USER_STATUS_CHANGED.
     */
    private static final HashSet<ZmConfUICmdType> statusCmdTypes = new HashSet<>();

    public static void showExpelDialogById(@Nullable FragmentManager fragmentManager, long userNodeId) {
        // The user is looked up in the current scene's participant settings, and an unknown node
        // id shows nothing.
        CmmUser userObj = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userNodeId);
        if (userObj == null) {
            return;
        }
        String name = userObj.getScreenName();
        // This path passes an empty JID and 1 as the last value, while the item path below passes
        // the item's JID and 2.
        ExpelAndReportUserInfo expelUserInfo = new ExpelAndReportUserInfo(name, "", userNodeId, 1);
        showExpelDialog(fragmentManager, expelUserInfo);
    }

    public static void showExpelDialogForItem(@Nullable FragmentManager fragmentManager, @Nullable ConfChatAttendeeItem item) {
        if (item == null) {
            return;
        }
        showExpelDialog(fragmentManager,
                new ExpelAndReportUserInfo(item.name, item.jid, item.nodeID, 2));
    }

    private static void showExpelDialog(@Nullable FragmentManager fragmentManager, @NonNull ExpelAndReportUserInfo info) {
        // The info goes into the arguments bundle for the sheet, and showNow commits right away,
        // so the sheet exists under TAG when this returns.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, info)) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("bottom_sheet_fragment_parameters", info);
            ExpelUserBottomSheet f = new ExpelUserBottomSheet();
            f.setArguments(arguments);
            f.showNow(fragmentManager, TAG);
        }
    }
    
    @Override
    public void onPause() {
        // Unregisters only if a listener was ever created, and does so before the base pause runs.
        if (this.statusListener != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, this.statusListener, statusCmdTypes);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is created once and reused across resumes. setTarget points it back at this
        // sheet before it is registered again.
        if (this.statusListener == null) {
            this.statusListener = new ExpelUserStatusListener(this);
        } else {
            this.statusListener.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.statusListener, statusCmdTypes);
    }

    static {
        statusCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
    }
}
