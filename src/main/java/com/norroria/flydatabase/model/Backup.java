/*
 * Describes one backup as five strings, an id plus type, time, total size and downloaded size,
 * with no parsing or checks on any of them. It is a greenDAO entity whose update method saves
 * changes through the BackupDao taken from the session given to setDaoSession.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.BackupDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class Backup implements Serializable {

    private String id;
    private String backupType;
    /**
     * Time and both sizes are kept as text, so comparing or summing them needs parsing by the
     * caller; nothing ties the downloaded size to the total size.
     */
    private String backupTime;
    private String backupSize;
    private String backupDownloadedSize;

    /**
     * Used for active entity operations.
     */
    private transient BackupDao myDao;

    public Backup() {
    }

    public Backup(String id, String backupType, String backupTime, String backupSize, String backupDownloadedSize) {
        this.id = id;
        this.backupType = backupType;
        this.backupTime = backupTime;
        this.backupSize = backupSize;
        this.backupDownloadedSize = backupDownloadedSize;
    }


    /**
     * Sets only the id; the other four fields stay null until their setters run.
     */
    public Backup(String id) {
        this.id = id;
    }
    public String getBackupDownloadedSize( ) {
        return this.backupDownloadedSize;
    }

    public String getBackupSize( ) {
        return this.backupSize;
    }

    public String getBackupTime( ) {
        return this.backupTime;
    }

    public String getBackupType( ) {
        return this.backupType;
    }

    public String getId() {
        return this.id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // A null session clears the DAO, so update then throws DaoException.
        myDao = daoSession != null ? daoSession.getBackupDao() : null;
    }

    public void setBackupDownloadedSize(final String backupDownloadedSize) {
        this.backupDownloadedSize = backupDownloadedSize;
    }
    public void setBackupSize(final String backupSize) {
        this.backupSize = backupSize;
    }
    public void setBackupTime(final String backupTime) {
        this.backupTime = backupTime;
    }
    public void setBackupType(final String backupType) {
        this.backupType = backupType;
    }


    public void setId(final String id) {
        this.id = id;
    }


    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Fires for entities never bound to a session or bound with null, and for deserialized
        // copies, since the DAO field is transient.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
