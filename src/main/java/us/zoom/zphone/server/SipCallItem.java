/*
 * Represents a SIP call backed by one of two sources: a NosSIPCallItem push item or a
 * CallPeerParam peer. Each constructor sets only its own source, and most getters branch on which
 * field is non-null. The peer is checked first, and fixed or empty values are used when neither
 * source applies. The formatted number is computed once at construction and changes only through
 * setFormattedNumber.
 */
package us.zoom.zphone.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.StringUtils;

public class SipCallItem extends SipCallInfo {
    @Nullable
    private NosSIPCallItem callItem;
    @NonNull
    private String formattedNumber;
    private CallPeerParam sipCall;
    private boolean isEnabled;

    public SipCallItem(@NonNull NosSIPCallItem callItem) {
        // safeString runs before formatting, so a null sender is never passed to formatNumber.
        this.formattedNumber = formatNumber(StringUtils.safeString(callItem.getFrom()));
        this.callItem = callItem;
    }

    public SipCallItem(@NonNull CallPeerParam sipCall, IModuleBase.SipModuleType moduleType) {
        // The peer-backed form has no push item, so every getter that reads the push item returns
        // its fallback for this object.
        this.formattedNumber = formatNumber(StringUtils.safeString(sipCall.getPeerNumber()));
        this.sipCall = sipCall;
    }

    /**
     * Peer-backed items give 1, push-backed items give 15, and 1 applies when neither is set.
     */
    @Override
    public int getCallType() {
        if (this.sipCall != null) {
            return 1;
        }
        return this.callItem != null ? 15 : 1;
    }

    @Override
    @Nullable
    public String getDisplayNameFromCallPath(int[] currentCallPath) {
        return this.callItem != null ? callItem.getDisplayNameFromCallPath(currentCallPath) : "";
    }

    /**
     * For a peer, the contact name is used only while the invite flow is not blocked, and the peer
     * name replaces it when it is empty. For a push item, the extended display name falls back to
     * the from name. With neither source, the result is null.
     */
    @Override
    public String getPeerDisplayName() {
        String displayName = null;
        if (this.sipCall != null) {
            if (!CmmSIPCallManager.getInstance().isInviteFlowBlocked()) {
                displayName = this.sipCall.getContactName();
            }
            return StringUtils.isEmpty(displayName) ? this.sipCall.getPeerName() : displayName;
        } else {
            String name = null;
            if (this.callItem != null) {
                name = this.callItem.getPeerDisplayNameEx();
                return StringUtils.isEmpty(name) ? this.callItem.getFromName() : name;
            } else {
                return name;
            }
        }
    }

    @Override
    public int getCallDirection() {
        return 0;
    }

    @Override
    public boolean isThreatCall() {
        return this.callItem != null && this.callItem.isThreatCall();
    }

    /**
     * Peer-backed items give 1, push-backed items give 2, and 1 applies otherwise.
     */
    @Override
    public int getCallKind() {
        if (this.sipCall != null) {
            return 1;
        }
        return this.callItem != null ? 2 : 1;
    }

    @Override
    public int getMediaType() {
        return 3;
    }

    /**
     * Peer-backed items give 8, push-backed items give 1, and 8 applies otherwise.
     */
    @Override
    public int getCallCategory() {
        if (this.sipCall != null) {
            return 8;
        }
        return this.callItem != null ? 1 : 8;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public long getStartTime() {
        return 0L;
    }

    @Override
    public boolean isConference() {
        return false;
    }

    @Override
    public String getFrom() {
        // The peer's number wins; a push item gives its sender, and with neither the result is the
        // empty string.
        if (this.sipCall != null) {
            return this.sipCall.getPeerNumber();
        }
        return this.callItem != null ? this.callItem.getFrom() : "";
    }

    /**
     * Only stored here; isEnabledState() is the only reader in this class.
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    @Override
    @Nullable
    public String getOriginalNumber() {
        // Same as getFrom() unless a push item has an original node. For a peer-backed item this
        // always gives the peer number.
        NosSIPCallItem.CmmPushCallPathNode node = null;
        if (this.callItem != null) {
            node = this.callItem.getOriginalNode();
        }
        return node != null ? node.getNumber() : getFrom();
    }

    @Override
    public boolean isRinging() {
        // Without a push item this reports true, while isRingingNow gives false in the same case.
        return this.callItem != null ? this.callItem.isRinging() : true;
    }

    public void setFormattedNumber(@NonNull String formattedNumber) {
        this.formattedNumber = formattedNumber;
    }

    /**
     * Only meaningful for items built from a CallPeerParam; push-backed items have no peer to send
     * to.
     */
    public void sendDtmf(String dtmf) {
        sipCall.sendDtmf(dtmf);
    }

    public void sendCommand(String command) {
        sipCall.sendCommand(command);
    }

    @Override
    public long getCallStartTime() {
        return 0L;
    }

    @Override
    public int getCountryCode() {
        return Integer.MIN_VALUE;
    }

    @Override
    @Nullable
    public String getPeerNumber() {
        return getFrom();
    }

    @Override
    public boolean isOutgoing() {
        return true;
    }

    @Override
    public String getSid() {
        return this.callItem != null ? this.callItem.getSid() : "";
    }

    @Override
    public String getTraceId() {
        return this.callItem != null ? this.callItem.getSid() : "";
    }

    @Override
    public boolean isRingingNow() {
        return this.callItem != null && this.callItem.isRinging();
    }

    @Override
    @Nullable
    public String getSecondaryName() {
        return null;
    }

    @Override
    public String getDisplayNumber() {
        return this.getFrom();
    }

    public CallPeerParam getSipCall() {
        return this.sipCall;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public boolean isEnabledState() {
        return this.isEnabled;
    }

    @Override
    public long getDuration() {
        // A peer-backed item reports the peer's duration; otherwise the inherited value is used.
        return this.sipCall != null ? this.sipCall.getDuration() : super.getDuration();
    }

    @Nullable
    public NosSIPCallItem getCallItem() {
        return this.callItem;
    }

    @Override
    @NonNull
    public String getFormattedNumber() {
        // Returns the value stored at construction or by setFormattedNumber; it is not recomputed
        // when the sender changes.
        return this.formattedNumber;
    }
}
