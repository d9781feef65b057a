package us.zoom.proguard;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.AbstractMessageLite;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;

/**
 * What a phone call is placed with (IPBXCallService.callPeer, ISIPConferenceControllerAPI.callPeer,
 * the pickup of a pushed call): the peer's number and name, the emergency and push-action types,
 * the nomadic location and CDR data, and for a pushed call the nodes of its call path. A param
 * built from a dialed number also keeps the digits dialed after the number (DTMF and commands) and
 * the time it was created.
 */
public class CallPeerParam implements Parcelable {
    private int countryCode;
    @Nullable
    private String peerNumber;
    private int numberType;
    @Nullable
    private String peerName;
    @Nullable
    private String contactName;
    private int pushCallActionType;
    private int emCallType;
    private int emCallActionType;
    @Nullable
    private String peerLocation;
    private int flags;
    /** How the call is placed (the call mode the dialer picked). */
    private int type;
    @Nullable
    private String meetingDisplayName;
    @Nullable
    private String specifyCallerId;
    @Nullable
    private PhoneProtos.PbxPlatformUserDataProto userData;
    @Nullable
    private PhoneProtos.CmmSIPCallNomadicLocation nomadicInfo;
    @Nullable
    private PhoneProtos.CmmSIPCallCDRInfoProto cdrInfo;
    @Nullable
    private AbstractMessageLite<?, ?> extraMessage;
    @Nullable
    private NosSIPCallItem.CmmPushCallPathNode originalNode;
    @Nullable
    private NosSIPCallItem.CmmPushCallPathNode forwardNode;
    @Nullable
    private NosSIPCallItem.CmmPushCallPathNode toNode;
    @NonNull
    private final StringBuilder postDialDigits = new StringBuilder();
    private long createdAt = SystemClock.elapsedRealtime();

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    /** The number or SIP URI called. */
    @Nullable
    public String getPeerNumber() {
        return peerNumber;
    }

