package us.zoom.zimmsg.contacts;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * A row of the contact picker: the contact, whether it is picked and whether the user may change that
 * (a contact picked beforehand that may not be un-picked, or a member already in the group).
 */
public class MMSelectContactsListItem extends MMBuddyItem {

    private static final long serialVersionUID = 1L;

    private boolean isChecked;
    private boolean isDisable;
    /** A stand-in row for a picked group or a collapsed set of members (not a contact). */
    private boolean isFakeContactsListItem;

    public MMSelectContactsListItem() {
        super((ZmBuddyMetaInfo) null);
    }

    public MMSelectContactsListItem(@Nullable ZmBuddyMetaInfo buddy) {
        super(buddy);
        setItemId(buddy == null ? null : buddy.getJid());
    }

    /** The contact record of this row. */
    @Nullable
    public ZmBuddyMetaInfo getAddrBookItem() {
        return getLocalContact();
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

    public boolean isFakeContactsListItem() {
        return isFakeContactsListItem;
    }

    public void setFakeContactsListItem(boolean fake) {
        isFakeContactsListItem = fake;
    }
}
