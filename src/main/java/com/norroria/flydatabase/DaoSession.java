/*
 * Builds one greenDAO session over an open SQLite database and hands out the DAO for each SDK
 * table. The constructor works in three passes that must stay in this order. First it copies each
 * table's DaoConfig from the shared map and gives it an identity scope. Then it builds each DAO
 * from its config with this session, and finally it registers each DAO under its entity class.
 * clear() later empties those scopes, and the getters return the same DAO objects for the
 * session's whole life. Adding a table means a config field, a DAO field, a line in each
 * constructor pass, a line in clear() and a getter.
 */
package com.norroria.flydatabase;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import com.norroria.flydatabase.dao.VcardDao;
import com.norroria.flydatabase.dao.RosterDao;
import com.norroria.flydatabase.dao.GroupUserDao;
import com.norroria.flydatabase.dao.StatusDao;
import com.norroria.flydatabase.dao.MessageDao;
import com.norroria.flydatabase.dao.MessageDetailDao;
import com.norroria.flydatabase.dao.LocationMessageDao;
import com.norroria.flydatabase.dao.ContactMessageDao;
import com.norroria.flydatabase.dao.MediaDetailDao;
import com.norroria.flydatabase.dao.MsgStatusDao;
import com.norroria.flydatabase.dao.MsgAttributesDao;
import com.norroria.flydatabase.dao.RecentDao;
import com.norroria.flydatabase.dao.TempMessageDao;
import com.norroria.flydatabase.dao.OfflineReceiptDao;
import com.norroria.flydatabase.dao.WebLoginDao;
import com.norroria.flydatabase.dao.CallLogsDao;
import com.norroria.flydatabase.dao.OfflineActionDao;
import com.norroria.flydatabase.dao.BackupDao;
import com.norroria.flydatabase.dao.ChatTagDao;
import com.norroria.flydatabase.dao.AvailableFeaturesDao;
import com.norroria.flydatabase.dao.ReplyParentMessageDao;
import com.norroria.flydatabase.dao.MeetingMessageDao;
import com.norroria.flydatabase.dao.BusyStatusDao;
import com.norroria.flydatabase.dao.EditMessageDao;
import com.norroria.flydatabase.dao.MuteStatusDao;
import com.norroria.flydatabase.model.Vcard;
import com.norroria.flydatabase.model.Roster;
import com.norroria.flydatabase.model.GroupUser;
import com.norroria.flydatabase.model.Status;
import com.norroria.flydatabase.model.Message;
import com.norroria.flydatabase.model.MessageDetail;
import com.norroria.flydatabase.model.LocationMessage;
import com.norroria.flydatabase.model.ContactMessage;
import com.norroria.flydatabase.model.MediaDetail;
import com.norroria.flydatabase.model.MsgStatus;
import com.norroria.flydatabase.model.MessageAttributes;
import com.norroria.flydatabase.model.Recent;
import com.norroria.flydatabase.model.TempMessage;
import com.norroria.flydatabase.model.OfflineReceipt;
import com.norroria.flydatabase.model.WebLogin;
import com.norroria.flydatabase.model.CallLogs;
import com.norroria.flydatabase.model.OfflineAction;
import com.norroria.flydatabase.model.Backup;
import com.norroria.flydatabase.model.ChatTagModel;
import com.norroria.flydatabase.model.AvailableFeatures;
import com.norroria.flydatabase.model.ReplyParentMessage;
import com.norroria.flydatabase.model.MeetingMessage;
import com.norroria.flydatabase.model.BusyStatusModel;
import com.norroria.flydatabase.model.EditMessage;
import com.norroria.flydatabase.model.MuteStatusModel;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * One session over the SDK database: a DAO per table, each with its own identity scope, registered
 * for its entity class so the session's generic insert/update/queryBuilder calls find it.
 */
