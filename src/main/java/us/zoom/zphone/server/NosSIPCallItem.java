/*
 * Holds what a push says about an incoming phone call and tracks how far the app has got with it.
 * Push text is turned into fields by the static parsers and by initPushCallPathNode, which decodes
 * the form-encoded xIncomeInfo into three path nodes; RedirectInfo reads its own form data through
 * the same parseFormData and parseInt helpers. The status predicates all read the single
 * nosCallStatus field plus the duplicate flag, and the two proto builders hand the call's data to
 * the core. Set the push fields before calling checkValues and initPushCallPathNode, because both
 * read values the setters fill in.
 */
package us.zoom.zphone.server;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;

/**
 * An incoming phone call announced by a push (before, or instead of, the SIP call itself): who
 * calls, through which line / call queue / forward, and how far the app got with it. The status
 * walks NEW -> RELEASE_RECEIVED / PICKING_UP -> ACCEPTED, or ends DECLINED / CANCELLED / DUPLICATED.
 */
public class NosSIPCallItem implements Cloneable, Serializable {
    /**
     * Status codes are not contiguous and every predicate below tests exact values, so a new
     * status must be added by hand to each predicate it should affect.
     */
    public static final int STATUS_NEW = 0;
    /** The server released the push (the call is offered to the app's SIP line). */
    public static final int STATUS_RELEASE_RECEIVED = 1;
    /**
     * Counts as invalid and as ending, and is the only status that by itself suppresses the
     * missed-call notification.
     */
    public static final int STATUS_DECLINED = 2;
    /**
     * Counts as answered, so canRelease no longer lets a release drop the call.
     */
    public static final int STATUS_PICKING_UP = 12;
    /** The SIP call was generated for the push and became the current call. */
    public static final int STATUS_ACCEPTED = 13;
    /**
     * Invalid and ending, but a cancelled, unanswered call that is not marked duplicate still gets
     * a missed-call notification.
     */
    public static final int STATUS_CANCELLED = 30;
    /**
     * Makes isStatusValid false but not isEnding; the missed notification is governed by the
     * separate duplicate flag, not by this status.
     */
    public static final int STATUS_DUPLICATED = 40;
    /** Accepted by the user while the audio permission is still being asked for. */
    public static final int STATUS_PICKING_UP_PENDING_PERMISSION = 41;

    public static final int CALL_TYPE_NORMAL = 0;
    /**
     * isEmergencyCall compares callType with this value alone; emergencyInfoToProto still fills
     * its data for any callType.
     */
    public static final int CALL_TYPE_EMERGENCY = 1;
    /** A normal call placed by the user's safety team (it does not interrupt an ongoing call). */
    public static final int CALL_TYPE_SAFE_TEAM_NORMAL = 2;

    /**
     * Only this thirdtype value is checked here, in isCallQueue; other values just pass through
     * getThirdtype.
     */
    public static final int THIRD_TYPE_CALL_QUEUE = 2;

    /**
     * The three path actions are compared with forwardNode's action type by the isCallPath*
     * checks; a node with no action in the push gets 0, which matches none of them.
     */
    public static final int PATH_ACTION_FORWARD = 1;
    public static final int PATH_ACTION_TRANSFER = 2;
    public static final int PATH_ACTION_CONF_INVITE = 3;

