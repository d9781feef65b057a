/*
 * Holds the fields of a message that a reply points to. The object can be used in three ways:
 * through plain getters and setters, as an Android Parcel written field by field, or as an active
 * database entity once it has a DaoSession. The message body (a MessageDetail loaded by parentmid)
 * and its attribute rows (MessageAttributes queried by Mid) are loaded lazily. Each cache is
 * stored with the parentmid it was loaded for, so changing parentmid makes the next getter reload.
 * setParentMessageDaoSession must be called before a lazy getter misses its cache, and before
 * delete, refresh or update; otherwise these throw DaoException. Only the flat fields cross a
 * Parcel.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.MsgAttributesDao;
import com.norroria.flydatabase.dao.ReplyParentMessageDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * ReplyParentMessage POJO class
 */
@Keep
public class ReplyParentMessage implements Serializable, Parcelable {

    /**
     * Cached result of getParentMessageAttributesList, valid only while
     * parentmsgAttributesResolvedKey equals parentmid.
     */
    private List<MessageAttributes> parentmsgAttributesList;

    private String parentmid;

    private MessageDetail parentmsgBody;

    /**
     * Only set and read through its own accessors; nothing here derives it from parentmsgBody,
     * loads it or parcels it.
     */
    private String parentmsgBodyString;

    /**
     * The parentmid that parentmsgBody was loaded or set for; null means nothing is cached, so the
     * next getParentMessageMsgBody loads.
     */
    private String parentmsgBodyResolvedKey;

    /**
     * The parentmid that parentmsgAttributesList was queried for; null means the next
     * getParentMessageAttributesList queries.
     */
    private String parentmsgAttributesResolvedKey;

    /**
     * Used for active entity operations.
     */
    private transient ReplyParentMessageDao parentmessageDao;

    /**
     * Transient like the DAO field, so Java serialization drops both; a deserialized copy needs
     * setParentMessageDaoSession again before lazy loads or DAO calls.
     */
    private transient DaoSession parentdaoSession;
    /**
     * Android rebuilds instances through this creator; createFromParcel hands the parcel to the
     * Parcel constructor, which must read fields in the order writeToParcel wrote them.
     */
    public static final Creator<ReplyParentMessage> CREATOR = new Creator<ReplyParentMessage>() {
        @Override
        public ReplyParentMessage createFromParcel(Parcel in) {
            return new ReplyParentMessage(in);
        }

        @Override
        public ReplyParentMessage[] newArray(int size) {
            return new ReplyParentMessage[size];
        }
    };
    /**
     * Starts as the empty string, but the Parcel constructor overwrites it with whatever was
     * written, null included; parentmetaData behaves the same.
     */
    private String parenttopicId = "";
    private String parentgroupChatSender;
    private String parentchatUser;
    private String parentmsgType;
    private String parentchatType;
    private boolean parentisSender;
    private String parentmsgTime;
    private String parentstatus;
    private String parentbroadcastMid;
    private boolean parentisCarbon;
    private boolean parentisFavourite;
    private String parentreplyTo;
    private boolean parentisDeleted;
    private boolean parentisRecall;
    private String parenttranslatedString;
    private boolean parentisTranslated;
    /**
     * Transient and not written to the parcel, so it is lost on either kind of round trip.
     */
    private transient Object parentmessageInfo;
    private boolean parentskipMediaCheck;
    private String parentmetaData = "";

    public ReplyParentMessage() {
    }

    public ReplyParentMessage(String mid) {
        this.parentmid = mid;
    }

    /**
     * Reads in exactly writeToParcel's order; the booleans sent with writeValue come back through
     * readValue and are unboxed. Adding a field means adding it at the same position in both
     * methods, or every later field shifts.
     */
    public ReplyParentMessage(Parcel in) {
        parentgroupChatSender = in.readString();
        parentchatUser = in.readString();
        parentmid = in.readString();
        parentmsgType = in.readString();
        parentchatType = in.readString();
        parentisSender = (boolean) in.readValue(Boolean.class.getClassLoader());
        parentmsgTime = in.readString();
        parentstatus = in.readString();
        parentbroadcastMid = in.readString();
        parentisCarbon = (boolean) in.readValue(Boolean.class.getClassLoader());
        parentisFavourite = (boolean) in.readValue(Boolean.class.getClassLoader());
        parentreplyTo = in.readString();
        parentisDeleted = (boolean) in.readValue(Boolean.class.getClassLoader());
        parentisRecall = (boolean) in.readValue(Boolean.class.getClassLoader());
        parentisTranslated = (boolean) in.readValue(Boolean.class.getClassLoader());
        parenttranslatedString = in.readString();
        // skipMediaCheck travels as a byte: 1 reads back as true, 0 as false, and any nonzero byte
        // counts as true.
        parentskipMediaCheck = in.readByte() != 0;
        parentmetaData = in.readString();
        parenttopicId = in.readString();
    }


