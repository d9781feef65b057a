/*
 * A single shared instance sends a picked mention group to the group's members screen, choosing by
 * device form: a dialog on the calling fragment's own fragment manager, or a page started through
 * SimpleActivity. Both paths get the same arguments from MentionGroupMembersFragment.newArgs,
 * built from the session id and group id.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.fragment.IMMMentionGroupMembersFragment;
import us.zoom.zimmsg.fragment.IMMentionGroupMembersdDialogFragment;
import us.zoom.zmsg.fragment.MentionGroupMembersFragment;

/** Opens a picked mention group: the team chat's members page of the group in the session. */
public final class MentionGroupSelector {
    /**
     * This tag is both the name shouldShow is asked about and the tag the dialog is shown under,
     * so the two uses must stay the same string.
     */
    private static final String DIALOG_TAG = "MentionGroupMembersDialogFragment";

    private static final MentionGroupSelector INSTANCE = new MentionGroupSelector();

    private MentionGroupSelector() {
    }

    @NonNull
    public static MentionGroupSelector getInstance() {
        return INSTANCE;
    }

    /** Tablets show the members dialog over the list; phones open the members page. Nothing without a group. */
    public void openMentionGroup(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String groupId) {
        // A group id that StringUtils.isEmpty rejects stops here, but sessionId is never checked
        // and may reach newArgs as null.
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(fragment.getContext())) {
            // The parent manager is the one that holds the fragment, so the dialog is added beside
            // the fragment, not as its child.
            FragmentManager fm = fragment.getParentFragmentManager();
            // When shouldShow answers false, a tablet shows nothing at all.
            if (ZMDialogFragment.shouldShow(fm, DIALOG_TAG, null)) {
                IMMentionGroupMembersdDialogFragment dialog = new IMMentionGroupMembersdDialogFragment();
                dialog.setArguments(MentionGroupMembersFragment.newArgs(sessionId, groupId));
                dialog.showNow(fm, DIALOG_TAG);
            }
        } else {
            SimpleActivity.show(fragment, IMMMentionGroupMembersFragment.class.getName(),
                    MentionGroupMembersFragment.newArgs(sessionId, groupId), 0);
        }
    }
}
