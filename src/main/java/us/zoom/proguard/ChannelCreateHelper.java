package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.chats.tablet.MMCreateGroupDialogFragment;
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment;
import us.zoom.zmsg.util.QuickAccessKt;

/**
 * Makes a private channel in place of a group chat whose settings are locked: opens the new-channel page
 * (a dialog on tablets) from the chat's page, which gets its result.
 */
public class ChannelCreateHelper {
    private static final int REQUEST_CREATE_CHANNEL = 106;

    public void createPrivateChannel(@NonNull Fragment fragment, @Nullable String groupId) {
        if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
            MMCreateGroupDialogFragment.showCreateGroup(QuickAccessKt.findFragmentManager(fragment),
                    FragmentResultHelper.getFragmentResultId(fragment), REQUEST_CREATE_CHANNEL);
        } else {
            MMCreateGroupFragment.show(fragment, REQUEST_CREATE_CHANNEL);
        }
    }

    /** The page is gone (the helper keeps nothing between two flows). */
    public void release() {
    }
}
