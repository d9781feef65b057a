/*
 * Holds one scheduled meeting attached to a message and serves both as a greenDAO entity and as a
 * Gson target. The SerializedName annotations map the JSON keys scheduledDateTime, link and title
 * onto the prefixed fields, while meetMid has no annotation and is read from a JSON key of the
 * same name. Once setDaoSession or setMeetingMessageDao attaches a DAO, delete, refresh and update
 * hand the entity to it; before that they throw DaoException.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.MeetingMessageDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class MeetingMessage implements Serializable {

    /**
     * MessageDetail.getMeet loads this entity using the owning message's mid as the key, so this
     * holds that same id.
     */
    private String meetMid;
    /**
     * Boxed, so a missing time stays null instead of becoming 0.
     */
    @SerializedName("scheduledDateTime")
    private Long meetScheduledDateTime;
    @SerializedName("link")
    private String meetLink;
    @SerializedName("title")
    private String meetTitle;

    /** Used for active entity operations. */
    private transient MeetingMessageDao myDao;

    public MeetingMessage() {
    }

    public MeetingMessage(String meetMid) {
        this.meetMid = meetMid;
    }

    public MeetingMessage(String meetMid, Long meetScheduledDateTime, String meetLink, String meetTitle) {
        this.meetMid = meetMid;
        this.meetScheduledDateTime = meetScheduledDateTime;
        this.meetLink = meetLink;
        this.meetTitle = meetTitle;
    }

    public String getMeetLink() {
        return this.meetLink;
    }

    public String getMeetMid() {
        return this.meetMid;
    }

    public Long getMeetScheduledDateTime() {
        return meetScheduledDateTime;
    }

    public String getMeetTitle() {
        return meetTitle;
    }

    public MeetingMessageDao getMeetingMessageDao() {
        return myDao;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void setMeetLink(String meetLink) {
        this.meetLink = meetLink;
    }

    public void setMeetMid(String meetMid) {
        this.meetMid = meetMid;
    }

    public void setMeetScheduledDateTime(Long meetScheduledDateTime) {
        this.meetScheduledDateTime = meetScheduledDateTime;
    }

    public void setMeetTitle(String meetTitle) {
        this.meetTitle = meetTitle;
    }

    public void setMeetingMessageDao(MeetingMessageDao meetingMessageDao) {
        this.myDao = meetingMessageDao;
    }

    /**
     * A null session detaches the entity: myDao becomes null and the next delete, refresh or
     * update throws.
     */
    public void setDaoSession(DaoSession daoSession) {
        myDao = daoSession != null ? daoSession.getMeetingMessageDao() : null;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null instead of failing.
        return "MeetingMessage{" +
                "meetMid='" + meetMid + '\'' +
                ", meetScheduledDateTime=" + meetScheduledDateTime +
                ", meetLink='" + meetLink + '\'' +
                ", meetTitle='" + meetTitle + '\'' +
                '}';
    }
}
