/*
 * A roster entry keyed by jid that carries chat flags, channel settings and an optional linked
 * Vcard. It works as a plain object, as a Parcel, and as an active entity once __setDaoSession has
 * been called. The Vcard is resolved lazily by jid through the session's Vcard DAO and cached with
 * the jid it was found for. setVcard works the other way and copies the vCard's jid into this
 * roster. delete, refresh and update forward to the session's RosterDao and throw DaoException
 * when no session is set. Parcels carry most fields, including the vcard and its resolved key, but
 * not colourCode, messageTotalRecord or the session.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.RosterDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class Roster implements Serializable, Parcelable {

    /**
     * createFromParcel delegates to the Parcel constructor, which depends on writeToParcel's field
     * order.
     */
    public static final Creator<Roster> CREATOR = new Creator<Roster>() {
        @Override
        public Roster createFromParcel(Parcel in) {
            return new Roster(in);
        }

        @Override
        public Roster[] newArray(int size) {
            return new Roster[size];
        }
    };
    private String rosterType;
    private String customTone;
    private boolean isMute;
    private String jid;
    private String isActiveType;
    private String subscription;
    private boolean isBlock;
    /**
     * Public, unlike its neighbours, so it can be written directly as well as through
     * setIsBlockedMe; the getter is getBlockedMe.
     */
    public boolean isBlockedMe;
    private boolean isAdminBlocked;
    /**
     * An int rather than a boolean; it travels through the parcel with writeInt and readInt.
     */
    private int isChatUser;
    private Vcard vcard;
    /**
     * The jid the cached vcard was found for; it stays null after a load finds no row, so getVcard
     * queries again on its next call.
     */
    private String vcardResolvedKey;
    private boolean isSyncNeeded;

    private boolean isParticipantsSyncNeeded;
    private String inviteUri;

    private boolean isMessageFetchedFromServer;
    /**
     * messageMode, history and accessMode are boxed and may be null; writeValue and readValue
     * carry the null across a parcel.
     */
    private Integer messageMode;
    private Integer history;
    private Integer accessMode;
    private String description;
    private String customFeatures;
    /**
     * Not parceled, so it is 0 after unparceling; getMessageTotalRecord boxes it into an Integer.
     */
    private int messageTotalRecord;
    /**
     * Not parceled, so it is null after unparceling and getColourCode returns that null;
     * setColourCode takes an int, so it cannot set null.
     */
    private Integer colourCode;

    private int channelStatus;
    /**
     * Transient along with rosterDao, so Java serialization drops both and __setDaoSession is
     * needed again.
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient RosterDao rosterDao;


    public Roster() {
    }

    public Roster(String jid) {
        this.jid = jid;
    }

    /**
     * The isActive argument is stored in isActiveType. isChatUser, vcard and vcardResolvedKey are
     * not parameters, so they stay 0 or null and the first getVcard queries the store.
     * messageTotalRecord must not be null, since it is unboxed into an int field.
     */
    public Roster(String rosterType, String customTone, boolean isMute, String isActive, String jid, String subscription,
                  boolean isBlock, boolean isBlockedMe, boolean isAdminBlocked,
                  Integer colourCode, boolean isSyncNeeded, boolean isParticipantsSyncNeeded, boolean isMessageFetchedFromServer,
                  Integer messageTotalRecord, Integer accessMode, Integer messageMode, Integer history,
                  String description, String customFeatures, int channelStatus, String inviteUri) {
        this.rosterType = rosterType;
        this.customTone = customTone;
        this.isMute = isMute;
        this.jid = jid;
        this.isActiveType = isActive;
        this.subscription = subscription;
        this.isBlock = isBlock;
        this.isBlockedMe = isBlockedMe;
        this.isAdminBlocked = isAdminBlocked;
        this.colourCode = colourCode;
        this.isSyncNeeded = isSyncNeeded;

        this.isParticipantsSyncNeeded = isParticipantsSyncNeeded;
        this.isMessageFetchedFromServer = isMessageFetchedFromServer;
        this.messageTotalRecord = messageTotalRecord;

        this.accessMode = accessMode;
        this.messageMode = messageMode;
        this.history = history;
        this.description = description;
        this.customFeatures = customFeatures;
        this.channelStatus = channelStatus;

        this.inviteUri = inviteUri;
    }

    /**
     * Reads in writeToParcel's order. Booleans use two encodings: most go through readValue, while
     * the two sync flags are ints.
     */
    public Roster(Parcel in) {
        rosterType = in.readString();
        customTone = in.readString();
        isMute = (boolean) in.readValue(Boolean.class.getClassLoader());
        jid = in.readString();
        isActiveType = in.readString();
        subscription = in.readString();
        isBlock = (boolean) in.readValue(Boolean.class.getClassLoader());
        isBlockedMe = (boolean) in.readValue(Boolean.class.getClassLoader());
        isAdminBlocked = (boolean) in.readValue(Boolean.class.getClassLoader());
        isChatUser = in.readInt();
        // The nested vcard and its resolved key are restored together, so an unparceled roster
        // keeps its vCard cache without a query.
        vcard = in.readParcelable(Vcard.class.getClassLoader());
        vcardResolvedKey = in.readString();
        // Only 1 means true; any other int reads as false.
        isSyncNeeded = in.readInt() == 1;
        isParticipantsSyncNeeded = in.readInt() == 1;
        isMessageFetchedFromServer = (boolean) in.readValue(Boolean.class.getClassLoader());

        // Cast without unboxing, so a null written by writeValue stays null.
        messageMode = (Integer) in.readValue(Integer.class.getClassLoader());
        accessMode = (Integer) in.readValue(Integer.class.getClassLoader());
        history = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        customFeatures = in.readString();
        channelStatus = in.readInt();
        inviteUri = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order; any change here must be mirrored in the Parcel constructor.
        dest.writeString(rosterType);
        dest.writeString(customTone);
        dest.writeValue(isMute);
        dest.writeString(jid);
        dest.writeString(isActiveType);
        dest.writeString(subscription);
        dest.writeValue(isBlock);
        dest.writeValue(isBlockedMe);
        dest.writeValue(isAdminBlocked);
        dest.writeInt(isChatUser);
        dest.writeParcelable(vcard, flags);
        dest.writeString(vcardResolvedKey);
        // Written as 1 or 0 to match the int comparisons on the reading side.
        dest.writeInt(isSyncNeeded ? 1 : 0);
        dest.writeInt(isParticipantsSyncNeeded ? 1 : 0);
        dest.writeValue(isMessageFetchedFromServer);
        dest.writeValue(messageMode);
        dest.writeValue(accessMode);
        dest.writeValue(history);
        dest.writeString(description);
        dest.writeString(customFeatures);
        dest.writeInt(channelStatus);
        dest.writeString(inviteUri);

    }

    public String getRosterType() {
        return this.rosterType;
    }

    public void setRosterType(String rosterType) {
        this.rosterType = rosterType;
    }

    public String getCustomTone() {
        return this.customTone;
    }

    public void setCustomTone(String customTone) {
        this.customTone = customTone;
    }

    public boolean getIsMute() {
        return this.isMute;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    public String getJid() {
        return this.jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getIsActiveType() {
        return this.isActiveType;
    }

    public void setIsActiveType(String isActive) {
        this.isActiveType = isActive;
    }

    public String getSubscription() {
        return this.subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public boolean getIsBlock() {
        return this.isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public boolean getBlockedMe() {
        return this.isBlockedMe;
    }

    public void setIsBlockedMe(boolean isBlockedMe) {
        this.isBlockedMe = isBlockedMe;
    }

    public boolean getIsAdminBlocked() {
        return this.isAdminBlocked;
    }

    public void setIsAdminBlocked(boolean isAdminBlocked) {
        this.isAdminBlocked = isAdminBlocked;
    }

    public int getIsChatUser() {
        return this.isChatUser;
    }

    public void setIsChatUser(int isChatUser) {
        this.isChatUser = isChatUser;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Vcard getVcard() {
        // This loads under the lock only when jid differs from the resolved key. A null jid, or a
        // row whose vCard is not stored yet, reloads on every call, so a vCard stored later is
        // found; without a session that load throws DaoException.
        synchronized (this) {
            String key = this.jid;
            if (vcardResolvedKey == null || !vcardResolvedKey.equals(key)) {
                final DaoSession daoSession = this.daoSession;
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                // Looks up the Vcard whose key equals this roster's jid.
                final Vcard vcard = daoSession.getVcardDao().load(key);
                synchronized (this) {
                    this.vcard = vcard;
                    vcardResolvedKey = vcard == null ? null : key;
                }
            }
            // Returns the field, which is the freshly loaded value on a miss or the cached one on
            // a hit.
            return vcard;
        }
    }

    public void setVcard(Vcard vcard) {
        synchronized (this) {
            this.vcard = vcard;
            // This rewrites the roster's own jid. For example, a roster with jid "a" given a vCard
            // with jid "b" ends with jid "b" and resolved key "b". setVcard(null) sets jid to
            // null, so the next getVcard has to load.
            jid = vcard == null ? null : vcard.getJid();
            // Save and restore linked entity IDs, to avoid re-resolving them later:
            vcardResolvedKey = jid;
        }
    }

    public boolean isSyncNeeded() {
        return this.isSyncNeeded;
    }

    public void setSyncNeeded(boolean isSyncNeeded) {
        this.isSyncNeeded = isSyncNeeded;
    }

    public boolean isParticipantsSyncNeeded() {
        return this.isParticipantsSyncNeeded;
    }

    public void setParticipantsSyncNeeded(boolean participantsSyncNeeded) {
        this.isParticipantsSyncNeeded = participantsSyncNeeded;
    }

    public Integer getMessageMode() {
        return this.messageMode;
    }

    public void setMessageMode(Integer messageMode) {
        this.messageMode = messageMode;
    }

    public Integer getHistory() {
        return this.history;
    }

    public void setHistory(Integer history) {
        this.history = history;
    }

    public Integer getAccessMode() {
        return this.accessMode;
    }

    public void setAccessMode(Integer accessMode) {
        this.accessMode = accessMode;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isMessageFetchedFromServer() {
        return this.isMessageFetchedFromServer;
    }

    public void setMessageFetchedFromServer(boolean messageFetchedFromServer) {
        this.isMessageFetchedFromServer = messageFetchedFromServer;
    }

    public Integer getMessageTotalRecord() {
        return this.messageTotalRecord;
    }

    /**
     * Takes an int, so callers cannot store null here, although the getter returns an Integer.
     */
    public void setMessageTotalRecord(int messageTotalRecord) {
        this.messageTotalRecord = messageTotalRecord;
    }

    public Integer getColourCode() {
        return this.colourCode;
    }

    public void setColourCode(int colourCode) {
        this.colourCode = colourCode;
    }


    public String getCustomFeatures() {
        return this.customFeatures;
    }

    public void setCustomFeatures(String customFeatures) {
        this.customFeatures = customFeatures;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }
    public String getInviteUri() {
        return inviteUri;
    }

    public void setInviteUri(String inviteUri) {
        this.inviteUri = inviteUri;
    }

    /**
     * The RosterDao comes from the session; passing null clears both fields, so delete, refresh
     * and update throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        rosterDao = daoSession != null ? daoSession.getRosterDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Refresh and update repeat this detached check; __setDaoSession with a non-null session
        // must come first.
        if (rosterDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        rosterDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (rosterDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        rosterDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (rosterDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        rosterDao.update(this);
    }
}
