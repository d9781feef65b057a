/*
 * Extension helpers that map stored and network models onto the SDK's public types, plus small
 * helpers for backup file names and permission checks. Roster and UserListData are both turned
 * into ProfileDetails, and the latter consults the local roster table for mute and block state.
 * MessageDetail is flattened into a MessageBody whose nested contact, location, media and meet
 * parts are built only when present, with several empty or zero fields left out. Backup names are
 * built from the username stored in Prefs.
 */
package com.norroria

import com.norroria.api.ChatManager
import com.norroria.api.isAdminBlocked
import com.norroria.api.isBlocked
import com.norroria.api.isBlockedMe
import com.norroria.api.isGroupChat
import com.norroria.api.isUnknownContact
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.Roster
import com.norroria.flynetwork.model.userlist.UserListData
import com.norroria.helpers.ResourceHelper
import com.norroria.models.ContactBody
import com.norroria.models.LocationBody
import com.norroria.models.MediaBody
import com.norroria.models.MeetingMessageBody
import com.norroria.models.MessageBody

fun emptyString(): String = ""

/**
 * Extensions of [Roster]
 */
fun Roster.getProfileDetail(): ProfileDetails? {
    // Returns null when the roster has no vcard. Otherwise the profile fields come from the vcard,
    // and mute, block, group and contact state come from the roster itself.
    val vcard = this.vcard ?: return null
    val profileDetails = ProfileDetails()
    profileDetails.setJid(vcard.jid)
    profileDetails.setImage(vcard.image)
    profileDetails.setImagePrivacyFlag(vcard.imagePrivacyFlag)
    profileDetails.setNickName(vcard.nickName ?: emptyStringFE())
    // The display name is the server user name, while the nick name comes from the vcard's own
    // nickName field.
    profileDetails.setName(vcard.serverUserName ?: emptyStringFE())
    profileDetails.setEmail(vcard.email)
    profileDetails.setLastSeenPrivacyFlag(vcard.lastSeenPrivacyFlag)
    profileDetails.setMobileNumber(vcard.mobileNo)
    profileDetails.setMobileNUmberPrivacyFlag(vcard.mobileNumberPrivacyFlag)
    profileDetails.setMuted(this.isMute)
    profileDetails.setBlocked(this.isBlocked())
    profileDetails.setBlockedMe(this.isBlockedMe)
    profileDetails.setAdminBlocked(this.isAdminBlocked)
    profileDetails.setGroupProfile(this.isGroupChat())
    profileDetails.setItSavedContact(!this.isUnknownContact())
    profileDetails.setContactType(this.isActiveType)
    profileDetails.setGroupCreatedTime(vcard.createdAt ?: emptyStringFE())
    // Groups never expose a status text. Instead, the vcard status is compared with the localized
    // fly_offline string to flag offline mode.
    if (this.isGroupChat()) {
        profileDetails.status = emptyStringFE()
        profileDetails.isGroupInOfflineMode =
            vcard.status == ResourceHelper.getString(R.string.fly_offline)
    } else profileDetails.status = vcard.status
    return profileDetails
}



/**
 * Extensions of [UserListData]
 */

fun UserListData.getProfileDetail(): ProfileDetails {
    val profileDetails = ProfileDetails()
    // A null userId becomes an empty string before the jid is built, and the same id is the second
    // argument to every decryptProfileString call below.
    val jid = FlyUtils.getJid(this.userId ?: emptyString())
    // The roster may be null for users not stored locally, in which case the mute and block flags
    // default to false.
    val roster = FlyDatabaseManager.ROSTER.getRoster(jid)
    profileDetails.setJid(jid)
    profileDetails.setImage(this.image ?: emptyString())
    profileDetails.setThumbImage(this.thumbImage ?: emptyString())
    profileDetails.setNickName(FlyUtils.decryptProfileString(this.nickName ?: emptyString() , this.userId ?: emptyString()))
    // Name is also decrypted from nickName, so name and nick name always match for this source.
    profileDetails.setName(FlyUtils.decryptProfileString(this.nickName ?: emptyString() ,this.userId ?: emptyString()))
    profileDetails.setEmail(FlyUtils.decryptProfileString(this.email ?: emptyString() ,this.userId ?: emptyString()))
    profileDetails.setMobileNumber(FlyUtils.decryptProfileString(this.mobileNumber ?: emptyString() ,this.userId ?: emptyString()))
    profileDetails.status = this.status ?: emptyString()
    profileDetails.setImagePrivacyFlag(emptyStringFE())
    profileDetails.setLastSeenPrivacyFlag(emptyStringFE())
    profileDetails.setMobileNUmberPrivacyFlag(emptyStringFE())
    profileDetails.setMuted(roster?.isMute ?: false)
    profileDetails.setBlocked(roster?.isBlocked() ?: false)
    profileDetails.setBlockedMe(roster?.isBlockedMe ?: false)
    // Only the value 1 counts as blocked; null or any other number gives false.
    profileDetails.setAdminBlocked(this.isAdminBlocked != null && this.isAdminBlocked == 1)
    profileDetails.setGroupProfile(false)
    profileDetails.setItSavedContact(false)
    profileDetails.setContactType("live_contact")
    profileDetails.setGroupCreatedTime(emptyStringFE())
    return profileDetails
}

