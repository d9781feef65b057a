/*
 * Holds the parameters of one parked call, copied from a CmmCallParkParam message together with a
 * call id, and turns them into names for display. The constructor sets each copied field, using
 * empty strings, false, zero or -1 when the message is null, and id always equals locNum.
 * getDisplayPeerName and getDisplayPickupName each try a contact lookup by normalized number, then
 * the raw name, then the number. Each caches the first non-empty result in a field for later
 * calls. The class is Serializable, so the cached display names are part of its serialized state.
 */
package us.zoom.zphone.zpbx.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.CallQueueCallbackFactory;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.ZMPhoneSearchHelper;

public class CmmCallParkParamBean implements Serializable {

    private String locNum;
    private String peerName;
    private String peerNumber;
    private String pickupName;
    private boolean isPrivate;
    private String pickupNumber;
    private long beginTime;
    private int timeout;
    private int callParkEvent;
    private String callId;
    private String id;
    private int attestLevel;
    private long callOptions;
    private boolean isAnonymous;

    private String displayPeerName;
    private String displayPickupName;


    public CmmCallParkParamBean(@Nullable String callId, @Nullable PhoneProtos.CmmCallParkParam cmmCallParkParam) {
        this.locNum = cmmCallParkParam != null ? cmmCallParkParam.getLocNum() : "";
        this.peerName = cmmCallParkParam != null ? cmmCallParkParam.getPeerName() : "";
        this.peerNumber = cmmCallParkParam != null ? cmmCallParkParam.getPeerNumber() : "";
        this.pickupName = cmmCallParkParam != null ? cmmCallParkParam.getPickupName() : "";
        this.isPrivate = cmmCallParkParam != null && cmmCallParkParam.getIsPrivate();
        this.pickupNumber = cmmCallParkParam != null ? cmmCallParkParam.getPickupNumber() : "";
        // The begin time from the message is scaled by 1000, so 90 becomes 90000; a null message
        // gives 0.
        this.beginTime = cmmCallParkParam != null ?  cmmCallParkParam.getBeginTime() * 1000L : 0;
        this.timeout = cmmCallParkParam != null ?  cmmCallParkParam.getTimeOut() : 0;
        this.callParkEvent =  cmmCallParkParam != null ? cmmCallParkParam.getEvent() : 0;
        this.callId = callId;
        // id is the locNum string itself and has no setter, so it cannot drift from locNum.
        this.id = this.locNum;
        // -1 is the value used when no message was supplied.
        this.attestLevel = cmmCallParkParam != null ? cmmCallParkParam.getAttestLevel() : -1;
        this.callOptions = cmmCallParkParam != null ? cmmCallParkParam.getCallOptions() : 0L;
        this.isAnonymous = cmmCallParkParam != null && cmmCallParkParam.getIsAnonymous();
    }

    public String getLocNum() {
        return locNum;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public String getPickupName() {
        return pickupName;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public String getPickupNumber() {
        return pickupNumber;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getCallParkEvent() {
        return callParkEvent;
    }

    public String getCallId() {
        return callId;
    }

    public int getAttestLevel() {
        return attestLevel;
    }

    public long getCallOptions() {
        return callOptions;
    }

    public String getId() {
        return id;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallParkEvent(int callParkEvent) {
        this.callParkEvent = callParkEvent;
    }

    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public void setPickupNumber(String pickupNumber) {
        this.pickupNumber = pickupNumber;
    }

    /**
     * Builds the peer name lazily. An anonymous caller gets a fixed resource string. Otherwise the
     * name comes from a contact lookup of the normalized peer number, unless hasFlag(this, 32L) is
     * set, then from peerName, then from the formatted peer number. A non-empty result is cached
     * and returned as is on later calls, while an empty one is worked out again each time.
     */
    @NonNull
    public String getDisplayPeerName() {

        if (!TextUtils.isEmpty(displayPeerName)) {
            return displayPeerName;
        }

        if (isAnonymous) {
            displayPeerName = "";
            // Without an application instance the anonymous name stays empty and is recomputed on
            // the next call.
            if (ZmBaseApplication.getInstance() != null) {
                displayPeerName =
                        ZmBaseApplication.getInstance().getString(AppResources.string.zm_sip_anonymous_display_name_778065);
            }
            return displayPeerName;
        }

        if (!StringUtils.isEmpty(peerNumber) && !CallQueueCallbackFactory.hasFlag(this, 32L)) {
            String normalizeNumber = PhoneNumberFormatter.normalizeNumber(peerNumber);
            displayPeerName =
                    ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(normalizeNumber, false);
        }
        if (!TextUtils.isEmpty(displayPeerName)) {
            return displayPeerName;
        }
        displayPeerName = peerName;
        if (!TextUtils.isEmpty(displayPeerName)) {
            return displayPeerName;
        }
        displayPeerName = PhoneNumberFormatter.formatNumber(peerNumber);
        return displayPeerName;
    }

    /**
     * Uses the same fallback order as getDisplayPeerName but without the anonymous and flag
     * checks, and ends with pickupNumber passed through safeString. A non-empty result stays
     * cached, so later calls to setPickupName or setPickupNumber do not change what this returns.
     */
    @NonNull
    public String getDisplayPickupName() {
        if (!TextUtils.isEmpty(displayPickupName)) {
            return displayPickupName;
        }
        if (!StringUtils.isEmpty(pickupNumber)) {
            String normalizeNumber = PhoneNumberFormatter.normalizeNumber(pickupNumber);
            displayPickupName =
                    ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(normalizeNumber, false);
        }
        if (!TextUtils.isEmpty(displayPickupName)) {
            return displayPickupName;
        }
        displayPickupName = pickupName;
        if (!TextUtils.isEmpty(displayPickupName)) {
            return displayPickupName;
        }
        displayPickupName = StringUtils.safeString(pickupNumber);
        return displayPickupName;
    }
}
