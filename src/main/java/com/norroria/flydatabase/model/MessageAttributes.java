/*
 * One key/value attribute of a message, linked to its Message through mid.
 * Message.getMsgAttributesList queries for every row whose mid matches, so a single message can
 * own several of these rows, each with its own id. delete, refresh and update work only after
 * setDaoSession has attached a DAO.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.MsgAttributesDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class MessageAttributes implements Serializable {

    /**
     * Boxed, so a row not yet given an id holds null instead of 0.
     */
    private Long id;
    /**
     * Link back to Message.mid; this is the column getMsgAttributesList filters on.
     */
    private String mid;
    private String key;
    private String value;

    /** Used for active entity operations. */
    private transient MsgAttributesDao msgAttributesDao;


    public MessageAttributes() {
    }

    public MessageAttributes(Long id) {
        this.id = id;
    }

    public MessageAttributes(Long id, String mid, String key, String value) {
        this.id = id;
        this.mid = mid;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getMid() {
        return this.mid;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (msgAttributesDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        msgAttributesDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (msgAttributesDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        msgAttributesDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (msgAttributesDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        msgAttributesDao.update(this);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Keeps only the DAO, not the session. Passing null detaches the entity, so delete, refresh
     * and update then throw.
     */
    public void setDaoSession(DaoSession daoSession) {
        msgAttributesDao = daoSession != null ? daoSession.getMsgAttributesDao() : null;
    }
}