fun MessageDetail.convertMessageBodyModel(): MessageBody {
    val messageBody = MessageBody()
    // The DAO session is attached first, before contact, location, media and meet are read from
    // this entity.
    this.setDaoSession(ChatManager.getDaoSession())
    // Null or blank text leaves messageBody.message at its default rather than copying whitespace.
    if (this.message != null && !this.message.isBlank()) {
        messageBody.message = this.message
    }
    messageBody.message_type = this.messageType
    messageBody.replyTo = this.replyTo
    messageBody.mentionedUsersIds = this.mentionedUsersIds
    // The nick name is taken from Prefs, not from this message.
    messageBody.nickName = Prefs.getString("profile_name")
    if (this.contact != null) {
        val contactBody = ContactBody()
        contactBody.name = this.contact.name
        contactBody.active_status = this.contact.activeStatus
        contactBody.phone_number = this.contact.phoneNumber
        messageBody.contact = contactBody
    }
    if (this.location != null) {
        val locationBody = LocationBody()
        locationBody.latitude = this.location.latitude
        locationBody.longitude = this.location.longitude
        val address = this.location.address
        locationBody.address = address
        messageBody.location = locationBody
    }
    val media = this.media
    if (media != null) {
        val mediaBody = MediaBody()
        mediaBody.file_key = media.fileKey
        // Zero heights and widths are skipped so the body keeps its own defaults, while the web
        // dimensions are copied even when zero.
        if (media.androidHeight != 0) {
            mediaBody.androidHeight = media.androidHeight
        }
        if (media.androidWidth != 0) {
            mediaBody.androidWidth = media.androidWidth
        }
        mediaBody.webHeight = media.webHeight
        mediaBody.webWidth = media.webWidth
        if (media.audioType != null && !media.audioType.isBlank()) {
            mediaBody.audioType = media.audioType
        }
        if (media.caption != null && !media.caption.isBlank()) {
            mediaBody.caption = media.caption
        }
        // Only an exact 0 is dropped: null is copied as null and 1500 is copied as 1500.
        if (media.duration == null || media.duration != 0L) {
            mediaBody.duration = media.duration
        }
        if (media.fileName != null && !media.fileName.isBlank()) {
            mediaBody.fileName = media.fileName
        }
        mediaBody.file_size = media.fileSize
        if (media.fileType != null && !media.fileType.isBlank()) {
            mediaBody.file_type = media.fileType
        }
        mediaBody.file_url = media.fileUrl
        // The local path is never sent, and a missing thumbnail becomes an empty string.
        mediaBody.local_path = ""
        mediaBody.thumb_image = media.thumbImage ?: ""
        mediaBody.isLargeFile = (media.isLargeFile)
        messageBody.media = mediaBody
    }
    if (this.meet != null) {
        val meet = MeetingMessageBody()
        meet.title = this.meet.meetTitle
        meet.link = this.meet.meetLink
        meet.scheduledDateTime = this.meet.meetScheduledDateTime
        messageBody.meet = meet
    }
    return messageBody
}

/**
 * For username "u1" this gives "Backup_u1.crypto7". The text backup is "Backup_u1.txt" and the
 * identifier is "NorroRia_u1".
 */
internal fun getEncryptedBackupFileName(): String = "${getAppNameWithUserName()}.crypto7"

/**
 * Concatenates whatever Prefs returns for "username", so all three backup names and the identifier
 * share that value.
 */
internal fun getAppNameWithUserName(): String = "Backup_" + Prefs.getString("username")

internal fun getNameForBackUp(): String = getAppNameWithUserName() + ".txt"

internal fun getBackupIdentifierWithUserName(): String =
    "NorroRia_${Prefs.getString("username")}"

/**
 * Stops at the first permission CoreUtils reports as not granted. With no arguments the loop does
 * nothing and the result is true.
 */
fun getPermissionStatus(vararg permissions: String): Boolean {
    permissions.forEach {
        if (!CoreUtils.getPermissionStatus(it))
            return false
    }
    return true
}
