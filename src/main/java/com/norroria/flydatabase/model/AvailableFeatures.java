/*
 * Holds a feature record as a string id plus one string of feature data, as a greenDAO entity.
 * update writes the object through the AvailableFeaturesDao that setDaoSession supplies, so it
 * works only after a non-null session has been set.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.AvailableFeaturesDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class AvailableFeatures implements Serializable {

    private String id;
    private String featureData;

    /**
     * Used for active entity operations.
     */
    private transient AvailableFeaturesDao myDao;

    public AvailableFeatures() {
    }

    public AvailableFeatures( String id, String featureData) {
        this.id = id;
        this.featureData = featureData;
    }


    public AvailableFeatures(String id) {
        this.id = id;
    }

    public String getFeatureData( ) {
        return this.featureData;
    }

    public String getId() {
        return this.id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which update throws; since the DAO field is
        // transient, a deserialized copy is also detached until this runs again.
        myDao = daoSession != null ? daoSession.getAvailableFeaturesDao() : null;
    }


    public void setFeatureData(final String featureData ) {
        this.featureData = featureData;
    }

    public void setId(final String id) {
        this.id = id;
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

}