    @Nullable
    private String callId;
    @Nullable
    private String sid;
    @Nullable
    private String traceId;
    @Nullable
    private String from;
    @Nullable
    private String fromName;
    @Nullable
    private String fromE123;
    @Nullable
    private String fromExtName;
    @Nullable
    private String fromLocation;
    @Nullable
    private String to;
    @Nullable
    private String toLineId;
    @Nullable
    private String serverId;
    @Nullable
    private String siplb;
    @Nullable
    private String domainName;
    @Nullable
    private String extensionId;
    @Nullable
    private String calledNumber;
    private int thirdtype;
    @Nullable
    private String thirdname;
    @Nullable
    private String thirdnumber;
    private int callType;
    @Nullable
    private String number;
    @Nullable
    private String geoLocation;
    private int addressType;
    private int threatType;
    private int spamType;
    private int attestLevel;
    private long callOptions;
    private boolean callQueueCallback;
    @Nullable
    private String set;
    /**
     * Raw form-encoded call path read by initPushCallPathNode; setting it later does not update
     * the nodes until that method runs again.
     */
    @Nullable
    private String xIncomeInfo;
    @Nullable
    private RedirectInfo redirectInfo;
    /**
     * The three path nodes stay null until initPushCallPathNode runs, and each stays null when the
     * push has neither a name nor a number for it.
     */
    @Nullable
    private CmmPushCallPathNode originalNode;
    @Nullable
    private CmmPushCallPathNode forwardNode;
    @Nullable
    private CmmPushCallPathNode toNode;
    private boolean enableFXO;
    private boolean needCrReply;
    @Nullable
    private String crRelayNumber;
    private int crRelayNumberType;
    @Nullable
    private String crCallerNumber;
    @Nullable
    private String crOutBoundDID;
    @Nullable
    private String platformType;
    @Nullable
    private String platformInstanceId;
    private long timestamp;
    private int fromSource;
    @Nullable
    private String sourceId;
    /**
     * Starts at STATUS_NEW; setNosCallStatus accepts any int without checking the order of states.
     */
    private int nosCallStatus = STATUS_NEW;
    private boolean ringing;
    /**
     * Set independently of duplicateChecked: one says the call repeats another, the other only
     * that the check was made.
     */
    private boolean duplicate;
    private boolean duplicateChecked;
    private boolean readyToPickUp;
    @Nullable
    private String releaseReason;
    @Nullable
    private String reason;
    @Nullable
    private String action;
    private int cancelSource;
    private int callActionStatus;
    private int bargeStatus;
    private long beginTime;

    /** "0".."n" as given; any other text is 0 (no third party). */
    public static int parseThirdType(@Nullable String text) {
        // Trims before parsing: " 2 " gives 2, which isCallQueue reads as a call queue; null or
        // "q" gives 0.
        return parseInt(text, 0);
    }

    /** The STIR/SHAKEN attestation: "A", "B", "C" (1..3) or a number; 0 when not attested. */
    public static int parseAttestLevel(@Nullable String text) {
        if (text == null) {
            return 0;
        }
        // Trimming and upper-casing let " b " match case "B" and give 2.
        String value = text.trim().toUpperCase();
        switch (value) {
            case "A":
                return 1;
            case "B":
                return 2;
            case "C":
                return 3;
            default:
                // A number is taken without a range check: "3" gives 3, "7" gives 7, "X" gives 0.
                return parseInt(value, 0);
        }
    }

