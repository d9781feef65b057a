/*
 * Holds a profile record as sixteen persisted strings plus an in-memory status string, and can be
 * copied either through Java serialization or as a Parcel. Parcel support is split across three
 * members: the Parcel constructor reads the strings, writeToParcel writes them in the same order,
 * and CREATOR routes unparceling back to that constructor. Database calls go through a greenDAO
 * VcardDao attached by __setDaoSession. Until a session is attached, or after a null session is
 * passed, delete, refresh and update throw DaoException.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.VcardDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class Vcard implements Serializable, Parcelable {

    /**
     * Android finds this field by its name when recreating a Vcard from a Parcel; VcardCreator
     * passes the Parcel to Vcard(Parcel).
     */
    public static final Creator<Vcard> CREATOR = new VcardCreator();

    /**
     * transient, so Java serialization drops it and it is not parceled. A copy made either way
     * starts detached and needs __setDaoSession before delete, refresh or update.
     */
    private transient VcardDao myDao;

    private String jid;
    private String nickName;
    private String image;
    private String unSentMessage;
    private String email;
    private String groupType;
    private String serverUserName;
    private String imagePrivacyFlag;
    private String statusPrivacyFlag;
    private String lastSeenPrivacyFlag;
    private String mobileNumberPrivacyFlag;
    private String status;
    private String mobileNo;
    private String createdAt;
    private String thumbImage;
    private String unSentMentionedUsersIds;
    /** The last presence text shown for the contact ("Online"...); kept in memory only. */
    private transient String userStatus;


    public Vcard() {
    }

    public Vcard(String jid) {
        this.jid = jid;
    }

    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them. If a field is
     * added, removed or reordered on one side only, every later value shifts into the wrong field.
     * userStatus is not read, so it is null on the copy.
     */
    public Vcard(Parcel in) {
        jid = in.readString();
        nickName = in.readString();
        image = in.readString();
        unSentMessage = in.readString();
        email = in.readString();
        groupType = in.readString();
        serverUserName = in.readString();
        imagePrivacyFlag = in.readString();
        statusPrivacyFlag = in.readString();
        lastSeenPrivacyFlag = in.readString();
        mobileNumberPrivacyFlag = in.readString();
        status = in.readString();
        mobileNo = in.readString();
        createdAt = in.readString();
        thumbImage = in.readString();
        unSentMentionedUsersIds = in.readString();
    }

    public void __setDaoSession(DaoSession daoSession) {
        // A null session sets myDao to null, which detaches the entity.
        myDao = daoSession != null ? daoSession.getVcardDao() : null;
    }

    public void delete() {
        // The same guard appears in refresh and update: without an attached DAO there is no
        // database to act on.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getImage() {
        return image;
    }

    public String getImagePrivacyFlag() {
        return imagePrivacyFlag;
    }

    public String getJid() {
        return jid;
    }

    public String getLastSeenPrivacyFlag() {
        return lastSeenPrivacyFlag;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileNumberPrivacyFlag() {
        return mobileNumberPrivacyFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public String getServerUserName() {
        return serverUserName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusPrivacyFlag() {
        return statusPrivacyFlag;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getUnSentMentionedUsersIds() {
        return unSentMentionedUsersIds;
    }

    public String getUnSentMessage() {
        return unSentMessage;
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. */
    /** The contact shares presence unless its last-seen privacy flag is "1" (hidden). */
    public boolean isPresenceShared() {
        // Worked cases: a null or "0" flag gives true and "1" gives false. The comparison is
        // exact, so "1 " with a trailing space also gives true.
        return !"1".equals(lastSeenPrivacyFlag);
    }

    /**
     * userStatus survives neither parceling nor serialization, so it must be set again on each
     * copy.
     */
    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Reloads this entity's fields from the database through the DAO, replacing any unsaved
     * in-memory changes.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagePrivacyFlag(String imagePrivacyFlag) {
        this.imagePrivacyFlag = imagePrivacyFlag;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLastSeenPrivacyFlag(String lastSeenPrivacyFlag) {
        this.lastSeenPrivacyFlag = lastSeenPrivacyFlag;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMobileNumberPrivacyFlag(String mobileNumberPrivacyFlag) {
        this.mobileNumberPrivacyFlag = mobileNumberPrivacyFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServerUserName(String serverUserName) {
        this.serverUserName = serverUserName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusPrivacyFlag(String statusPrivacyFlag) {
        this.statusPrivacyFlag = statusPrivacyFlag;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setUnSentMentionedUsersIds(String unSentMentionedUsersIds) {
        this.unSentMentionedUsersIds = unSentMentionedUsersIds;
    }

    public void setUnSentMessage(String unSentMessage) {
        this.unSentMessage = unSentMessage;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to this entity's database row; a detached entity throws
        // before the DAO is reached.
        myDao.update(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order field for field;
        // userStatus and myDao are left out.
        dest.writeString(jid);
        dest.writeString(nickName);
        dest.writeString(image);
        dest.writeString(unSentMessage);
        dest.writeString(email);
        dest.writeString(groupType);
        dest.writeString(serverUserName);
        dest.writeString(imagePrivacyFlag);
        dest.writeString(statusPrivacyFlag);
        dest.writeString(lastSeenPrivacyFlag);
        dest.writeString(mobileNumberPrivacyFlag);
        dest.writeString(status);
        dest.writeString(mobileNo);
        dest.writeString(createdAt);
        dest.writeString(thumbImage);
        dest.writeString(unSentMentionedUsersIds);
    }

}
