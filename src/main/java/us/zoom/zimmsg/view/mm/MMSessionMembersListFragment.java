package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.chats.tablet.MMSessionMembersListDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The members of a group chat (ARG_GROUP_JID): the member list page over the group's member jids, as
 * the messenger knows them when the page opens.
 */
public class MMSessionMembersListFragment extends MMSessionMembersListWithJidsFragment {

    public static final String ARG_GROUP_JID = "groupJid";

    /**
     * Tablets show the dialog form; phones open the page in its own activity (layoutIgnoreKeyboard as
     * SimpleActivity takes it). Nothing opens without a fragment or group.
     */
    public static void show(@Nullable Fragment fragment, @Nullable String groupJid, int requestCode,
            boolean layoutIgnoreKeyboard) {
        if (fragment == null || StringUtils.isEmpty(groupJid)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSessionMembersListDialogFragment.showSessionMembersList(fragment.getParentFragmentManager(), groupJid,
                    requestCode);
        } else {
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_JID, groupJid);
            SimpleActivity.show(fragment, MMSessionMembersListFragment.class.getName(), args, requestCode,
                    layoutIgnoreKeyboard, 1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            args.putStringArrayList(ARG_JIDS, getMemberJids(args.getString(ARG_GROUP_JID)));
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /** The group's members; none for an unknown group or before sign-in. */
    @NonNull
    private static ArrayList<String> getMemberJids(@Nullable String groupJid) {
        ArrayList<String> jids = new ArrayList<>();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupJid);
        if (group == null) {
            return jids;
        }
        int count = group.getBuddyCount();
        for (int i = 0; i < count; i++) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            if (buddy != null && !StringUtils.isEmpty(buddy.getJid())) {
                jids.add(buddy.getJid());
            }
        }
        return jids;
    }
}