    public void setPeerNumber(@Nullable String peerNumber) {
        this.peerNumber = peerNumber;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    @Nullable
    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(@Nullable String peerName) {
        this.peerName = peerName;
    }

    /** The name of the address-book contact the number was picked from, when there is one. */
    @Nullable
    public String getContactName() {
        return contactName;
    }

    public void setContactName(@Nullable String contactName) {
        this.contactName = contactName;
    }

    public int getPushCallActionType() {
        return pushCallActionType;
    }

    public void setPushCallActionType(int pushCallActionType) {
        this.pushCallActionType = pushCallActionType;
    }

    /** 1 for a call to an emergency number. */
    public int getEmCallType() {
        return emCallType;
    }

    public void setEmCallType(int emCallType) {
        this.emCallType = emCallType;
    }

    public int getEmCallActionType() {
        return emCallActionType;
    }

    public void setEmCallActionType(int emCallActionType) {
        this.emCallActionType = emCallActionType;
    }

    @Nullable
    public String getPeerLocation() {
        return peerLocation;
    }

    public void setPeerLocation(@Nullable String peerLocation) {
        this.peerLocation = peerLocation;
    }

    public int getFlags() {
        return flags;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Switches a call feature on (a bit of the flags). */
    public void addFeature(long feature) {
        this.flags |= (int) feature;
    }

    /** Gives a peer without a name the one the contacts search finds for its number. */
    public void normalize() {
        CmmSIPCallManager.CallPeerInfo info = new CmmSIPCallManager.CallPeerInfo(peerNumber, null, numberType);
        info.displayName = peerName;
        info.resolve();
        peerName = info.displayName;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Nullable
    public String getMeetingDisplayName() {
        return meetingDisplayName;
    }

    public void setMeetingDisplayName(@Nullable String meetingDisplayName) {
        this.meetingDisplayName = meetingDisplayName;
    }

    /** The caller ID (one of the user's numbers) the call goes out with; empty for the default. */
    @Nullable
    public String getSpecifyCallerId() {
        return specifyCallerId;
    }

    public void setSpecifyCallerId(@Nullable String specifyCallerId) {
        this.specifyCallerId = specifyCallerId;
    }

    @Nullable
    public PhoneProtos.PbxPlatformUserDataProto getUserData() {
        return userData;
    }

    public void setUserData(@Nullable PhoneProtos.PbxPlatformUserDataProto userData) {
        this.userData = userData;
    }

    @Nullable
    public PhoneProtos.CmmSIPCallNomadicLocation getNomadicInfo() {
        return nomadicInfo;
    }

    public void setNomadicInfo(@Nullable PhoneProtos.CmmSIPCallNomadicLocation nomadicInfo) {
        this.nomadicInfo = nomadicInfo;
    }

    @Nullable
    public PhoneProtos.CmmSIPCallCDRInfoProto getCdrInfo() {
        return cdrInfo;
    }

    public void setCdrInfo(@Nullable PhoneProtos.CmmSIPCallCDRInfoProto cdrInfo) {
        this.cdrInfo = cdrInfo;
    }

    @Nullable
    public AbstractMessageLite<?, ?> getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(@Nullable AbstractMessageLite<?, ?> extraMessage) {
        this.extraMessage = extraMessage;
    }

    @Nullable
    public NosSIPCallItem.CmmPushCallPathNode getOriginalNode() {
        return originalNode;
    }

    public void setOriginalNode(@Nullable NosSIPCallItem.CmmPushCallPathNode originalNode) {
        this.originalNode = originalNode;
    }

    @Nullable
    public NosSIPCallItem.CmmPushCallPathNode getForwardNode() {
        return forwardNode;
    }

    public void setForwardNode(@Nullable NosSIPCallItem.CmmPushCallPathNode forwardNode) {
        this.forwardNode = forwardNode;
    }

    @Nullable
    public NosSIPCallItem.CmmPushCallPathNode getToNode() {
        return toNode;
    }

    public void setToNode(@Nullable NosSIPCallItem.CmmPushCallPathNode toNode) {
        this.toNode = toNode;
    }

    /** Digits typed for the call after the number (for an IVR): sent once the call connects. */
    public void sendDtmf(@Nullable String dtmf) {
        if (dtmf != null) {
            postDialDigits.append(dtmf);
        }
    }

    /** A post-dial command (pause ',' or wait ';' sequence with digits) queued like DTMF. */
    public void sendCommand(@Nullable String command) {
        if (command != null) {
            postDialDigits.append(command);
        }
    }

    @NonNull
    public String getPostDialDigits() {
        return postDialDigits.toString();
    }

    /** Seconds since the call was placed with this param. */
    public long getDuration() {
        return (SystemClock.elapsedRealtime() - createdAt) / 1000L;
    }

    public CallPeerParam() {
    }

    /** A param kept over a page's recreation: its number, names, types, digits and creation time (not a pushed call's path). */
    protected CallPeerParam(Parcel in) {
        countryCode = in.readInt();
        peerNumber = in.readString();
        numberType = in.readInt();
        peerName = in.readString();
        contactName = in.readString();
        pushCallActionType = in.readInt();
        emCallType = in.readInt();
        emCallActionType = in.readInt();
        peerLocation = in.readString();
        flags = in.readInt();
        type = in.readInt();
        meetingDisplayName = in.readString();
        specifyCallerId = in.readString();
        postDialDigits.append(in.readString());
        createdAt = in.readLong();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int parcelFlags) {
        dest.writeInt(countryCode);
        dest.writeString(peerNumber);
        dest.writeInt(numberType);
        dest.writeString(peerName);
        dest.writeString(contactName);
        dest.writeInt(pushCallActionType);
        dest.writeInt(emCallType);
        dest.writeInt(emCallActionType);
        dest.writeString(peerLocation);
        dest.writeInt(flags);
        dest.writeInt(type);
        dest.writeString(meetingDisplayName);
        dest.writeString(specifyCallerId);
        dest.writeString(postDialDigits.toString());
        dest.writeLong(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallPeerParam> CREATOR = new Creator<CallPeerParam>() {
        @Override
        public CallPeerParam createFromParcel(Parcel in) {
            return new CallPeerParam(in);
        }

        @Override
        public CallPeerParam[] newArray(int size) {
            return new CallPeerParam[size];
        }
    };
}
