/*
 * Represents one chat message and carries it three ways: as a greenDAO entity with lazily resolved
 * relations, through Java serialization, and across Android Parcels. Its body (MessageDetail) and
 * its key/value attributes (MessageAttributes) are not stored inline. getMsgBody and
 * getMsgAttributesList fetch them from the DaoSession by mid on first access, then cache them
 * together with the mid they were resolved for, reloading when mid changes. setDaoSession must run
 * before those getters or before delete, refresh and update, which otherwise throw DaoException.
 * Parcels carry only the fields listed in writeToParcel, so relations and the session must be
 * rebuilt on the receiving side.
 */
package com.norroria.flydatabase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.MessageDao;
import com.norroria.flydatabase.dao.MessageDetailDao;
import com.norroria.flydatabase.dao.MsgAttributesDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

@Keep
public class Message implements Serializable, Parcelable {

    private String groupChatSender;
    private String chatUser;
    /**
     * Primary key and lookup key for both relations. setMsgBody overwrites it with the body's mid.
     */
    private String mid;
    private String msgType;
    private String chatType;
    private boolean isSender;
    private String msgTime;
    private String status;
    private String broadcastMid;
    private boolean isCarbon;
    /**
     * Public and also exposed through getFavourite/setFavourite, so either path reads and writes
     * the same value.
     */
    public boolean isFavourite;

    private String replyTo;
    private boolean isDeleted;
    public boolean isRecall;
    public boolean isTranslated;
    private String translatedString;
    public boolean skipMediaCheck;
    /**
     * These two start as empty strings, but the Parcel constructor replaces them with whatever was
     * written, which can be null.
     */
    private String metaData = "";
    private String topicId = "";
    
    // Whether the message has been edited
    private boolean isEdited;

    // Whether the original message is available
    private boolean isOriginalMessageAvailable;

    // If message is edited, holds actual edited messageID
    private String editMessageId;


    /**
     * Holds an arbitrary object. It is transient and absent from writeToParcel, so it survives
     * neither Java serialization nor parceling.
     */
    private transient Object messageInfo;

    /**
     * Each cached relation is paired with the mid it was loaded for. A null or different resolved
     * key tells the getter the cache is stale.
     */
    private List<MessageAttributes> msgAttributesList;
    private String msgAttributesResolvedKey;
    private MessageDetail msgBody;
    private String msgBodyResolvedKey;

    /**
     * Plain field with no DAO lookup behind it. It is not written to the Parcel.
     */
    private String msgBodyString;

    /**
     * Used to resolve relations
     */
    public transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MessageDao messageDao;


    public Message() {
    }

