/*
 * Base for dialogs that concern one meeting user, held in userId. Helpers compare that id, or the
 * local user, with ids from user updates, id lists or chat items. They use
 * IDefaultConfStatus.isSameUser from the conference context and dismiss the dialog on a match.
 * While resumed, the fragment listens for attention-track events and drops the listener in
 * onPause. Subclasses set userId and call the matching helper for each event they receive.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.AttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.ZmAbsAttentionTrackEventSinkUI;

import java.util.List;

import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public abstract class ZmBaseUserDialogFragment extends ZMDialogFragment {
    private static final int USER_LIMIT = 100;

    /**
     * Argument key under which subclasses can pass the user id.
     */
    protected static final String KEY_USER_ID = "userId";

    /**
     * Starts at 0; the list and single-id helpers skip matching when it is -1.
     */
    protected long userId = 0;

    @NonNull
    private ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener attentionTrackListener = new ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener() {
        @Override
        public void OnUserAttentionStatusChanged(int status, boolean enable) {
            onUserStatusChanged2(status);
        }
    };

    private void onUserStatusChanged2(long userId) {
        // Status lookup for conference instance type 1; when none is available the event is
        // ignored.
        IDefaultConfStatus userChecker = ConfContext2.getInstance().getConfStatusObj(1);
        if (userChecker == null) {
            return;
        }

        if (userChecker.isSameUser(1, userId, 1, this.userId)) {
            dismissIf(false);
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Dismisses only when the condition is true; otherwise it does nothing.
     */
    public void dismissIf(boolean condition) {
        if (condition) {
            dismiss();
        }
    }

    /**
     * Does nothing when the local user is unknown or no status object exists.
     */
    public void onUserUpdated(int confInstType, long attendeeId) {
        CmmUser user = ConfContext2.getInstance().getUserList(confInstType).getMyself();
        if (user != null) {
            IDefaultConfStatus userChecker = ConfContext2.getInstance().getConfStatusObj(confInstType);
            if (userChecker == null) {
                return;
            }

            // The local user being updated closes the dialog first; otherwise an update to this
            // dialog's own user also closes it.
            if (userChecker.isSameUser(confInstType, user.getNodeId(), confInstType, attendeeId)) {
                dismissDialog();
            } else if (userChecker.isSameUser(confInstType, this.userId, confInstType, attendeeId)){
                dismissIf(true);
            }
        }
    }

    /**
     * Stops at the first match and returns true; an empty list, a userId of -1 or no status object
     * returns false. The stored id is compared as instance type 1 against ids of the given type.
     */
    public boolean dismissIfInUserList(int confInstType, @NonNull List<Long> userList) {
        IDefaultConfStatus userChecker = ConfContext2.getInstance().getConfStatusObj(confInstType);
        if (userId != -1 && userChecker != null) {
            for (long userId : userList) {
                if (userChecker.isSameUser(1, this.userId, confInstType, userId)) {
                    dismiss();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same rule as dismissIfInUserList, matching on each chat item's getUserId.
     */
    public boolean dismissIfInUsers(int confInstType, @NonNull List<ChatMessageItem2> users) {
        IDefaultConfStatus userChecker = ConfContext2.getInstance().getConfStatusObj(confInstType);
        if (userId != -1 && userChecker != null) {
            for (ChatMessageItem2 user : users) {
                if (userChecker.isSameUser(1, this.userId, confInstType, user.getUserId())) {
                    dismiss();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both sides are compared as instance type 1; returns true only when the dialog was dismissed.
     */
    public boolean dismissIfUserMatches(long userId) {
        IDefaultConfStatus userChecker = ConfContext2.getInstance().getConfStatusObj(1);
        if (this.userId != -1 && userChecker != null && userChecker.isSameUser(1, this.userId, 1, userId)) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events reach the dialog only while it is in
        // the foreground.
        AttentionTrackEventSinkUI.getInstance().removeListener(attentionTrackListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        AttentionTrackEventSinkUI.getInstance().addListener(attentionTrackListener);
    }
}