    private static int parseInt(@Nullable String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            // A value outside the int range also throws NumberFormatException, so "99999999999"
            // yields the fallback rather than a wrapped number.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Values a push leaves out: the call id is the session id, the time is the time of arrival. */
    public void checkValues() {
        // Both null and empty call ids are replaced; sid may itself be null, leaving callId null.
        if (StringUtils.isEmpty(callId)) {
            callId = sid;
        }
        // Zero or negative means the push carried no time, so the arrival time is used instead.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }
    }

    /** Reads the call path (original caller, forwarder, callee) carried in x_incoming_info. */
    public void initPushCallPathNode() {
        Uri data = parseFormData(xIncomeInfo);
        // With no form data the nodes and enableFXO keep whatever values they already had.
        if (data == null) {
            return;
        }
        originalNode = CmmPushCallPathNode.fromFormData(data, "original");
        forwardNode = CmmPushCallPathNode.fromFormData(data, "forward");
        toNode = CmmPushCallPathNode.fromFormData(data, "to");
        // Only "true" in any letter case turns FXO on; a missing key gives null, and
        // equalsIgnoreCase(null) is false.
        enableFXO = "true".equalsIgnoreCase(data.getQueryParameter("enableFXO"));
    }

    @Nullable
    static Uri parseFormData(@Nullable String formData) {
        if (StringUtils.isEmpty(formData)) {
            return null;
        }
        // A placeholder scheme and host make the text a URI query, so getQueryParameter can read
        // the key=value pairs: "originalNumber=100&originalAction=1" yields "100" and "1" for
        // those keys.
        return Uri.parse("form://data?" + formData);
    }

    public boolean isRinging() {
        return ringing;
    }

    public void setRinging(boolean ringing) {
        this.ringing = ringing;
    }

    /** Not declined, cancelled or found to duplicate another call. */
    public boolean isStatusValid() {
        // A call found to duplicate another, or ended by decline or cancel, is no longer valid;
        // every other status, answered or not, is.
        return nosCallStatus != STATUS_DECLINED && nosCallStatus != STATUS_CANCELLED
            && nosCallStatus != STATUS_DUPLICATED;
    }

    /** A release of the push may still drop it: nobody has picked it up yet. */
    public boolean canRelease() {
        return nosCallStatus == STATUS_NEW || nosCallStatus == STATUS_RELEASE_RECEIVED;
    }

    public boolean isAnswer() {
        // Pending permission counts as answered, so such a call can't be released and gets no
        // missed notification.
        return nosCallStatus == STATUS_PICKING_UP || nosCallStatus == STATUS_ACCEPTED
            || nosCallStatus == STATUS_PICKING_UP_PENDING_PERMISSION;
    }

    public boolean isEnding() {
        // STATUS_DUPLICATED is left out, so a duplicated call is invalid without being ending.
        return nosCallStatus == STATUS_DECLINED || nosCallStatus == STATUS_CANCELLED;
    }

    public boolean isSipGenerated() {
        // Only ACCEPTED; a call still picking up has no SIP call yet.
        return nosCallStatus == STATUS_ACCEPTED;
    }

    /** A call that ended unanswered, not declined by the user and not a repeat of another call. */
    public boolean canShowMissedNotification() {
        // Example: a CANCELLED call with duplicate false gives true; a DECLINED one, or any call
        // with duplicate true, gives false.
        return !isAnswer() && nosCallStatus != STATUS_DECLINED && !duplicate;
    }

    public boolean isEmergencyCall() {
        return callType == CALL_TYPE_EMERGENCY;
    }

    public boolean isFromSafeTeamNormal() {
        return callType == CALL_TYPE_SAFE_TEAM_NORMAL;
    }

    public boolean isThreatCall() {
        // Any nonzero threat type counts; the value itself is not read here.
        return threatType != 0;
    }

    public boolean isCallQueue() {
        return thirdtype == THIRD_TYPE_CALL_QUEUE;
    }

    public boolean isEnableFXO() {
        return enableFXO;
    }

    public boolean isCallPathForward() {
        // False before initPushCallPathNode has run, since forwardNode is still null then.
        return forwardNode != null && forwardNode.getActionType() == PATH_ACTION_FORWARD;
    }

    public boolean isCallPathTransfer() {
        return forwardNode != null && forwardNode.getActionType() == PATH_ACTION_TRANSFER;
    }

    public boolean isCallPathConfInvite() {
        return forwardNode != null && forwardNode.getActionType() == PATH_ACTION_CONF_INVITE;
    }

    /** The name of the first path node (forwarder, then original caller) reached by one of the actions. */
    @Nullable
    public String getDisplayNameFromCallPath(@Nullable int[] actionTypes) {
        // A null array returns null; an empty array skips the loop and also returns null.
        if (actionTypes == null) {
            return null;
        }
        // The forwarder is tried before the original caller, and toNode is never consulted.
        for (CmmPushCallPathNode node : new CmmPushCallPathNode[] {forwardNode, originalNode}) {
            if (node == null) {
                continue;
            }
            for (int type : actionTypes) {
                // The first match wins and its name is returned even when null: with actionTypes
                // {1, 2}, a forward node with action 3 and an original node with action 1, the
                // original node's name comes back.
                if (node.getActionType() == type) {
                    return node.getName();
                }
            }
        }
        return null;
    }

    @Nullable
    public String getPeerNumber() {
        return from;
    }

    /** The caller's name, else the extension's name, else the caller's number as shown. */
    @Nullable
    public String getPeerDisplayNameEx() {
        if (!StringUtils.isEmpty(fromName)) {
            return fromName;
        }
        if (!StringUtils.isEmpty(fromExtName)) {
            return fromExtName;
        }
        // An empty or null number is returned as it is, so the result is null only when every
        // source is missing.
        return StringUtils.isEmpty(from) ? from : PhoneNumberFormatter.formatNumber(from);
    }

    /** The caller's number in its national form (as is when it can't be read as a number). */
    @NonNull
    public String getNationalNumber() {
        return PhoneNumberFormatter.formatNumber(from);
    }

    /** The emergency data of an emergency call for the call the push turns into. */
    @NonNull
    public PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfoToProto() {
        // Null number and geoLocation go through safeString before reaching the builder; the
        // national number comes from the caller's number, not from number.
        return PhoneProtos.CmmSIPCallEmergencyInfo.newBuilder()
            .setEmNumber(StringUtils.safeString(number))
            .setEmNationalNumber(getNationalNumber())
            .setEmAddr(StringUtils.safeString(geoLocation))
            .setEmAddrType(addressType)
            .setEmBegintime(beginTime)
            .setEmSafetyTeamCallType(callType == CALL_TYPE_SAFE_TEAM_NORMAL ? 1 : 0)
            .build();
    }

    @NonNull
    @Override
    public NosSIPCallItem clone() {
        try {
            // The copy is shallow: the clone shares the original's path nodes and RedirectInfo
            // objects with it.
            return (NosSIPCallItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone can't throw here; the error only
            // marks the unreachable branch.
            throw new AssertionError(e);
        }
    }

    @Nullable
    public String getCallId() {
        return callId;
    }

    public void setCallId(@Nullable String callId) {
        this.callId = callId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(@Nullable String sid) {
        this.sid = sid;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(@Nullable String traceId) {
        this.traceId = traceId;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    @Nullable
    public String getFromName() {
        return fromName;
    }

    public void setFromName(@Nullable String fromName) {
        this.fromName = fromName;
    }

    @Nullable
    public String getFromE123() {
        return fromE123;
    }

    public void setFromE123(@Nullable String fromE123) {
        this.fromE123 = fromE123;
    }

    @Nullable
    public String getFromExtName() {
        return fromExtName;
    }

    public void setFromExtName(@Nullable String fromExtName) {
        this.fromExtName = fromExtName;
    }

    @Nullable
    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(@Nullable String fromLocation) {
        this.fromLocation = fromLocation;
    }

    @Nullable
    public String getTo() {
        return to;
    }

    public void setTo(@Nullable String to) {
        this.to = to;
    }

    @Nullable
    public String getToLineId() {
        return toLineId;
    }

    public void setToLineId(@Nullable String toLineId) {
        this.toLineId = toLineId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(@Nullable String serverId) {
        this.serverId = serverId;
    }

    public String getSiplb() {
        return siplb;
    }

    public void setSiplb(@Nullable String siplb) {
        this.siplb = siplb;
    }

    @Nullable
    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(@Nullable String domainName) {
        this.domainName = domainName;
    }

    public void setExtensionId(@Nullable String extensionId) {
        this.extensionId = extensionId;
    }

    @Nullable
    public String getCalledNumber() {
        return calledNumber;
    }

    public void setCalledNumber(@Nullable String calledNumber) {
        this.calledNumber = calledNumber;
    }

    public int getThirdtype() {
        return thirdtype;
    }

    public void setThirdtype(int thirdtype) {
        this.thirdtype = thirdtype;
    }

    public void setThirdname(@Nullable String thirdname) {
        this.thirdname = thirdname;
    }

    @Nullable
    public String getThirdnumber() {
        return thirdnumber;
    }

    public void setThirdnumber(@Nullable String thirdnumber) {
        this.thirdnumber = thirdnumber;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setNumber(@Nullable String number) {
        this.number = number;
    }

    @Nullable
    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(@Nullable String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setThreatType(int threatType) {
        this.threatType = threatType;
    }

    public int getSpamType() {
        return spamType;
    }

    public void setSpamType(int spamType) {
        this.spamType = spamType;
    }

    public int getAttestLevel() {
        return attestLevel;
    }

    public void setAttestLevel(int attestLevel) {
        this.attestLevel = attestLevel;
    }

    public long getCallOptions() {
        return callOptions;
    }

    public void setCallOptions(long callOptions) {
        this.callOptions = callOptions;
    }

    public void setCallQueueCallback(boolean callQueueCallback) {
        this.callQueueCallback = callQueueCallback;
    }

    public void setSet(@Nullable String set) {
        this.set = set;
    }

    /** The push server's session set, echoed in the reply to the push. */
    public String getSet() {
        return set;
    }

    public void setxIncomeInfo(@Nullable String xIncomeInfo) {
        this.xIncomeInfo = xIncomeInfo;
    }

    @Nullable
    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }

    public void setRedirectInfo(@Nullable RedirectInfo redirectInfo) {
        this.redirectInfo = redirectInfo;
    }

    @Nullable
    public CmmPushCallPathNode getOriginalNode() {
        return originalNode;
    }

    @Nullable
    public CmmPushCallPathNode getForwardNode() {
        return forwardNode;
    }

    @Nullable
    public CmmPushCallPathNode getToNode() {
        return toNode;
    }

    public boolean isNeedCrReply() {
        return needCrReply;
    }

    public void setNeedCrReply(boolean needCrReply) {
        this.needCrReply = needCrReply;
    }

    public String getCrRelayNumber() {
        return crRelayNumber;
    }

    public void setCrRelayNumber(@Nullable String crRelayNumber) {
        this.crRelayNumber = crRelayNumber;
    }

    public int getCrRelayNumberType() {
        return crRelayNumberType;
    }

    public void setCrRelayNumberType(int crRelayNumberType) {
        this.crRelayNumberType = crRelayNumberType;
    }

    public String getCrCallerNumber() {
        return crCallerNumber;
    }

    public void setCrCallerNumber(@Nullable String crCallerNumber) {
        this.crCallerNumber = crCallerNumber;
    }

    public String getCrOutBoundDID() {
        return crOutBoundDID;
    }

    public void setCrOutBoundDID(@Nullable String crOutBoundDID) {
        this.crOutBoundDID = crOutBoundDID;
    }

    public void setPlatformType(@Nullable String platformType) {
        this.platformType = platformType;
    }

    public void setPlatformInstanceId(@Nullable String platformInstanceId) {
        this.platformInstanceId = platformInstanceId;
    }

    /** When the push says the call started, in ms since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public int getNosCallStatus() {
        return nosCallStatus;
    }

    /**
     * Status changes made here are what every predicate above reads, so the caller decides the
     * order of states.
     */
    public void setNosCallStatus(int nosCallStatus) {
        this.nosCallStatus = nosCallStatus;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public boolean isDuplicateChecked() {
        return duplicateChecked;
    }

    public void setDuplicateChecked(boolean duplicateChecked) {
        this.duplicateChecked = duplicateChecked;
    }

    /**
     * Stored as given; nothing in this class reads it.
     */
    public boolean isReadyToPickUp() {
        return readyToPickUp;
    }

    public void setReadyToPickUp(boolean readyToPickUp) {
        this.readyToPickUp = readyToPickUp;
    }

    @Nullable
    public String getReleaseReason() {
        return releaseReason;
    }

    public void setReleaseReason(@Nullable String releaseReason) {
        this.releaseReason = releaseReason;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    public void setReason(@Nullable String reason) {
        this.reason = reason;
    }

    public void setAction(@Nullable String action) {
        this.action = action;
    }

    public void setCancelSource(int cancelSource) {
        this.cancelSource = cancelSource;
    }

    public void setCallActionStatus(int callActionStatus) {
        this.callActionStatus = callActionStatus;
    }

    public void setBargeStatus(int bargeStatus) {
        this.bargeStatus = bargeStatus;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /** Who the call went through before it reached the user (last redirect) and where it ends. */
    public static class RedirectInfo implements Serializable {
        /**
         * lastType and endType stay 0 when the key is missing or not a number.
         */
        private int lastType;
        @Nullable
        private String lastNumber;
        @Nullable
        private String lastName;
        private int endType;
        @Nullable
        private String endNumber;
        @Nullable
        private String endName;
        @Nullable
        private String endExtId;

        /** From form data: lastType=..&lastNumber=..&lastName=..&endType=..&endNumber=..&endName=..&endExtId=.. */
        @Nullable
        public static RedirectInfo parseFromFormData(@Nullable String formData) {
            // Empty form data gives null; otherwise an object is always returned, with null
            // strings and 0 types for any key that is missing.
            Uri data = parseFormData(formData);
            if (data == null) {
                return null;
            }
            RedirectInfo info = new RedirectInfo();
            info.lastType = parseInt(data.getQueryParameter("lastType"), 0);
            info.lastNumber = data.getQueryParameter("lastNumber");
            info.lastName = data.getQueryParameter("lastName");
            info.endType = parseInt(data.getQueryParameter("endType"), 0);
            info.endNumber = data.getQueryParameter("endNumber");
            info.endName = data.getQueryParameter("endName");
            info.endExtId = data.getQueryParameter("endExtId");
            return info;
        }

        public int getLastType() {
            return lastType;
        }

        @Nullable
        public String getLastNumber() {
            return lastNumber;
        }

        @Nullable
        public String getLastName() {
            return lastName;
        }

        public int getEndType() {
            return endType;
        }

        @Nullable
        public String getEndNumber() {
            return endNumber;
        }

        @Nullable
        public String getEndName() {
            return endName;
        }

        @Nullable
        public String getEndExtId() {
            return endExtId;
        }
    }

    /** One party on the call's path: its name and number and how the call left it (forward, transfer ...). */
    public static class CmmPushCallPathNode implements Serializable {
        private final int actionType;
        @Nullable
        private final String name;
        @Nullable
        private final String number;

        /**
         * All three fields are final, so a node keeps the values it was built with.
         */
        public CmmPushCallPathNode(int actionType, @Nullable String name, @Nullable String number) {
            this.actionType = actionType;
            this.name = name;
            this.number = number;
        }

        /** The node "prefix" of form data (prefixAction, prefixName, prefixNumber); null when it has neither name nor number. */
        @Nullable
        static CmmPushCallPathNode fromFormData(@NonNull Uri data, @NonNull String prefix) {
            // Keys are the prefix plus a fixed suffix: prefix "forward" reads forwardName,
            // forwardNumber and forwardAction.
            String name = data.getQueryParameter(prefix + "Name");
            String number = data.getQueryParameter(prefix + "Number");
            if (StringUtils.isEmpty(name) && StringUtils.isEmpty(number)) {
                return null;
            }
            // A missing or non-numeric action becomes 0, so the node exists but none of the
            // isCallPath* checks match it.
            return new CmmPushCallPathNode(parseInt(data.getQueryParameter(prefix + "Action"), 0), name, number);
        }

        public int getActionType() {
            return actionType;
        }

        @Nullable
        public String getName() {
            return name;
        }

        @Nullable
        public String getNumber() {
            return number;
        }

        /** The node as the core's entity (name and number). */
        @NonNull
        public PhoneProtos.CmmSIPEntity2Proto toProto() {
            // Only name and number go to the core; actionType is dropped, and null values pass
            // through safeString first.
            return PhoneProtos.CmmSIPEntity2Proto.newBuilder()
                .setName(StringUtils.safeString(name))
                .setNumber(StringUtils.safeString(number))
                .build();
        }
    }
}
