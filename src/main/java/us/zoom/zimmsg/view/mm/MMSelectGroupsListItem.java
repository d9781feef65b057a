package us.zoom.zimmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * A group chat or channel as a row of a session picker: its id and name, whether it is picked and whether
 * the user may change that.
 */
public class MMSelectGroupsListItem extends MMBuddyItem {
    private static final long serialVersionUID = 1L;

    private boolean isChecked;
    private boolean isDisable;
    /** The general channel of a shared space (shown with the general-channel label). */
    private boolean isGeneralSharedSpaceChannel;
    private boolean isRoom;
    private int memberCount;

    public MMSelectGroupsListItem(@NonNull ZoomGroup group) {
        super((ZmBuddyMetaInfo) null);
        setItemId(group.getGroupID());
        setBuddyJid(group.getGroupID());
        setScreenName(group.getGroupName());
        isGeneralSharedSpaceChannel = group.isSharedSpaceGeneralChannel();
        isRoom = group.isRoom();
        memberCount = group.getTotalMemberCount();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    public boolean isGeneralSharedSpaceChannel() {
        return isGeneralSharedSpaceChannel;
    }

    /** A channel, as opposed to a plain group chat. */
    public boolean isRoom() {
        return isRoom;
    }

    public int getMemberCount() {
        return memberCount;
    }

    @Nullable
    public String getGroupId() {
        return getItemId();
    }
}
