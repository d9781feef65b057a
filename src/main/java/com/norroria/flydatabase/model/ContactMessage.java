/*
 * Holds a name and two string lists, phone numbers and active statuses, keyed by the string mid,
 * as a greenDAO entity. delete, refresh and update all go through the ContactMessageDao set by
 * setDaoSession and throw DaoException while it is unset.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.ContactMessageDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

@Keep
public class ContactMessage implements Serializable {

    private String mid;
    private String name;
    /**
     * Both lists are stored and returned by reference, never copied: a caller that edits a list it
     * passed in or got back changes this entity's in-memory state too.
     */
    private List<String> phone_number;
    /**
     * Nothing keeps active_status the same length as phone_number; each list is set on its own.
     */
    private List<String> active_status;

    /**
     * Used for active entity operations.
     */
    private transient ContactMessageDao contactMessageDao;

    public ContactMessage() {
    }

    /**
     * Only mid is set; name and both lists stay null, so callers reading getPhoneNumber or
     * getActiveStatus must handle null.
     */
    public ContactMessage(String mid) {
        this.mid = mid;
    }

    public ContactMessage(String mid, String name, List<String> phone_number, List<String> active_status) {
        this.mid = mid;
        this.name = name;
        this.phone_number = phone_number;
        this.active_status = active_status;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (contactMessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        contactMessageDao.delete(this);
    }

    public List<String> getActiveStatus() {
        return this.active_status;
    }

    public String getMid() {
        return this.mid;
    }

    public String getName() {
        return this.name;
    }
    public List<String> getPhoneNumber() {
        return this.phone_number;
    }
    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (contactMessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        contactMessageDao.refresh(this);
    }

    public void setActiveStatus(List<String> activeStatus) {
        active_status = activeStatus;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // A null session clears the DAO, after which delete, refresh and update all throw;
        // deserialized copies also start with it null since the field is transient.
        contactMessageDao = daoSession != null ? daoSession.getContactMessageDao() : null;
    }

    public void setMid(final String mid) {
        this.mid = mid;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPhoneNumber(final List<String> phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (contactMessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        contactMessageDao.update(this);
    }

}
