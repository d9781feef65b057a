/*
 * Holds one stored message-status row as a greenDAO active entity: the peer jid, the message id, a
 * broadcast id, a chat type and three time strings for ack, received and seen. Once setDaoSession
 * attaches a session, delete, update and refresh forward to MsgStatusDao. getMessage lazily loads
 * the Message whose key is mid and caches it until mid changes. Without an attached session each
 * of these calls throws DaoException, so a newly constructed instance works only as a plain value
 * until it is attached.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.MsgStatusDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class MsgStatus implements Serializable {

    private Long id;
    private String jid;
    private String mid;
    private String broadcastMsgId;
    private String chatType;
    private String ackTime;
    private String receivedTime;
    private String seenTime;
    /**
     * The mid value the cached message was loaded for. It is null until the first load or
     * setMessage, and getMessage compares it with the current mid to decide whether the cache is
     * stale.
     */
    private String messageResolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MsgStatusDao msgStatusDao;

    /**
     * Cached to-one target, valid only while messageResolvedKey equals mid.
     */
    private Message message;

    public MsgStatus() {
    }

    public MsgStatus(Long id) {
        this.id = id;
    }

    /**
     * Fills every stored column but leaves message and messageResolvedKey unset, so the first
     * getMessage call goes to the database.
     */
    public MsgStatus(Long id, String jid, String mid, String broadcastMsgId, String chatType, String ackTime, String receivedTime, String seenTime) {
        this.id = id;
        this.jid = jid;
        this.mid = mid;
        this.broadcastMsgId = broadcastMsgId;
        this.chatType = chatType;
        this.ackTime = ackTime;
        this.receivedTime = receivedTime;
        this.seenTime = seenTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both fields come from the one session. Passing null detaches the entity, after which
        // delete, update, refresh and getMessage throw DaoException.
        msgStatusDao = daoSession != null ? daoSession.getMsgStatusDao() : null;
    }


    public void delete() {
        if (msgStatusDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        msgStatusDao.delete(this);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getMid() {
        return mid;
    }

    /**
     * Changing mid makes it differ from messageResolvedKey, so the next getMessage reloads instead
     * of returning the old Message.
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getBroadcastMsgId() {
        return broadcastMsgId;
    }

    public void setBroadcastMsgId(String broadcastMsgId) {
        this.broadcastMsgId = broadcastMsgId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getAckTime() {
        return ackTime;
    }

    public void setAckTime(String ackTime) {
        this.ackTime = ackTime;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getSeenTime() {
        return seenTime;
    }

    public void setSeenTime(String seenTime) {
        this.seenTime = seenTime;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Message getMessage() {
        synchronized (this) {
            String __key = this.mid;
            // Reloads when nothing has been resolved yet or when mid has changed. For example, a
            // resolved key "m1" with mid now "m2" triggers a load of "m2", and a repeated call
            // with "m2" returns the cache. A null mid stores a null resolved key, so it hits the
            // DAO on every call.
            if (messageResolvedKey == null || !messageResolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                // The loaded value may be null when no row has this key, and that null is cached
                // under the key like any other result.
                Message messageNew = daoSession.getMessageDao().load(__key);
                synchronized (this) {
                    message = messageNew;
                    messageResolvedKey = __key;
                }
            }
            return message;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMessage(Message message) {
        synchronized (this) {
            // mid must stay non-null, so clearing the relation is refused rather than setting mid
            // to null.
            if (message == null) {
                throw new DaoException("To-one property 'mid' has not-null constraint; cannot set to-one to null");
            }
            this.message = message;
            // Copies the key from the Message and marks it resolved, so getMessage returns this
            // object without a database load.
            mid = message.getMid();
            messageResolvedKey = mid;
        }
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // update and refresh need the same attached session as delete. refresh overwrites the
        // local fields with the stored row.
        if (msgStatusDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        msgStatusDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (msgStatusDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        msgStatusDao.refresh(this);
    }

}
