/*
 * Holds the fields of one call-cancel notification, filled through setters and read back through
 * getters, plus predicates that classify it. The action string is compared with the CallActions
 * constants, and cancelSource holds one of the CancelCallFromSource int values. Display text is
 * converted when it is set, so getDisplayText returns the converted form.
 */
package us.zoom.zphone.server;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import us.zoom.proguard.HtmlUnescaper;

public class NosCancelSIPCallItem {

    private String callId;
    private String peerName;
    private String peerNumber;
    private String action;
    private long timestamp;
    private String sourceId;
    /**
     * Defaults to UNKNOWN (0) until setCancelSource is called.
     */
    private int cancelSource = CancelCallFromSource.UNKNOWN;
    private String extraInfo;
    private String displayText;
    /** The platform fields the cancel push carries. */
    private String platformType;
    private String platformInstanceId;


    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPlatformInstanceId(String platformInstanceId) {
        this.platformInstanceId = platformInstanceId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setPeerNumber(String peerNumber) {
        this.peerNumber = peerNumber;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setDisplayText(@NonNull String displayText) {
        // Text that looks entity-encoded is unescaped first
        if (displayText.contains("&") && displayText.contains(";")) {
            displayText = HtmlUnescaper.unescape(displayText);
        }
        this.displayText = displayText;
    }

    public int getCancelSource() {
        return cancelSource;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public String getAction() {
        return action;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCancelSource(int cancelSource) {
        this.cancelSource = cancelSource;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isAnswer() {
        // Calling equals on the constant returns false for a null action rather than throwing.
        return CallActions.ANSWER.equals(action);
    }

    public boolean isHangup() {
        return CallActions.HANGUP.equals(action);
    }

    public boolean isEnding() {
        // Only hangup, voicemail and timeout count as ending; answer, decline, cancel, autoDecline
        // or a null action give false.
        return isHangup() || isVoicemail() || isTimeout();
    }

    public boolean isSipGenerated() {
        return cancelSource == CancelCallFromSource.SIP_GENERATED;
    }

    public boolean isTimeout() {
        return CallActions.TIMEOUT.equals(action);
    }

    public boolean isVoicemail() {
        return CallActions.VOICEMAIL.equals(action);
    }

    /**
     * With SOURCE retention the annotation exists only at compile time, so it can mark int fields
     * or parameters meant to hold these values, but nothing checks them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CancelCallFromSource {

        int UNKNOWN = 0;
        int FCM = 1;
        int ZPNS = 2;
        int SIP_GENERATED = 3;
    }

    public interface CallActions {

        String ANSWER = "answer";
        String DECLINE = "decline";
        String CANCEL = "cancel";
        String HANGUP = "hangup";
        String TIMEOUT = "timeout";
        String AUTO_DECLINE = "autoDecline";
        String VOICEMAIL = "voicemail";
    }
}
