package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * One entry of a channel preview's member row: a member (by jid), or the count of the members not shown.
 */
public class MemberPreviewItem {
    @Nullable
    private final String jid;
    private final long moreCount;

    public MemberPreviewItem(@Nullable IMProtos.BuddyPreviewInfo member) {
        this.jid = member == null ? null : member.getJid();
        this.moreCount = 0;
    }

    /** The entry that stands for moreCount members not shown. */
    public MemberPreviewItem(long moreCount) {
        this.jid = null;
        this.moreCount = moreCount;
    }

    public boolean isMoreCount() {
        return jid == null;
    }

    public long getMoreCount() {
        return moreCount;
    }

    /** The member as the messenger knows it now (its vCard may arrive later); null for the count entry. */
    @Nullable
    public MMBuddyItem getBuddyItem() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddy buddy = messenger == null || jid == null ? null : messenger.getBuddyWithJID(jid);
        return buddy == null ? null : new MMBuddyItem(buddy);
    }

    @Nullable
    public String getJid() {
        return jid;
    }
}
