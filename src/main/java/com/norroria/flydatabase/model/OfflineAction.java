/*
 * Stores a queued action as a type string plus a parameter string holding JSON, as a greenDAO
 * active entity. Once setDaoSession has attached it, it can delete, update and refresh itself
 * through OfflineActionDao. getJSONObjectData reads one typed value out of the parameter JSON on
 * demand, and the string itself is kept unparsed.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.OfflineActionDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class OfflineAction implements Serializable {

    private Long id;
    private String actionType;
    /**
     * Expected to hold the text of a JSON object. Nothing checks this when it is set; only
     * getJSONObjectData parses it.
     */
    private String actionParams;

    /**
     * Used for active entity operations.
     */
    private transient OfflineActionDao offlineActionDao;

    public OfflineAction() {
    }

    public OfflineAction(Long id) {
        this.id = id;
    }

    public OfflineAction(Long id, String actionType, String actionParams) {
        this.id = id;
        this.actionType = actionType;
        this.actionParams = actionParams;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // Only the DAO is kept because this entity has no relations to resolve. A null session
        // detaches it, and the three active operations then throw DaoException.
        offlineActionDao = daoSession != null ? daoSession.getOfflineActionDao() : null;
    }


    public void delete() {
        if (offlineActionDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        offlineActionDao.delete(this);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionParams() {
        return actionParams;
    }

    public <T> T getJSONObjectData(String key, Class<T> classType) throws JSONException {
        // Parses actionParams again on every call, so malformed text raises JSONException here
        // rather than at set time.
        JSONObject jsonObject = new JSONObject(actionParams);
        // JSONObject.get throws JSONException when the key is absent, and cast throws
        // ClassCastException when the stored type differs. For example, params {"to":"a"} with key
        // "to" and String.class returns "a", but Integer.class fails.
        return classType.cast(jsonObject.get(key));
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (offlineActionDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        offlineActionDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (offlineActionDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        offlineActionDao.refresh(this);
    }

}
