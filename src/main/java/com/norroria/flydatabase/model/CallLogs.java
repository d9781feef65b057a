/*
 * Holds one call record: call id, caller and callee, type, device, start and end times, state,
 * callTime, a sync flag, plus profile details and a callDisable flag. It is a greenDAO entity that
 * can only refresh itself: refresh reloads its columns through the CallLogsDao set by
 * setDaoSession and throws DaoException when no session is bound. The profile fields and
 * callDisable are outside the full constructor and must be filled through setters.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.CallLogsDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class CallLogs implements Serializable {

    private Long id;
    private String callId;
    private String fromUser;
    private String toUser;
    private String callType;
    private String callerDevice;
    /**
     * startTime, endTime and callTime are Long wrappers and may be null; unboxing a null one into
     * a long throws NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    /**
     * callState is a plain int with no range check, and is 0 when the no-arg constructor is used.
     */
    private int callState;
    private Long callTime;
    /**
     * The getter for this flag is getIsSynced but the setter is setSynced, so look for both names
     * when tracing writes.
     */
    private boolean isSynced;
    /**
     * nickName through callDisable are not set by the eleven-argument constructor: after it, these
     * strings are null, profilePrivacy is 0 and callDisable is false.
     */
    private String nickName;
    private String mobileNumber;
    private String profileImage;
    private String searchKey;
    private int profilePrivacy;
    private boolean callDisable;

    /**
     * Used for active entity operations.
     */
    private transient CallLogsDao myDao;

    public CallLogs() {
    }

    /**
     * Copies all eleven arguments into their fields without checks; for example an endTime earlier
     * than startTime is stored unchanged.
     */
    public CallLogs(Long id, String callId, String fromUser, String toUser, String callType, String callerDevice, Long startTime, Long endTime, int callState, Long callTime, boolean isSynced) {
        this.id = id;
        this.callId = callId;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.callType = callType;
        this.callerDevice = callerDevice;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callState = callState;
        this.callTime = callTime;
        this.isSynced = isSynced;
    }

    public boolean getCallDisable() {
        return callDisable;
    }

    public String getCallId() {
        return this.callId;
    }

    public int getCallState() {
        return this.callState;
    }

    public Long getCallTime() {
        return this.callTime;
    }

    public String getCallType() {
        return this.callType;
    }

    public String getCallerDevice() {
        return this.callerDevice;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public String getFromUser() {
        return this.fromUser;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsSynced() {
        return this.isSynced;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getProfileImage() {
        return this.profileImage;
    }

    public int getProfilePrivacy() {
        return this.profilePrivacy;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public String getToUser() {
        return this.toUser;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Throws when no session is bound or when the entity was deserialized, because the
        // transient DAO field comes back null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * The parameter is named index but it simply becomes the callDisable flag.
     */
    public void setCallDisable(boolean index) {
        this.callDisable = index;
    }

    public void setCallId(final String callId) {
        this.callId = callId;
    }

    public void setCallState(final int callState) {
        this.callState = callState;
    }

    public void setCallTime(final Long callTime) {
        this.callTime = callTime;
    }

    public void setCallType(final String callType) {
        this.callType = callType;
    }

    public void setCallerDevice(final String callerDevice) {
        this.callerDevice = callerDevice;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // A null session sets the DAO to null, which makes a later refresh throw.
        myDao = daoSession != null ? daoSession.getCallLogsDao() : null;
    }

    public void setEndTime(final Long endTime) {
        this.endTime = endTime;
    }

    public void setFromUser(final String fromUser) {
        this.fromUser = fromUser;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfilePrivacy(int profilePrivacy) {
        this.profilePrivacy = profilePrivacy;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setStartTime(final Long startTime) {
        this.startTime = startTime;
    }

    public void setSynced(final boolean isSynced) {
        this.isSynced = isSynced;
    }

    public void setToUser(final String toUser) {
        this.toUser = toUser;
    }

}
