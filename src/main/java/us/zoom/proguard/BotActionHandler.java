package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.Collections;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The action of a mention row for someone who is not in the channel: adding that person to the
 * channel. The add is asynchronous; its group action (add buddies) comes back to
 * {@link #handleGroupAction}, which tells the user when it failed.
 */
public class BotActionHandler {

    @Nullable
    private Fragment fragment;
    /** Request id of the add in flight; only its group action is answered. */
    @Nullable
    private String pendingReqId;

    /** Binds the handler to the page it shows its errors on. */
    public void init(@NonNull Fragment fragment, @NonNull ListBizContext bizContext) {
        this.fragment = fragment;
    }

    /** Adds buddy to the channel sessionId. */
    public void handleMentionAction(@Nullable ZoomMessenger messenger, @NonNull ZmBuddyMetaInfo buddy,
            @Nullable String sessionId) {
        String jid = buddy.getJid();
        if (messenger == null || StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(jid)) {
            return;
        }
        if (!messenger.isConnectionGood()) {
            ToastUtils.show(AppResources.string.zm_msg_disconnected_try_again, 1);
            return;
        }
        IMProtos.AddBuudyToGroupResult result =
                messenger.addBuddyToGroup(sessionId, Collections.singletonList(jid), null, null);
        if (result != null && result.getResult()) {
            pendingReqId = result.getReqID();
        } else {
            showAddBuddyError(result != null ? AvatarUtils.toAddBuddyErrorCode(result.getErrorCode()) : 1);
        }
    }

    /** The answer to the add this handler asked for: a failure is shown. */
    public void handleGroupAction(int result, @NonNull GroupAction groupAction, @Nullable ZoomMessenger messenger) {
        if (StringUtils.isEmpty(pendingReqId) || !StringUtils.isSameString(pendingReqId, groupAction.getReqId())) {
            return;
        }
        pendingReqId = null;
        if (result != 0) {
            showAddBuddyError(AvatarUtils.toAddBuddyErrorCode(result));
        }
    }

    private void showAddBuddyError(int errorCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        if (errorCode == 10) {
            ToastUtils.show(AppResources.string.zm_msg_disconnected_try_again, 1);
        } else {
            ToastUtils.show(AppResources.string.zm_mm_msg_add_buddies_to_group_failed_302262, 1);
        }
    }
}
