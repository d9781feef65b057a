package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.GroupUserDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * Membership row with its own DAO and a Roster loaded lazily by userJid. Session and DAO are both
 * transient, so after deserialization delete, update, refresh and getUser fail until reattached.
 */
@Keep
public class GroupUser implements Serializable {

    private Long id;
    private String jid;
    private String userJid;
    private String itemId;
    private boolean isAdmin;
    private String affiliation;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient GroupUserDao groupUserDao;

    public GroupUser() {
    }

    public GroupUser(Long id) {
        this.id = id;
    }

    public GroupUser(Long id, String jid, String userJid, String itemId, boolean isAdmin, String affiliation) {
        this.id = id;
        this.jid = jid;
        this.userJid = userJid;
        this.itemId = itemId;
        this.isAdmin = isAdmin;
        this.affiliation = affiliation;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (groupUserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        groupUserDao.delete(this);
    }

    public String getAffiliation() {
        return this.affiliation;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsAdmin() {
        return this.isAdmin;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getJid() {
        return this.jid;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Roster getUser() {
        // The cached Roster is reused only while userJid still equals the key it was loaded with;
        // changing userJid forces a reload on the next call.
        String __key = this.userJid;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; the lock only makes user and its key change
            // together.
            Roster userNew = daoSession.getRosterDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public String getUserJid() {
        return this.userJid;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (groupUserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        groupUserDao.refresh(this);
    }

    public void setAffiliation(final String affiliation) {
        this.affiliation = affiliation;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // The session is kept as well as the DAO because getUser loads through the session's
        // Roster DAO.
        this.daoSession = daoSession;
        groupUserDao = daoSession != null ? daoSession.getGroupUserDao() : null;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setIsAdmin(final boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setItemId(final String itemId) {
        this.itemId = itemId;
    }

    public void setJid(final String jid) {
        this.jid = jid;
    }

    /**
     * To-one relationship, resolved on first access.
     * Changes to to-one relations are not persisted, make changes to the target entity.
     */
    public void setUser(Roster user) {
        // A null Roster is rejected outright rather than clearing the relation.
        if (user == null) {
            throw new DaoException("To-one property 'jid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            // user and its resolved key are set under the same lock that getUser uses.
            this.user = user;
            userJid = user.getJid();
            user__resolvedKey = userJid;
        }
    }

    public void setUserJid(final String userJid) {
        this.userJid = userJid;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (groupUserDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        groupUserDao.update(this);
    }

    /** To-one relationship, resolved on first access. */
    private String user__resolvedKey;
    private Roster user;

}
