/*
 * Holds the body of a message, keyed by the same mid as Message, plus four optional typed
 * payloads: contact, location, media and meeting. Each payload has two getters. getContact,
 * getLocation, getMedia and getMeet lazily load the row with this mid from its DAO and cache it
 * with the key used. The FromJson getters return the field as it stands, without touching the
 * database. Setters mark the cache resolved for the current mid, so a value set before storing
 * comes back without a query. Lazy loads and delete/refresh/update need setDaoSession first.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.ContactMessageDao;
import com.norroria.flydatabase.dao.LocationMessageDao;
import com.norroria.flydatabase.dao.MediaDetailDao;
import com.norroria.flydatabase.dao.MeetingMessageDao;
import com.norroria.flydatabase.dao.MessageDetailDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

@Keep
public class MessageDetail implements Serializable {

    private String mid;
    private String message;
    /**
     * Exposed as getMessageType/setMessageType. Under Gson's default naming its JSON key is
     * message_type.
     */
    private String message_type;
    private String replyTo;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MessageDetailDao myDao;

    /**
     * Each payload is paired with the mid it was resolved for. A null or different key makes the
     * next lazy get query the DAO.
     */
    private ContactMessage contact;
    private String contactResolvedKey;

    private LocationMessage location;
    private String locationResolvedKey;

    private MediaDetail media;
    private String mediaResolvedKey;
    private MeetingMessage meet;
    private String meetingResolvedKey;
    /**
     * No constructor sets this; only setNickName assigns it.
     */
    private String nickName;
    
    /**
     * Ids of the users mentioned in the message
     */
    private List<String> mentionedUsersIds;

    public MessageDetail() {
    }

    public MessageDetail(String mid) {
        this.mid = mid;
    }

    public MessageDetail(String mid, String message, String message_type, String replyTo, List<String> mentionedUsersIds) {
        this.mid = mid;
        this.message = message;
        this.message_type = message_type;
        this.replyTo = replyTo;
        this.mentionedUsersIds = mentionedUsersIds;
    }

    /**
     * Same pattern as the other three lazy getters: under this object's lock, if the cached key is
     * missing or differs from mid, load by mid and store both value and key. Example: after
     * setContact(c) with mid "x", contactResolvedKey is "x", so getContact returns c even with no
     * session attached; after setMid("y") it loads by "y" and needs the session.
     */
    public ContactMessage getContact() {
        synchronized (this) {
            String __key = this.mid;
            if (contactResolvedKey == null || !contactResolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                ContactMessageDao targetDao = daoSession.getContactMessageDao();
                ContactMessage contactNew = targetDao.load(__key);
                synchronized (this) {
                    contact = contactNew;
                    contactResolvedKey = __key;
                }
            }
            return contact;
        }
    }

    /**
     * Returns the field without resolving it. It is null unless setContact, deserialization or an
     * earlier getContact filled it.
     */
    public ContactMessage getContactFromJson() {
        return this.contact;
    }

    public LocationMessage getLocation() {
        synchronized (this) {
            String __key = this.mid;
            if (locationResolvedKey == null || !locationResolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                LocationMessageDao targetDao = daoSession.getLocationMessageDao();
                LocationMessage locationNew = targetDao.load(__key);
                synchronized (this) {
                    location = locationNew;
                    locationResolvedKey = __key;
                }
            }
            return location;
        }
    }

    public LocationMessage getLocationFromJson() {
        return this.location;
    }

    public MediaDetail getMedia() {
        synchronized (this) {
            String __key = this.mid;
            if (mediaResolvedKey == null || !mediaResolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                MediaDetailDao targetDao = daoSession.getMediaDetailDao();
                MediaDetail mediaNew = targetDao.load(__key);
                synchronized (this) {
                    media = mediaNew;
                    mediaResolvedKey = __key;
                }
            }
            return media;
        }
    }

    public MediaDetail getMediaFromJson() {
        return this.media;
    }

    /**
     * The meeting row is looked up by this message's mid, used as MeetingMessage's key.
     */
    public MeetingMessage getMeet() {
        synchronized (this) {
            String mKey = this.mid;
            if (meetingResolvedKey == null || !meetingResolvedKey.equals(mKey)) {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                MeetingMessageDao meetingMessageDao = daoSession.getMeetingMessageDao();
                MeetingMessage loaded = meetingMessageDao.load(mKey);
                synchronized (this) {
                    meet = loaded;
                    meetingResolvedKey = mKey;
                }
            }
            return meet;
        }
    }

    public MeetingMessage getMeetingFromJson() {
        return this.meet;
    }

    public List<String> getMentionedUsersIds() {
        return mentionedUsersIds;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMessageType() {
        return this.message_type;
    }

    public String getMid() {
        return this.mid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getReplyTo() {
        return this.replyTo;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Records the current mid as the resolved key, so set mid first. Changing mid afterwards makes
     * getContact discard this value and load from the database.
     */
    public void setContact(ContactMessage contact) {
        synchronized (this) {
            this.contact = contact;
            contactResolvedKey = mid;
        }
    }

    /**
     * Keeps the session for the lazy getters and derives myDao from it. Passing null detaches
     * both.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageDetailDao() : null;
    }

    public void setLocation(LocationMessage location) {
        synchronized (this) {
            this.location = location;
            locationResolvedKey = mid;
        }
    }

    public void setMedia(MediaDetail media) {
        synchronized (this) {
            this.media = media;
            mediaResolvedKey = mid;
        }
    }

    public void setMeet(MeetingMessage meet) {
        synchronized (this) {
            this.meet = meet;
            meetingResolvedKey = mid;
        }
    }

    public void setMentionedUsersIds(List<String> mentionedUsersIds) {
        this.mentionedUsersIds = mentionedUsersIds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String message_type) {
        this.message_type = message_type;
    }

    /**
     * A new mid no longer matches any of the four resolved keys, so each lazy getter reloads on
     * its next call.
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }
}
