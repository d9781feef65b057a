/*
 * Holds a location keyed by the string mid: latitude and longitude as doubles plus a free-text
 * address. delete, refresh and update each pass the entity to the LocationMessageDao from
 * setDaoSession and throw DaoException if none is set.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.LocationMessageDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class LocationMessage implements Serializable {

    private String mid;
    /**
     * Coordinates are primitive doubles with no range check, so an unset location reads as 0.0,
     * 0.0 and cannot be told apart from a real point there.
     */
    private double latitude;
    private double longitude;
    private String address;

    /**
     * Used for active entity operations.
     */
    private transient LocationMessageDao locationMessageDao;

    public LocationMessage() {
    }

    /**
     * Leaves latitude and longitude at 0.0 and address null.
     */
    public LocationMessage(String mid) {
        this.mid = mid;
    }

    /**
     * Stores the values as given; a latitude of 95.0, for example, is kept without complaint.
     */
    public LocationMessage(String mid, double latitude, double longitude, String address) {
        this.mid = mid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // This guard also fires for deserialized copies, since the transient DAO field is null
        // after deserialization until setDaoSession runs.
        if (locationMessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        locationMessageDao.delete(this);
    }

    public String getAddress() {
        return this.address;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getMid() {
        return this.mid;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (locationMessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        locationMessageDao.refresh(this);
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity and makes delete, refresh and update throw.
        locationMessageDao = daoSession != null ? daoSession.getLocationMessageDao() : null;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    public void setMid(final String mid) {
        this.mid = mid;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (locationMessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        locationMessageDao.update(this);
    }

}
