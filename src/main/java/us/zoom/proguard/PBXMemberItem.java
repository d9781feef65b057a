package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/** One row of the SMS group's member search (MMSearchPBXMembersListFragment): a member, or anyone when it has none. */
public class PBXMemberItem {
    @Nullable
    private final PBXMessageContact contact;

    public PBXMemberItem(@Nullable PBXMessageContact contact) {
        this.contact = contact;
    }

    @Nullable
    public PBXMessageContact getContact() {
        return contact;
    }

    public boolean isAnyone() {
        return contact == null;
    }
}