@Keep
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's DaoConfig, each holding the identity scope this session
     * set. They are kept as fields because the DAOs only receive them at construction, while
     * clear() needs to reach the scopes later.
     */
    private final DaoConfig vcardDaoConfig;
    private final DaoConfig rosterDaoConfig;
    private final DaoConfig groupUserDaoConfig;
    private final DaoConfig statusDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig messageDetailDaoConfig;
    private final DaoConfig locationMessageDaoConfig;
    private final DaoConfig contactMessageDaoConfig;
    private final DaoConfig mediaDetailDaoConfig;
    private final DaoConfig msgStatusDaoConfig;
    private final DaoConfig msgAttributesDaoConfig;
    private final DaoConfig recentDaoConfig;
    private final DaoConfig tempMessageDaoConfig;
    private final DaoConfig offlineReceiptDaoConfig;
    private final DaoConfig webLoginDaoConfig;
    private final DaoConfig callLogsDaoConfig;
    private final DaoConfig offlineActionDaoConfig;
    private final DaoConfig backupDaoConfig;
    private final DaoConfig chatTagDaoConfig;
    private final DaoConfig availableFeaturesDaoConfig;
    /**
     * Despite the shorter name, this config and replyMessageDao below belong to
     * ReplyParentMessageDao and the ReplyParentMessage entity.
     */
    private final DaoConfig replyMessageDaoConfig;
    private final DaoConfig meetingMessageDaoConfig;
    private final DaoConfig busyStatusDaoConfig;
    private final DaoConfig editMessageDaoConfig;
    private final DaoConfig muteStatusDaoConfig;

    /**
     * One DAO per table, created once in the constructor and final, so every getter returns the
     * same instance for as long as this session lives.
     */
    private final VcardDao vcardDao;
    private final RosterDao rosterDao;
    private final GroupUserDao groupUserDao;
    private final StatusDao statusDao;
    private final MessageDao messageDao;
    private final MessageDetailDao messageDetailDao;
    private final LocationMessageDao locationMessageDao;
    private final ContactMessageDao contactMessageDao;
    private final MediaDetailDao mediaDetailDao;
    private final MsgStatusDao msgStatusDao;
    private final MsgAttributesDao msgAttributesDao;
    private final RecentDao recentDao;
    private final TempMessageDao tempMessageDao;
    private final OfflineReceiptDao offlineReceiptDao;
    private final WebLoginDao webLoginDao;
    private final CallLogsDao callLogsDao;
    private final OfflineActionDao offlineActionDao;
    private final BackupDao backupDao;
    private final ChatTagDao chatTagDao;
    private final AvailableFeaturesDao availableFeaturesDao;
    private final ReplyParentMessageDao replyMessageDao;
    private final MeetingMessageDao meetingMessageDao;
    private final BusyStatusDao busyStatusDao;
    private final EditMessageDao editMessageDao;
    private final MuteStatusDao muteStatusDao;

    /**
     * Needs an open database, the scope type to use for every table and a map holding one
     * DaoConfig per DAO class used here. If the map has no entry for one of these DAO classes, get
     * returns null and the following clone() throws NullPointerException, so no session is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which its generic insert, update and query
        // calls run against.
        super(db);

        // Cloned rather than used directly so the scope set on the next line belongs to this
        // session only; other sessions built from the same map keep their own scopes.
        vcardDaoConfig = daoConfigMap.get(VcardDao.class).clone();
        // With the session scope type, loading the same row twice through this DAO gives back the
        // same object until clear() runs; every table in this constructor gets the same type.
        vcardDaoConfig.initIdentityScope(type);
        rosterDaoConfig = daoConfigMap.get(RosterDao.class).clone();
        rosterDaoConfig.initIdentityScope(type);
        groupUserDaoConfig = daoConfigMap.get(GroupUserDao.class).clone();
        groupUserDaoConfig.initIdentityScope(type);
        statusDaoConfig = daoConfigMap.get(StatusDao.class).clone();
        statusDaoConfig.initIdentityScope(type);
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        messageDetailDaoConfig = daoConfigMap.get(MessageDetailDao.class).clone();
        messageDetailDaoConfig.initIdentityScope(type);
        locationMessageDaoConfig = daoConfigMap.get(LocationMessageDao.class).clone();
        locationMessageDaoConfig.initIdentityScope(type);
        contactMessageDaoConfig = daoConfigMap.get(ContactMessageDao.class).clone();
        contactMessageDaoConfig.initIdentityScope(type);
        mediaDetailDaoConfig = daoConfigMap.get(MediaDetailDao.class).clone();
        mediaDetailDaoConfig.initIdentityScope(type);
        msgStatusDaoConfig = daoConfigMap.get(MsgStatusDao.class).clone();
        msgStatusDaoConfig.initIdentityScope(type);
        msgAttributesDaoConfig = daoConfigMap.get(MsgAttributesDao.class).clone();
        msgAttributesDaoConfig.initIdentityScope(type);
        recentDaoConfig = daoConfigMap.get(RecentDao.class).clone();
        recentDaoConfig.initIdentityScope(type);
        tempMessageDaoConfig = daoConfigMap.get(TempMessageDao.class).clone();
        tempMessageDaoConfig.initIdentityScope(type);
        offlineReceiptDaoConfig = daoConfigMap.get(OfflineReceiptDao.class).clone();
        offlineReceiptDaoConfig.initIdentityScope(type);
        webLoginDaoConfig = daoConfigMap.get(WebLoginDao.class).clone();
        webLoginDaoConfig.initIdentityScope(type);
        callLogsDaoConfig = daoConfigMap.get(CallLogsDao.class).clone();
        callLogsDaoConfig.initIdentityScope(type);
        offlineActionDaoConfig = daoConfigMap.get(OfflineActionDao.class).clone();
        offlineActionDaoConfig.initIdentityScope(type);
        backupDaoConfig = daoConfigMap.get(BackupDao.class).clone();
        backupDaoConfig.initIdentityScope(type);
        chatTagDaoConfig = daoConfigMap.get(ChatTagDao.class).clone();
        chatTagDaoConfig.initIdentityScope(type);
        availableFeaturesDaoConfig = daoConfigMap.get(AvailableFeaturesDao.class).clone();
        availableFeaturesDaoConfig.initIdentityScope(type);
        replyMessageDaoConfig = daoConfigMap.get(ReplyParentMessageDao.class).clone();
        replyMessageDaoConfig.initIdentityScope(type);
        meetingMessageDaoConfig = daoConfigMap.get(MeetingMessageDao.class).clone();
        meetingMessageDaoConfig.initIdentityScope(type);
        busyStatusDaoConfig = daoConfigMap.get(BusyStatusDao.class).clone();
        busyStatusDaoConfig.initIdentityScope(type);
        editMessageDaoConfig = daoConfigMap.get(EditMessageDao.class).clone();
        editMessageDaoConfig.initIdentityScope(type);
        muteStatusDaoConfig = daoConfigMap.get(MuteStatusDao.class).clone();
        muteStatusDaoConfig.initIdentityScope(type);

        // Second pass: each DAO is built from the config prepared above, so these lines must
        // follow the config pass; passing this lets each DAO reach its session.
        vcardDao = new VcardDao(vcardDaoConfig, this);
        rosterDao = new RosterDao(rosterDaoConfig, this);
        groupUserDao = new GroupUserDao(groupUserDaoConfig, this);
        statusDao = new StatusDao(statusDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        messageDetailDao = new MessageDetailDao(messageDetailDaoConfig, this);
        locationMessageDao = new LocationMessageDao(locationMessageDaoConfig, this);
        contactMessageDao = new ContactMessageDao(contactMessageDaoConfig, this);
        mediaDetailDao = new MediaDetailDao(mediaDetailDaoConfig, this);
        msgStatusDao = new MsgStatusDao(msgStatusDaoConfig, this);
        msgAttributesDao = new MsgAttributesDao(msgAttributesDaoConfig, this);
        recentDao = new RecentDao(recentDaoConfig, this);
        tempMessageDao = new TempMessageDao(tempMessageDaoConfig, this);
        offlineReceiptDao = new OfflineReceiptDao(offlineReceiptDaoConfig, this);
        webLoginDao = new WebLoginDao(webLoginDaoConfig, this);
        callLogsDao = new CallLogsDao(callLogsDaoConfig, this);
        offlineActionDao = new OfflineActionDao(offlineActionDaoConfig, this);
        backupDao = new BackupDao(backupDaoConfig, this);
        chatTagDao = new ChatTagDao(chatTagDaoConfig, this);
        availableFeaturesDao = new AvailableFeaturesDao(availableFeaturesDaoConfig, this);
        replyMessageDao = new ReplyParentMessageDao(replyMessageDaoConfig, this);
        meetingMessageDao = new MeetingMessageDao(meetingMessageDaoConfig, this);
        busyStatusDao = new BusyStatusDao(busyStatusDaoConfig, this);
        editMessageDao = new EditMessageDao(editMessageDaoConfig, this);
        muteStatusDao = new MuteStatusDao(muteStatusDaoConfig, this);

        // Third pass: maps each entity class to its DAO so the session's generic calls such as
        // insert(entity) find the DAO by the entity's class. An entity class with no entry here
        // makes those calls fail with a DaoException. Several entity classes are named differently
        // from their DAOs, as the lines below show.
        registerDao(Vcard.class, vcardDao);
        registerDao(Roster.class, rosterDao);
        registerDao(GroupUser.class, groupUserDao);
        registerDao(Status.class, statusDao);
        registerDao(Message.class, messageDao);
        registerDao(MessageDetail.class, messageDetailDao);
        registerDao(LocationMessage.class, locationMessageDao);
        registerDao(ContactMessage.class, contactMessageDao);
        registerDao(MediaDetail.class, mediaDetailDao);
        registerDao(MsgStatus.class, msgStatusDao);
        // MessageAttributes objects go to msgAttributesDao, so generic calls with a
        // MessageAttributes land there.
        registerDao(MessageAttributes.class, msgAttributesDao);
        registerDao(Recent.class, recentDao);
        registerDao(TempMessage.class, tempMessageDao);
        registerDao(OfflineReceipt.class, offlineReceiptDao);
        registerDao(WebLogin.class, webLoginDao);
        registerDao(CallLogs.class, callLogsDao);
        registerDao(OfflineAction.class, offlineActionDao);
        registerDao(Backup.class, backupDao);
        // ChatTagModel, not a class named after the DAO, is the key for chatTagDao.
        registerDao(ChatTagModel.class, chatTagDao);
        registerDao(AvailableFeatures.class, availableFeaturesDao);
        registerDao(ReplyParentMessage.class, replyMessageDao);
        registerDao(MeetingMessage.class, meetingMessageDao);
        // BusyStatusModel is the key for busyStatusDao; MuteStatusModel below follows the same
        // pattern for muteStatusDao.
        registerDao(BusyStatusModel.class, busyStatusDao);
        registerDao(EditMessage.class, editMessageDao);
        registerDao(MuteStatusModel.class, muteStatusDao);
    }

    /**
     * Empties every DAO's identity scope, so entities are read from the database again.
     */
    public void clear() {
        // Goes through the same 25 configs the constructor prepared; a table left out here would
        // keep handing back its cached objects after clear(). Objects callers already hold are not
        // touched; only the session's cache is dropped, so the next load builds fresh objects from
        // the database.
        vcardDaoConfig.getIdentityScope().clear();
        rosterDaoConfig.getIdentityScope().clear();
        groupUserDaoConfig.getIdentityScope().clear();
        statusDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        messageDetailDaoConfig.getIdentityScope().clear();
        locationMessageDaoConfig.getIdentityScope().clear();
        contactMessageDaoConfig.getIdentityScope().clear();
        mediaDetailDaoConfig.getIdentityScope().clear();
        msgStatusDaoConfig.getIdentityScope().clear();
        msgAttributesDaoConfig.getIdentityScope().clear();
        recentDaoConfig.getIdentityScope().clear();
        tempMessageDaoConfig.getIdentityScope().clear();
        offlineReceiptDaoConfig.getIdentityScope().clear();
        webLoginDaoConfig.getIdentityScope().clear();
        callLogsDaoConfig.getIdentityScope().clear();
        offlineActionDaoConfig.getIdentityScope().clear();
        backupDaoConfig.getIdentityScope().clear();
        chatTagDaoConfig.getIdentityScope().clear();
        availableFeaturesDaoConfig.getIdentityScope().clear();
        replyMessageDaoConfig.getIdentityScope().clear();
        meetingMessageDaoConfig.getIdentityScope().clear();
        busyStatusDaoConfig.getIdentityScope().clear();
        editMessageDaoConfig.getIdentityScope().clear();
        muteStatusDaoConfig.getIdentityScope().clear();
    }

    /**
     * Getters return the DAO built in the constructor and never create a new one, so state a DAO
     * keeps, such as its identity scope, is shared by every caller of this session.
     */
    public VcardDao getVcardDao() {
        return vcardDao;
    }

    public RosterDao getRosterDao() {
        return rosterDao;
    }

    public GroupUserDao getGroupUserDao() {
        return groupUserDao;
    }

    public StatusDao getStatusDao() {
        return statusDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MessageDetailDao getMessageDetailDao() {
        return messageDetailDao;
    }

    public LocationMessageDao getLocationMessageDao() {
        return locationMessageDao;
    }

    public ContactMessageDao getContactMessageDao() {
        return contactMessageDao;
    }

    public MediaDetailDao getMediaDetailDao() {
        return mediaDetailDao;
    }

    public MsgStatusDao getMsgStatusDao() {
        return msgStatusDao;
    }

    public MsgAttributesDao getMsgAttributesDao() {
        return msgAttributesDao;
    }

    public RecentDao getRecentDao() {
        return recentDao;
    }

    public TempMessageDao getTempMessageDao() {
        return tempMessageDao;
    }

    public OfflineReceiptDao getOfflineReceiptDao() {
        return offlineReceiptDao;
    }

    public WebLoginDao getWebLoginDao() {
        return webLoginDao;
    }

    public CallLogsDao getCallLogsDao() {
        return callLogsDao;
    }

    public OfflineActionDao getOfflineActionDao() {
        return offlineActionDao;
    }

    public BackupDao getBackupDao() {
        return backupDao;
    }

    public ChatTagDao getChatTagDao() {
        return chatTagDao;
    }

    public AvailableFeaturesDao getAvailableFeaturesDao() {
        return availableFeaturesDao;
    }

    /**
     * Returns the ReplyParentMessageDao registered for ReplyParentMessage, despite the shorter
     * getter name.
     */
    public ReplyParentMessageDao getReplyMessageDao() {
        return replyMessageDao;
    }

    public MeetingMessageDao getMeetingMessageDao() {
        return meetingMessageDao;
    }

    public BusyStatusDao getBusyStatusDao() {
        return busyStatusDao;
    }

    public EditMessageDao getEditMessageDao() {
        return editMessageDao;
    }

    /**
     * Returns the single MuteStatusDao of this session, whose cached MuteStatusModel objects
     * clear() drops like those of every other table.
     */
    public MuteStatusDao getMuteStatusDao() {
        return muteStatusDao;
    }
}
