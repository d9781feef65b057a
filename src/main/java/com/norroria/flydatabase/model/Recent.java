/*
 * Holds one list row per conversation jid as a greenDAO active entity. It keeps the last message
 * id and time, unread counters, pin, archive, lock and block flags, a broadcast time, metadata and
 * a topic id. setDaoSession attaches the session that delete, update and refresh use through
 * RecentDao. The same session serves two lazy to-one relations: getRoster loads by jid and
 * getMessage loads by mid, and each caches its result until its key field changes. Without a
 * session those calls throw DaoException.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.RecentDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

@Keep
public class Recent {

    /**
     * Shared message for every detached-entity DaoException thrown below.
     */
    private static final String ENTITY_DETACHED_FROM_DAO = "Entity is detached from DAO context";
    private Long id;
    private boolean isChatLocked = false;
    private boolean isAdminBlocked;
    private int unReadCount;
    private String jid;
    private String mid;
    private String msgTime;
    private boolean isPinned;
    private String pinnedTime;
    private boolean isUnread;
    private boolean isArchive;
    private String broadcastTime;
    private String metaData;
    /**
     * The jid and mid values that roster and message were last resolved for. Each getter reloads
     * when its key no longer matches.
     */
    private String rosterResolvedKey;
    private String messageResolvedKey;
    /**
     * Empty only for the no-arg and id-only constructors. The full constructor stores whatever it
     * is given, null included.
     */
    private String topicId = "";
    private String unreadMessageId;
    private int serverUnreadMessageCount;

    /**
     * Used to resolve relations
     */
    private DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private RecentDao myDao;

    private Roster roster;
    private Message message;

    public Recent() {
    }

    public Recent(Long id) {
        this.id = id;
    }

    /**
     * unReadCount and serverUnreadMessageCount arrive as Integer and are unboxed into int fields,
     * so a null for either throws NullPointerException. roster and message are left unresolved, so
     * the first getter call loads from the DAO.
     */
    public Recent(Long id, String jid, String mid, String msgTime, Integer unReadCount, boolean isPinned, String pinnedTime, boolean isUnread, boolean isArchive, boolean isAdminBlocked,
                  boolean isChatLocked, String broadcastTime, String metaData, String topicId,
                  String unreadMessageId, Integer serverUnreadMessageCount) {
        this.id = id;
        this.jid = jid;
        this.mid = mid;
        this.msgTime = msgTime;
        this.unReadCount = unReadCount;
        this.isPinned = isPinned;
        this.pinnedTime = pinnedTime;
        this.isUnread = isUnread;
        this.isArchive = isArchive;
        this.isAdminBlocked = isAdminBlocked;
        this.isChatLocked = isChatLocked;
        this.broadcastTime = broadcastTime;
        this.metaData = metaData;
        this.topicId = topicId;
        this.unreadMessageId = unreadMessageId;
        this.serverUnreadMessageCount = serverUnreadMessageCount;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Keeps the session for resolving relations and the RecentDao for the write operations. A
        // null session clears both.
        myDao = daoSession != null ? daoSession.getRecentDao() : null;
    }


    public void delete() {
        if (myDao == null) {
            throw new DaoException(ENTITY_DETACHED_FROM_DAO);
        }
        myDao.delete(this);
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

    /**
     * A new jid no longer equals rosterResolvedKey, so the next getRoster reloads.
     */
    public void setJid(String jid) {
        this.jid = jid;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public boolean isChatLocked() {
        return isChatLocked;
    }

    public void setChatLocked(boolean chatLocked) {
        isChatLocked = chatLocked;
    }

    public String getMid() {
        return mid;
    }

    /**
     * A new mid invalidates the cached Message in the same way for getMessage.
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Roster getRoster() {
        synchronized (this) {
            String __key = this.jid;
            // For example, a roster resolved for "a" with jid now "b" loads "b", and a second call
            // with "b" returns the cached Roster even if that was null. A null jid never counts as
            // resolved and loads each time.
            if (rosterResolvedKey == null || !rosterResolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException(ENTITY_DETACHED_FROM_DAO);
                }
                Roster rosterNew = daoSession.getRosterDao().load(__key);
                synchronized (this) {
                    roster = rosterNew;
                    rosterResolvedKey = __key;
                }
            }
            return roster;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setRoster(Roster roster) {
        synchronized (this) {
            this.roster = roster;
            // A null roster is accepted here. It clears jid and the resolved key, so a later
            // getRoster goes back to the DAO.
            jid = roster == null ? null : roster.getJid();
            rosterResolvedKey = jid;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Message getMessage() {
        synchronized (this) {
            String __key = this.mid;
            if (messageResolvedKey == null || !messageResolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException(ENTITY_DETACHED_FROM_DAO);
                }
                Message messageNew = daoSession.getMessageDao().load(__key);
                synchronized (this) {
                    message = messageNew;
                    messageResolvedKey = __key;
                }
            }
            return message;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setMessage(Message message) {
        synchronized (this) {
            this.message = message;
            // Works like setRoster: the key field follows the given Message, and null clears mid.
            mid = message == null ? null : message.getMid();
            messageResolvedKey = mid;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException(ENTITY_DETACHED_FROM_DAO);
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException(ENTITY_DETACHED_FROM_DAO);
        }
        myDao.refresh(this);
    }

    public String getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(String broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public boolean isArchive() {
        return isArchive;
    }

    /** Same as isArchive(). */
    public boolean getArchive() {
        return isArchive();
    }

    public void setArchive(boolean archive) {
        isArchive = archive;
    }

    public boolean isAdminBlocked() {
        return isAdminBlocked;
    }

    public void setAdminBlocked(boolean adminBlocked) {
        isAdminBlocked = adminBlocked;
    }

    public boolean getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(boolean pinned) {
        isPinned = pinned;
    }

    public String getPinnedTime() {
        return pinnedTime;
    }

    public void setPinnedTime(String pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUnreadMessageId() {
        return unreadMessageId;
    }

    public void setUnreadMessageId(String unreadMessageId) {
        this.unreadMessageId = unreadMessageId;
    }

    /**
     * Stored and set independently of unReadCount; nothing here keeps the two counts in step.
     */
    public int getServerUnreadMessageCount() {
        return serverUnreadMessageCount;
    }

    public void setServerUnreadMessageCount(int serverUnreadMessageCount) {
        this.serverUnreadMessageCount = serverUnreadMessageCount;
    }
}
