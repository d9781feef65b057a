/*
 * Builds the list row for one held SIP call, keyed by its call id. init reads the call from the
 * call manager and caches a label, a status text, the matched contact's buddy info and a spam
 * flag, then marks the item loaded. getView reuses or creates a HoldCallListItemView and binds
 * this item to it. The getters only return what init stored, so before init runs they give null,
 * or false for the flags.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.proguard.CallerIdentityHelper;
import us.zoom.proguard.ListItemModel;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;

public class HoldCallItem implements ListItemModel, IZMListItemView {

    @Nullable
    private String label;

    private String statusText;

    private String callId;

    /**
     * Stays false until init reaches its last step; setLoaded lets callers change it directly.
     */
    private boolean loaded;

    /**
     * Looked up at most once per item: init skips the lookup while this is non-null, so later
     * inits keep the first match.
     */
    @Nullable
    private ZmBuddyMetaInfo buddyInfo;

    private boolean spam;

    @Nullable
    public ZmBuddyMetaInfo getBuddyInfo() {
        return buddyInfo;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    @Nullable
    public HoldCallListItemView getView(Context context, int position, @Nullable View convertView, ViewGroup viewGroup, IZMListItemView.ItemActionListener listener) {
        HoldCallListItemView holdCallListItemView = null;
        if (convertView instanceof HoldCallListItemView) {
            holdCallListItemView = (HoldCallListItemView) convertView;
        } else {
            holdCallListItemView = new HoldCallListItemView(context);
        }
        holdCallListItemView.bind(this, listener);
        return holdCallListItemView;
    }

    @Override
    public String getStatusText() {
        return statusText;
    }

    public HoldCallItem(String callId) {
        this.callId = callId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isSpam() {
        return spam;
    }

    @Override
    public String getId() {
        return callId;
    }

    @Override
    @Nullable
    public String getLabel() {
        return label;
    }

    @Override
    public void init(@NonNull Context context) {
        CmmSIPCallManager instance = CmmSIPCallManager.getInstance();
        // callItem may be null; the label is still taken from it, but the redirect, buddy and spam
        // steps below are skipped.
        SipCallInfo callItem = instance.getCallItem(callId);
        label = instance.getCallLabel(callItem);
        // When the peer asked to join a meeting from this call, the tap-to-join text is used and
        // the redirect info is never read.
        if (instance.getJoinMeetingRequest(callId) != null) {
            statusText = context.getString(R.string.zm_sip_tap_to_join_meeting_693522);
        } else {
            // With no call item these defaults stay in place, so type 0 and a null redirect lead
            // to the plain on-hold text.
            int thirdpartyType = 0;
            PhoneProtos.CmmSIPCallRedirectInfoProto routerInfo = null;
            if (callItem != null) {
                thirdpartyType = callItem.getThirdpartyType();
                routerInfo = callItem.getRedirectInfo();
            }
            PhoneProtos.CmmSIPCallRedirectInfoProto cmmSIPCallRedirectInfoProto = routerInfo;
            // The name comes from the cached display name for the redirect number first; when that
            // is empty, the proto's own display name is used instead.
            String string = cmmSIPCallRedirectInfoProto == null ? null : ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(cmmSIPCallRedirectInfoProto.getDisplayNumber(), false);
            if (StringUtils.isEmptyOrNull(string) && cmmSIPCallRedirectInfoProto != null) {
                string = routerInfo.getDisplayName();
            }
            // The hold text names who redirected the call, depending on the redirect type
            if (!StringUtils.isEmptyOrNull(string) && thirdpartyType != 0) {
                // Example: type 4 with the name "Front Desk" gives the transfer string, filled
                // with the on-hold text and "Front Desk". A nonzero type outside 1 to 6 leaves
                // statusText as it was.
                if (thirdpartyType == 1 || thirdpartyType == 3) {
                    statusText = context.getString(R.string.zm_sip_call_assistant_61383, context.getString(R.string.zm_sip_call_on_hold_61381), string);
                } else if (thirdpartyType == 2 || thirdpartyType == 5) {
                    statusText = context.getString(R.string.zm_sip_call_queue_61383, context.getString(R.string.zm_sip_call_on_hold_61381), string);
                } else if (thirdpartyType == 4) {
                    statusText = context.getString(R.string.zm_sip_call_transfer_61383, context.getString(R.string.zm_sip_call_on_hold_61381), string);
                } else if (thirdpartyType == 6) {
                    statusText = context.getString(R.string.zm_sip_forward_from_128889, context.getString(R.string.zm_sip_call_on_hold_61381), string);
                }
            } else {
                // Reached when no name was found or the type is 0.
                statusText = context.getString(R.string.zm_sip_call_on_hold_61381);
            }
        }
        if (callItem != null) {
            if (buddyInfo == null) {
                PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfo = callItem.getRedirectInfo();
                String displayNumber = redirectInfo == null ? null : redirectInfo.getDisplayNumber();
                // The contact match goes from the redirect display number to a JID, and from the
                // JID to a buddy through the messenger. A null messenger or no buddy leaves
                // buddyInfo null.
                String zoomBuddyJidByNumber = ZMPhoneSearchHelper.getInstance().getZoomBuddyJidByNumber(displayNumber);
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                ZoomBuddy buddyWithJID = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(zoomBuddyJidByNumber);
                if (buddyWithJID != null) {
                    buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddyWithJID, ZoomMessengerHolder.getInstance());
                }
            }
            // Recomputed on every init from the peer number, its attestation level and the spam
            // call type.
            spam = CallerIdentityHelper.isSpamCall(callItem.getPeerNumber(), callItem.getPeerAttestLevel(), callItem.getSpamCallType());
        }
        // Runs even when the call item was not found.
        setLoaded(true);
    }
}