    /**
     * To-one relationship, resolved on first access.
     */
    public MessageDetail getParentMessageMsgBody() {
        synchronized (this) {
            String key = this.parentmid;
            // Loads when nothing is cached or parentmid changed since the cache was filled. For
            // example, with a cache for "a", after setParentMessageMid("b") the next call loads
            // "b". The key is stored even when load returns null, so a missing row stays cached as
            // null until parentmid changes.
            if (parentmsgBodyResolvedKey == null || !parentmsgBodyResolvedKey.equals(key)) {
                // The session is checked only on a cache miss, so a detached object whose body was
                // set through the setter still returns it.
                final DaoSession daoSession = this.parentdaoSession;
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                final MessageDetail parentmsg =
                        daoSession.getMessageDetailDao().load(key);
                // Re-entering the lock already held by this thread; the body and its key are
                // assigned together.
                synchronized (this) {
                    this.parentmsgBody = parentmsg;
                    parentmsgBodyResolvedKey = key;
                }
            }
            return parentmsgBody;
        }
    }

    /**
     * Also rewrites parentmid to the body's mid and marks it resolved, so the next get returns
     * this body without a query. Passing null clears parentmid and the key, so the next get has to
     * load and needs a session.
     */
    public void setParentMessageMsgBody(MessageDetail parentmsgBody) {
        synchronized (this) {
            this.parentmsgBody = parentmsgBody;
            parentmid = parentmsgBody == null ? null : parentmsgBody.getMid();
            // Save and restore linked entity IDs, to avoid re-resolving them later:
            parentmsgBodyResolvedKey = parentmid;
        }
    }

    public String getParentMessageMsgBodyString() {
        return parentmsgBodyString;
    }

    public void setParentMessageMsgBodyString(String parentMessageMsgBody) {
        this.parentmsgBodyString = parentMessageMsgBody;
    }

    /**
     * To-many relationship, queried again whenever the message id has changed.
     */
    public List<MessageAttributes> getParentMessageAttributesList() {
        // Unlike the body getter, the check and the query run outside the lock, so two threads can
        // both query; the lock only keeps the list and its key assigned as a pair.
        String key = this.parentmid;
        if (parentmsgAttributesResolvedKey == null || !parentmsgAttributesResolvedKey.equals(key)) {
            final DaoSession daoSession = this.parentdaoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Fetches every MessageAttributes row whose Mid equals parentmid; whatever list comes
            // back, empty or not, is cached under that key.
            List<MessageAttributes> parentmsgAttributesListNew = daoSession.getMsgAttributesDao().queryBuilder()
                    .where(MsgAttributesDao.Properties.Mid.eq(key)).list();
            synchronized (this) {
                parentmsgAttributesList = parentmsgAttributesListNew;
                parentmsgAttributesResolvedKey = key;
            }
        }
        // Returns the cached list object itself, so later calls with the same parentmid hand back
        // the same instance.
        return parentmsgAttributesList;
    }

