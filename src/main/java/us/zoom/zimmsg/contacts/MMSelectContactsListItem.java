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

    @Nullable
    private String itemId;
    private boolean isChecked;
    private boolean isDisable;

    public MMSelectContactsListItem() {
        super((ZmBuddyMetaInfo) null);
    }

    public MMSelectContactsListItem(@Nullable ZmBuddyMetaInfo buddy) {
        super(buddy);
        itemId = buddy == null ? null : buddy.getJid();
    }

    /** The contact record of this row. */
    @Nullable
    public ZmBuddyMetaInfo getAddrBookItem() {
        return getLocalContact();
    }

    /** The row's key: the contact's JID. */
    @Nullable
    public String getItemId() {
        return itemId;
    }

    public void setItemId(@Nullable String itemId) {
        this.itemId = itemId;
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
}
