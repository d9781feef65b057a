/*
 * Holds one contact request built from an IMProtos.ContactInvitation plus live lookups from
 * ZoomMessenger, and classifies it by its integer status as sent or received and as pending,
 * accepted or declined. fromContactInvitation copies the proto fields, fills a missing name from
 * the buddy list and uses those classes to pick how the display meta info is built. Items can be
 * written back to a proto, compared by email or jid under a loose timestamp rule, and bound to a
 * reusable ZoomContactRequestItemView. Only received invitations change status locally, when the
 * user accepts or declines.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.Serializable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class ZoomContactRequestItem implements Serializable {
    private boolean isEmailReq;
    private long timeStamp;
    private int status;
    private String jid;
    private String email;
    @Nullable
    private String peerBuddyName;
    @Nullable
    private String note;
    private boolean isRead;
    private int source;
    private boolean isMyBuddy;
    private boolean isCanChat;
    /**
     * Display meta info chosen in fromContactInvitation; it may be null, which is only logged, and
     * it is not part of asProto.
     */
    private ZmBuddyMetaInfo mIMAddrBookItem;

    @Nullable
    public static ZoomContactRequestItem fromContactInvitation(@Nullable IMProtos.ContactInvitation invitation, @NonNull ZoomMessenger zoomMessenger) {
        // Returns null for a missing invitation or status 0, a status none of the classification
        // methods recognise.
        if (invitation != null && invitation.getStatus() != 0) {
            ZoomContactRequestItem contactRequestItem = new ZoomContactRequestItem();
            contactRequestItem.isEmailReq = invitation.getIsEmailReq();
            contactRequestItem.timeStamp = invitation.getTimeStamp();
            contactRequestItem.status = invitation.getStatus();
            contactRequestItem.jid = invitation.getPeerJid();
            contactRequestItem.email = invitation.getPeerEmail();
            contactRequestItem.peerBuddyName = invitation.getPeerBuddyName();
            contactRequestItem.note = invitation.getJsonMsg();
            contactRequestItem.isRead = invitation.getIsRead();
            contactRequestItem.source = invitation.getSource();
            // Friendship and chat permission are read from the messenger once, at build time, and
            // are not refreshed afterwards.
            contactRequestItem.isMyBuddy = zoomMessenger.isMyFriend(contactRequestItem.jid);
            contactRequestItem.isCanChat = zoomMessenger.isCanChat(contactRequestItem.jid);
            // An empty name is filled from the buddy's screen name, but only when the jid is
            // non-empty and the buddy exists.
            if (StringUtils.isEmpty(contactRequestItem.peerBuddyName) && !StringUtils.isEmpty(contactRequestItem.jid)) {
                ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(contactRequestItem.jid);
                if (zoomBuddy != null) {
                    contactRequestItem.peerBuddyName = zoomBuddy.getScreenName();
                }
            }

            // Accepted requests, sent or received, use full buddy info when the peer is already a
            // friend and a name-only item otherwise. Pending or declined sent requests use an
            // email item for email requests and a name item otherwise. The remaining received
            // ones, such as status 4 or 6, use the jid/email item. Example: status 5 is received
            // and accepted, so the else-if branch below applies.
            if (contactRequestItem.isSendInvitation()) {
                if (contactRequestItem.isAcceptedRequest()) {
                    contactRequestItem.mIMAddrBookItem = contactRequestItem.isMyBuddy ? ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(contactRequestItem.jid), ZoomMessengerHolder.getInstance()) : ZmBuddyMetaInfo.initContactRequestScreenNameItem(false, contactRequestItem.peerBuddyName, ZoomMessengerHolder.getInstance());
                } else if (contactRequestItem.isEmailReq) {
                    contactRequestItem.mIMAddrBookItem = ZmBuddyMetaInfo.initItemFromEmail(contactRequestItem.isPendingRequest(), contactRequestItem.email, ZoomMessengerHolder.getInstance());
                } else {
                    contactRequestItem.mIMAddrBookItem = ZmBuddyMetaInfo.initContactRequestScreenNameItem(contactRequestItem.isPendingRequest(), contactRequestItem.peerBuddyName, ZoomMessengerHolder.getInstance());
                }
            } else if (contactRequestItem.isAcceptedRequest()) {
                contactRequestItem.mIMAddrBookItem = contactRequestItem.isMyBuddy ? ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(contactRequestItem.jid), ZoomMessengerHolder.getInstance()) : ZmBuddyMetaInfo.initContactRequestScreenNameItem(false, contactRequestItem.peerBuddyName, ZoomMessengerHolder.getInstance());
            } else {
                contactRequestItem.mIMAddrBookItem = ZmBuddyMetaInfo.initContactRequestJidEmailItem(contactRequestItem.isPendingRequest(), contactRequestItem.email, contactRequestItem.jid, contactRequestItem.peerBuddyName, ZoomMessengerHolder.getInstance());
            }

            if (contactRequestItem.mIMAddrBookItem == null) {
                Logger2.error("NewContactRequest fromContactInvitation", contactRequestItem.toString());
            }

            return contactRequestItem;
        } else {
            return null;
        }
    }

    @NonNull
    public IMProtos.ContactInvitation asProto() {
        // Only the proto fields are written back; isMyBuddy, isCanChat and the meta info are
        // derived and are dropped here.
        IMProtos.ContactInvitation invitation = IMProtos.ContactInvitation.newBuilder().setIsEmailReq(this.isEmailReq).setTimeStamp(this.timeStamp).setStatus(this.status).setPeerJid(this.jid).setPeerEmail(this.email).setPeerBuddyName(this.peerBuddyName).setJsonMsg(this.note).setIsRead(this.isRead).setSource(this.source).build();
        return invitation;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items match when this item's non-empty email or jid equals the other's, and the
        // timestamps are equal or either one is 0. Example: the same jid with timestamps 100 and 0
        // is equal; with 100 and 200 it is not. Only this item's fields are checked for emptiness.
        if (obj instanceof ZoomContactRequestItem) {
            ZoomContactRequestItem item = (ZoomContactRequestItem)obj;
            if (!StringUtils.isEmpty(this.email) && StringUtils.isSameString(item.email, this.email) || !StringUtils.isEmpty(this.jid) && StringUtils.isSameString(item.jid, this.jid)) {
                if (item.timeStamp == this.timeStamp || this.timeStamp == 0L || item.timeStamp == 0L) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean equalsAndNewerThan(@NonNull ZoomContactRequestItem other) {
        // Matches on a non-empty email or jid. The timestamp check applies to either match.
        return (!StringUtils.isEmpty(this.email) && StringUtils.isSameString(other.email, this.email) || !StringUtils.isEmpty(this.jid) && StringUtils.isSameString(other.jid, this.jid)) && this.timeStamp >= other.timeStamp;
    }

    public String getEmail() {
        return this.email;
    }

    public ZmBuddyMetaInfo getIMAddrBookItem() {
        return this.mIMAddrBookItem;
    }

    public boolean getIsEmailReq() {
        return this.isEmailReq;
    }

    public String getJid() {
        return this.jid;
    }

    @Nullable
    public String getNote() {
        return this.note;
    }

    public int getSource() {
        return this.source;
    }

    public int getStatus() {
        return this.status;
    }

    @Nullable
    public ZoomContactRequestItemView getView(Context context, View convertView) {
        // Reuses convertView when it already is a ZoomContactRequestItemView, otherwise creates
        // one, then binds this item to it.
        ZoomContactRequestItemView itemView;
        if (convertView instanceof ZoomContactRequestItemView) {
            itemView = (ZoomContactRequestItemView)convertView;
        } else {
            itemView = new ZoomContactRequestItemView(context);
        }

        itemView.setContactRequestItem(this);
        return itemView;
    }

    public boolean isAcceptedRequest() {
        // Statuses overlap between groups: 2 is both sent and accepted, and 5 is both received and
        // accepted.
        return this.status == 2 || this.status == 5;
    }

    public boolean isCanChat() {
        return this.isCanChat;
    }

    public boolean isDeclinedRequest() {
        // 3, 9 and 10 are sent declines; 6 is a received decline.
        return this.status == 6 || this.status == 3 || this.status == 9 || this.status == 10;
    }

    public boolean isMyBuddy() {
        return this.isMyBuddy;
    }

    public boolean isPendingRequest() {
        // 4 is the received pending status; 1, 7, 8 and 11 are sent pending statuses.
        return this.status == 4 || this.status == 1 || this.status == 7 || this.status == 8 || this.status == 11;
    }

    public boolean isReceivedInvitation() {
        return this.status == 5 || this.status == 6 || this.status == 4;
    }

    public boolean isSendInvitation() {
        return this.status == 2 || this.status == 3 || this.status == 1 || this.status == 7 || this.status == 8 || this.status == 9 || this.status == 10 || this.status == 11;
    }

    public boolean newerThan(@NonNull ZoomContactRequestItem other) {
        // A tie counts as newer, so an item is newer than itself.
        return this.timeStamp >= other.timeStamp;
    }

    @Override
    @NonNull
    public String toString() {
        return "isEmailReq = " + this.isEmailReq + ", status = " + this.status + ", source = " + this.source + ", email = " + this.email + ", jid = " + this.jid + ", ts = " + this.timeStamp;
    }

    public void upDateStatusOnUserAction(boolean isAccept) {
        // Only received invitations (status 4, 5 or 6) change: accepting sets 5 and declining sets
        // 6. Example: status 4 with isAccept true becomes 5, so isAcceptedRequest turns true. Sent
        // items stay as they are, and mIMAddrBookItem is not rebuilt.
        if (this.isReceivedInvitation()) {
            this.status = isAccept ? 5 : 6;
        }

    }
}