    public void setParentMessageDaoSession(DaoSession daoSession) {
        this.parentdaoSession = daoSession;
        // The DAO comes from getReplyMessageDao; passing null clears both fields, so delete,
        // refresh and update throw again.
        this.parentmessageDao = daoSession != null ? daoSession.getReplyMessageDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void deleteParentMessage() {
        // The same detached check guards refresh and update: each needs setParentMessageDaoSession
        // with a non-null session first.
        if (parentmessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        parentmessageDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refreshParentMessage() {
        if (parentmessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Refreshing does not touch the cached body, attributes or resolved keys; if parentmid
        // changes, the lazy getters reload on their next call.
        parentmessageDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void updateParentMessage() {
        if (parentmessageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        parentmessageDao.update(this);
    }

    public String getParentMessageGroupChatSender() {
        return this.parentgroupChatSender;
    }

    public void setParentMessageGroupChatSender(String groupChatSender) {
        this.parentgroupChatSender = groupChatSender;
    }

    public String getParentMessageChatUser() {
        return this.parentchatUser;
    }

    public void setParentMessageChatUser(String chatUser) {
        this.parentchatUser = chatUser;
    }

    public String getParentMessageMid() {
        return this.parentmid;
    }

    /**
     * Does not clear the caches itself; both lazy getters compare their resolved key with the new
     * value and reload on their next call.
     */
    public void setParentMessageMid(String mid) {
        this.parentmid = mid;
    }

    public String getParentMessageMsgType() {
        return this.parentmsgType;
    }

    public void setParentMessageMsgType(String msgType) {
        this.parentmsgType = msgType;
    }

    public String getParentMessageChatType() {
        return this.parentchatType;
    }

    public void setParentMessageChatType(String chatType) {
        this.parentchatType = chatType;
    }

    public boolean getParentMessageIsSender() {
        return this.parentisSender;
    }

    public void setParentMessageIsSender(boolean isSender) {
        this.parentisSender = isSender;
    }

    public String getParentMessageMsgTime() {
        return this.parentmsgTime;
    }

    public void setParentMessageMsgTime(String msgTime) {
        this.parentmsgTime = msgTime;
    }

    public String getParentMessageStatus() {
        return this.parentstatus;
    }

    public void setParentMessageStatus(String status) {
        this.parentstatus = status;
    }

    public String getParentMessageBroadcastMid() {
        return this.parentbroadcastMid;
    }

    public void setParentMessageBroadcastMid(String broadcastMid) {
        this.parentbroadcastMid = broadcastMid;
    }

    public boolean getParentMessageIsCarbon() {
        return this.parentisCarbon;
    }

    public void setParentMessageIsCarbon(boolean isCarbon) {
        this.parentisCarbon = isCarbon;
    }

    public boolean getParentMessageFavourite() {
        return this.parentisFavourite;
    }

    public void setParentMessageFavourite(boolean Favourite) {
        this.parentisFavourite = Favourite;
    }

    public String getParentMessageReplyTo() {
        return this.parentreplyTo;
    }

    public void setParentMessageReplyTo(String replyTo) {
        this.parentreplyTo = replyTo;
    }

    public boolean getIsParentMessageDeleted() {
        return this.parentisDeleted;
    }

    public void setIsParentMessageDeleted(boolean isDeleted) {
        this.parentisDeleted = isDeleted;
    }

    public boolean getParentMessageRecall() {
        return this.parentisRecall;
    }

    public void setParentMessageRecall(boolean Recall) {
        this.parentisRecall = Recall;
    }

    public boolean getParentMessageTranslated() {
        return this.parentisTranslated;
    }

    public void setParentMessageTranslated(boolean Translated) {
        this.parentisTranslated = Translated;
    }

    public String getParentMessageTranslatedString() {
        return this.parenttranslatedString;
    }

    public void setParentMessageTranslatedString(String translatedString) {
        this.parenttranslatedString = translatedString;
    }

    public Object getParentMessageMessageInfo() {
        return this.parentmessageInfo;
    }

    public void setParentMessageMessageInfo(Object messageInfo) {
        this.parentmessageInfo = messageInfo;
    }

    public boolean isParentMessageSkipMediaCheck() {
        return this.parentskipMediaCheck;
    }

    public void setParentMessageSkipMediaCheck(boolean skipMediaCheck) {
        this.parentskipMediaCheck = skipMediaCheck;
    }

    public String getParentMessageMetaData() {
        return this.parentmetaData;
    }

    public void setParentMessageMetaData(String metaData) {
        this.parentmetaData = metaData;
    }

    public String getParentMessageTopicId() {
        return this.parenttopicId;
    }

    public void setParentMessageTopicId(String topicId) {
        this.parenttopicId = topicId;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parentgroupChatSender);
        parcel.writeString(parentchatUser);
        parcel.writeString(parentmid);
        parcel.writeString(parentmsgType);
        parcel.writeString(parentchatType);
        parcel.writeValue(parentisSender);
        parcel.writeString(parentmsgTime);
        parcel.writeString(parentstatus);
        parcel.writeString(parentbroadcastMid);
        parcel.writeValue(parentisCarbon);
        parcel.writeValue(parentisFavourite);
        parcel.writeString(parentreplyTo);
        parcel.writeValue(parentisDeleted);
        parcel.writeValue(parentisRecall);
        parcel.writeValue(parentisTranslated);
        parcel.writeString(parenttranslatedString);
        // Encoded as 1 or 0 rather than as a boxed value, to match the readByte on the reading
        // side.
        parcel.writeByte((byte) (parentskipMediaCheck ? 1 : 0));
        parcel.writeString(parentmetaData);
        parcel.writeString(parenttopicId);
    }

}