    public Message(String mid) {
        this.mid = mid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so adding or moving a field in one method without the other shifts every later value.
     * Booleans written with writeValue come back as boxed Boolean and are unboxed here, while
     * skipMediaCheck travels as a single byte.
     */
    public Message(Parcel in) {
        groupChatSender = in.readString();
        chatUser = in.readString();
        mid = in.readString();
        msgType = in.readString();
        chatType = in.readString();
        isSender = (Boolean) in.readValue(Boolean.class.getClassLoader());
        msgTime = in.readString();
        status = in.readString();
        broadcastMid = in.readString();
        isCarbon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFavourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        replyTo = in.readString();
        isDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isRecall = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isTranslated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        translatedString = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        skipMediaCheck = in.readByte() != 0;
        metaData = in.readString();
        topicId = in.readString();
        editMessageId = in.readString();
        isEdited = (Boolean) in.readValue(Boolean.class.getClassLoader());

        isOriginalMessageAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Parcelable requires this creator so Android can rebuild Message instances and arrays from a
     * Parcel.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public String getBroadcastMid() {
        return this.broadcastMid;
    }

    public String getChatType() {
        return this.chatType;
    }

    public String getChatUser() {
        return this.chatUser;
    }

    public boolean getFavourite() {
        return this.isFavourite;
    }

    public String getGroupChatSender() {
        return this.groupChatSender;
    }

    public boolean getIsCarbon() {
        return this.isCarbon;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public boolean getIsSender() {
        return this.isSender;
    }

    public String getMid() {
        return this.mid;
    }

    public Object getMessageInfo() {
        return messageInfo;
    }

    public String getMetaData() {
        return metaData;
    }

    /**
     * Lazy to-many relation. On a cache miss it runs one query for every MessageAttributes whose
     * Mid equals this mid, then stores the list and its key. Example: the first call with mid "a"
     * queries and caches under "a"; a second call returns the same list without a query; after
     * setMid("b") the keys differ and it queries again. The check and the query run without the
     * lock; only the two assignments happen under it, so they change together.
     */
    public List<MessageAttributes> getMsgAttributesList() {
        String __key = this.mid;
        if (msgAttributesResolvedKey == null || !msgAttributesResolvedKey.equals(__key)) {
            // An entity with no session cannot resolve the relation; this covers copies rebuilt
            // from a Parcel or from serialization.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MsgAttributesDao targetDao = daoSession.getMsgAttributesDao();
            List<MessageAttributes> msgAttributesListNew = targetDao.queryBuilder().where(MsgAttributesDao.Properties.Mid.eq(__key)).list();
            synchronized (this) {
                msgAttributesList = msgAttributesListNew;
                msgAttributesResolvedKey = __key;
            }
        }
        return msgAttributesList;
    }

    /**
     * Lazy to-one relation: loads the MessageDetail keyed by this mid on first use or after mid
     * changes, and caches it. The whole check-load-store runs under this object's monitor, so a
     * concurrent caller waits and then finds the cache already filled for that key. greenDAO's
     * load returns null when no row exists, and that null is cached under the key as well.
     */
    public MessageDetail getMsgBody() {
        synchronized (this) {
            String __key = this.mid;
            if (msgBodyResolvedKey == null || !msgBodyResolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                MessageDetailDao targetDao = daoSession.getMessageDetailDao();
                MessageDetail msgBodyNew = targetDao.load(__key);
                synchronized (this) {
                    msgBody = msgBodyNew;
                    msgBodyResolvedKey = __key;
                }
            }
            return msgBody;
        }
    }

    public String getMsgBodyString() {
        return this.msgBodyString;
    }

    public String getMsgTime() {
        return this.msgTime;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public boolean getRecall() {
        return this.isRecall;
    }

    public String getReplyTo() {
        return this.replyTo;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean getTranslated() {
        return isTranslated;
    }

    public String getTranslatedString() {
        return this.translatedString;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public boolean isOriginalMessageAvailable() {
        return isOriginalMessageAvailable;
    }

    public boolean isSkipMediaCheck() {
        return skipMediaCheck;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (messageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        messageDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (messageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        messageDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (messageDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        messageDao.update(this);
    }

    public void setBroadcastMid(String broadcastMid) {
        this.broadcastMid = broadcastMid;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setChatUser(String chatUser) {
        this.chatUser = chatUser;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setGroupChatSender(String groupChatSender) {
        this.groupChatSender = groupChatSender;
    }

    public void setIsCarbon(boolean carbon) {
        isCarbon = carbon;
    }

    public void setIsDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setIsSender(boolean sender) {
        isSender = sender;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMessageInfo(Object messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    /**
     * Makes this message adopt the body's mid and marks the cache as resolved for it, so
     * getMsgBody returns this object without a query. Passing null also sets mid to null.
     */
    public void setMsgBody(MessageDetail msgBody) {
        synchronized (this) {
            this.msgBody = msgBody;
            mid = msgBody == null ? null : msgBody.getMid();
            msgBodyResolvedKey = mid;
        }
    }

    public void setMsgBodyString(String msgBodyString) {
        this.msgBodyString = msgBodyString;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOriginalMessageAvailable(boolean originalMessageAvailable) {
        isOriginalMessageAvailable = originalMessageAvailable;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setSkipMediaCheck(boolean skipMediaCheck) {
        this.skipMediaCheck = skipMediaCheck;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTranslated(boolean translated) {
        isTranslated = translated;
    }

    public void setTranslatedString(String translatedString) {
        this.translatedString = translatedString;
    }

    /**
     * 0 declares that the parceled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEditMessageId() {
        return editMessageId;
    }

    public void setEditMessageId(String editMessageId) {
        this.editMessageId = editMessageId;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    /**
     * The order here must mirror Message(Parcel). The body, the attributes list, msgBodyString,
     * messageInfo and the DAO references are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupChatSender);
        dest.writeString(chatUser);
        dest.writeString(mid);
        dest.writeString(msgType);
        dest.writeString(chatType);
        dest.writeValue(isSender);
        dest.writeString(msgTime);
        dest.writeString(status);
        dest.writeString(broadcastMid);
        dest.writeValue(isCarbon);
        dest.writeValue(isFavourite);
        dest.writeString(replyTo);
        dest.writeValue(isDeleted);
        dest.writeValue(isRecall);
        dest.writeValue(isTranslated);
        dest.writeString(translatedString);
        dest.writeByte((byte) (skipMediaCheck ? 1 : 0));
        dest.writeString(metaData);
        dest.writeString(topicId);
        dest.writeString(editMessageId);
        dest.writeValue(isEdited);
        dest.writeValue(isOriginalMessageAvailable);
    }

    /**
     * Stores the session for relation lookups and derives the DAO used by delete, refresh and
     * update. Passing null detaches both.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        messageDao = daoSession != null ? daoSession.getMessageDao() : null;
    }
}
