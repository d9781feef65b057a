package com.norroria.api.contacts

import com.norroria.FlyExtensions

import android.content.Intent
import android.net.Uri

import androidx.annotation.WorkerThread

import com.norroria.AppUtils
import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addMessage
import com.norroria.emptyStringFE
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.GroupManager
import com.norroria.api.isAdminBlocked
import com.norroria.api.isBlocked
import com.norroria.api.isBlockedMe
import com.norroria.api.isGroupChat
import com.norroria.api.isUnknownContact
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flynetwork.model.contactus.ContactUsRequest
import com.norroria.flynetwork.model.profile.Data
import com.norroria.helpers.ResourceHelper
import com.norroria.service.UserOperations
import com.norroria.utils.ImageCompressor
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.Profile

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.util.regex.Pattern

import org.jxmpp.jid.util.JidUtil

/**
 * It is Contact manager class which deals contains the methods of profile and unknown contacts management.
 */
object ContactManager {

    /**
     * Used by the GlobalScope launches in the last-seen methods, so an exception thrown there is
     * logged here instead of going to the thread's default handler.
     */
    internal val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        println("Coroutine Exception ContactManager :  ${Unit}")
    }

    /**
     * This method is used to get the one to one and group profile details.
     *
     * @param jid get imageUrl, statusDetails, display name.
     * @param saveAsFriend add this jid to friend list after get user profile from server.
     * @param fetchFromServer get profile from server instead of database.
     * @param flyCallback informs the status of getting the user profile.
     */
    @JvmStatic
    @JvmOverloads
    fun getUserProfile(jid: String, fetchFromServer: Boolean,
                       saveAsFriend : Boolean = false,
                       flyCallback: FlyCallback) {
        LogMessage.d(GroupManager.TAG, "#chat getUserProfile jid => $jid")
        val map = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
            // Thrown rather than reported directly, so the catch below sends it through the
            // callback with code 803.
            if (!ContactManager.isValidJid(jid)) {
                FlyExtensions.addMessage(map, ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid))
                throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_invalid_jid),
                        803)
            }

            // The server path needs internet (a FlyException caught below) and an XMPP connection.
            // The result arrives later through UserProfileStanzaListener, which reads the local
            // store after the server answers.
            if (fetchFromServer) {
                FlyCore.throwNoInternetException()
                if (!ChatManager.checkXmppConnectivity()) {
                    FlyExtensions.addMessage(map, ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
                    flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected),
                            900), map)
                    return
                }

                // Runs the stanza request on the IO dispatcher, so getUserProfile returns before
                // the request completes.
                GlobalScope.launch(Dispatchers.IO) {
                    FlyXMPP.getXMPPController().getProfile(jid, saveAsFriend,
                            UserProfileStanzaListener(jid, map, flyCallback))
                }
            } else {
                // The own jid is served from stored preferences, not the roster. Any other jid
                // needs a roster row with a vcard, or code 807 is reported.
                val profileDetails: ProfileDetails? = if (Prefs.getUserJID() == jid) {
                    ContactManager.myProfileData
                } else {
                    ContactManager.getProfileDetails(jid)
                }
                if (profileDetails != null) {
                    FlyExtensions.addData(map, profileDetails)
                    flyCallback.flyResponse(true, null, map)
                } else {
                    val profileData = ChatManager.applicationContext.getString(R.string.fly_error_profile_date_not_available)
                    FlyExtensions.addMessage(map, profileData)
                    flyCallback.flyResponse(false, FlyException(profileData, 807), map)
                }
            }
        } catch (exception: FlyException) {
            // A FlyException without a message still puts an empty string in the map.
            FlyExtensions.addMessage(map, exception.message ?: "")
            flyCallback.flyResponse(false, exception, map)
        }
    }

    /*
     * Decrypt give user profile details
     */
    private fun decryptProfile(profile: Profile) : Profile {
        val decryptedProfile = Profile()
        // Null or empty names and email skip decryption and become "", so the returned fields are
        // never null.
        decryptedProfile.name = if (!profile.name.isNullOrEmpty()) FlyUtils.decryptProfileString(profile.name) else ""
        decryptedProfile.nickName = if (!profile.nickName.isNullOrEmpty()) FlyUtils.decryptProfileString(profile.nickName) else ""
        decryptedProfile.status = FlyUtils.returnEmptyStringIfNull(profile.status)
        decryptedProfile.image = FlyUtils.returnEmptyStringIfNull(profile.image)
        decryptedProfile.thumbImage = FlyUtils.returnEmptyStringIfNull(profile.thumbImage)
        decryptedProfile.mobileNumber = FlyUtils.decryptProfileString(profile.mobileNumber)
        decryptedProfile.email = if (!profile.email.isNullOrEmpty()) FlyUtils.decryptProfileString(profile.email) else ""
        return decryptedProfile
    }

    /*
     * Encrypt give user profile details
     */
    private fun encryptProfile(profile: Profile): Profile {
        val encryptProfile = Profile()
        encryptProfile.name = if (!profile.name.isNullOrEmpty()) FlyUtils.encryptProfileString(profile.name) else ""
        // When nickName is null, name is encrypted in its place.
        encryptProfile.nickName = if (!profile.nickName.isNullOrEmpty()) FlyUtils.encryptProfileString(profile.nickName?:profile.name) else
            if(!profile.name.isNullOrEmpty()) FlyUtils.encryptProfileString((profile.nickName?:profile.name)) else ""
        encryptProfile.status = FlyUtils.returnEmptyStringIfNull(profile.status)
        encryptProfile.image = FlyUtils.returnEmptyStringIfNull(profile.image)
        encryptProfile.thumbImage = FlyUtils.returnEmptyStringIfNull(profile.thumbImage)
        encryptProfile.mobileNumber = FlyUtils.encryptProfileString(profile.mobileNumber)
        encryptProfile.email = if (!profile.email.isNullOrEmpty()) FlyUtils.encryptProfileString(profile.email) else ""
        return encryptProfile
    }

    /**
     * Get display name from roster based on config key, If key is trail than return serverUserName
     * else return Nick Name (server is admin or not)
     */
    @JvmStatic
    fun getDisplayName(jid: String): String {
        LogMessage.v(TAG, "#chat getDisplayName() jid: $jid")
        var displayName = ""
        // An invalid jid yields an empty name.
        if (!ContactManager.isValidJid(jid)) {
            return displayName
        }
        val adminJid = SharedPreferenceManager.instance.getString("adminUser")
        val roster = FlyDatabaseManager.ROSTER.getRoster(jid)
        val isTrail = ChatManager.isTrailLicenceKey()
        // Trial licence keys show serverUserName, others show nickName. For the admin jid no
        // fallback to the jid's id part is applied.
        displayName = if (jid.equals(adminJid, true) && roster?.vcard != null) {
            if (isTrail) roster.vcard.serverUserName else roster.vcard.nickName
        } else if (roster?.vcard != null) {
            // Other jids fall back to the id part of the jid when the chosen name is missing.
            if (isTrail) roster.vcard.serverUserName ?: FlyUtils.getIdFromJid(jid)
                    else roster.vcard.nickName ?: FlyUtils.getIdFromJid(jid)
        } else {
            FlyUtils.getIdFromJid(jid)
        }
        return displayName
    }

    /*
     * this method used to get my profile
     */
    @JvmStatic
    val myProfileData: ProfileDetails
        get() {
            // Built fresh on every access from preferences. Block, mute and privacy fields keep
            // their ProfileDetails defaults.
            val profile = ContactManager.myProfileFromPreference
            val profileDetails = ProfileDetails()
            profileDetails.jid = Prefs.getUserJID()
            profileDetails.image = profile.image
            profileDetails.thumbImage = profile.thumbImage
            profileDetails.nickName = profile.nickName
            profileDetails.name = profile.name
            profileDetails.email = profile.email
            profileDetails.status = profile.status
            profileDetails.mobileNumber = profile.mobileNumber
            return profileDetails
        }

    /*
     * Returns the profile details of the given jid from the local roster, or null when not available.
     */
    @JvmStatic
    fun getProfileDetails(jid: String): ProfileDetails? {
        // Returns null for an invalid jid, a missing roster row or a roster row without a vcard.
        if (!isValidJid(jid)) { // Invalid jid so, returning null
            return null
        }
        if (Prefs.getUserJID() == jid) {
            return myProfileData
        }
        val roster = FlyDatabaseManager.ROSTER.getRoster(jid) ?: return null
        val vcard = roster.vcard ?: return null
        val profileDetails = ProfileDetails()
        profileDetails.jid = vcard.jid
        profileDetails.image = vcard.image
        profileDetails.thumbImage = vcard.thumbImage
        profileDetails.imagePrivacyFlag = vcard.imagePrivacyFlag
        profileDetails.nickName = vcard.nickName ?: emptyStringFE()
        // name is the server user name; nickName is the locally held nick name. Both become empty
        // strings when missing.
        profileDetails.name = vcard.serverUserName ?: emptyStringFE()
        profileDetails.email = vcard.email
        profileDetails.lastSeenPrivacyFlag = vcard.lastSeenPrivacyFlag
        profileDetails.mobileNumber = vcard.mobileNo
        profileDetails.mobileNUmberPrivacyFlag = vcard.mobileNumberPrivacyFlag
        profileDetails.isMuted = roster.isMute
        profileDetails.isBlocked = roster.isBlocked()
        profileDetails.isBlockedMe = roster.isBlockedMe
        profileDetails.isAdminBlocked = roster.isAdminBlocked
        profileDetails.isGroupProfile = roster.isGroupChat()
        profileDetails.isItSavedContact = !roster.isUnknownContact()
        profileDetails.contactType = roster.isActiveType
        profileDetails.groupCreatedTime = vcard.createdAt ?: emptyStringFE()

        profileDetails.accessMode = roster.accessMode
        profileDetails.messageMode = roster.messageMode
        profileDetails.history = roster.history
        profileDetails.description = roster.description
        profileDetails.customFeatures = roster.customFeatures
        profileDetails.channelStatus = roster.channelStatus
        profileDetails.inviteUri = roster.inviteUri

        // Groups carry no status text. A vcard status equal to the localized "offline" string
        // marks the group as in offline mode.
        if (roster.isGroupChat()) {
            profileDetails.status = emptyStringFE()
            profileDetails.isGroupInOfflineMode = vcard.status == ResourceHelper.getString(R.string.fly_offline)
        } else {
            profileDetails.status = vcard.status
        }
        return profileDetails
    }

    /**
     * Fetches the last seen time of the given registered user and informs it through the listener.
     */
    /**
     * Asks the server for the user's last activity (XEP-0012): the seconds since the user was last
     * online, "0" while online.
     */
    private fun fetchLastSeen(jid: String, lastSeenListener: LastSeenListener) {
        val lastActivity = FlyXMPP.getLastActivity(jid)
        if (lastActivity != null) {
            lastSeenListener.onSuccess(lastActivity.idleTime.toString())
        } else {
            lastSeenListener.onFailure(ChatManager.applicationContext.getString(R.string.fly_error_iq_error_response))
        }
    }

    @JvmStatic
    fun getRegisteredUserLastSeenTime(jid: String, lastSeenListener: LastSeenListener) {
        LogMessage.d(TAG, "#chat getUserLastSeenTime() jid: $jid")
        // All failures are reported synchronously on the caller's thread, and only the success
        // path runs in a coroutine. Unlike getUserLastSeenTime, no licence check is made here.
        if (!ContactManager.isValidJid(jid)) {
            lastSeenListener.onFailure(ChatManager.applicationContext.getString(R.string.fly_jid_not_valid))
            return
        }
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            lastSeenListener.onFailure(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
        } else {
            if (!FlyXMPP.isConnected()) {
                lastSeenListener.onFailure(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
            } else {
                GlobalScope.launch(exceptionHandler) {
                    fetchLastSeen(jid, lastSeenListener)
                }
            }
        }
    }

    /**
     * Fetches the last seen time of the given user and informs it through the listener.
     */
    @JvmStatic
    @JvmOverloads
    fun getUserLastSeenTime(jid: String, lastSeenListener: LastSeenListener) {
        LogMessage.d(TAG, "#chat getUserLastSeenTime() jid: $jid")
        try {
            // A licence problem is reported through onFailure instead of being thrown to the
            // caller.
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (e: FlyException) {
            lastSeenListener.onFailure(e.message.toString())
            return
        }
        if (!ContactManager.isValidJid(jid)) {
            lastSeenListener.onFailure(ChatManager.applicationContext.getString(R.string.fly_jid_not_valid))
            return
        }
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            lastSeenListener.onFailure(ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message))
        } else {
            if (!FlyXMPP.isConnected()) {
                lastSeenListener.onFailure(ChatManager.applicationContext.getString(R.string.fly_chat_server_not_connected))
            } else {
                GlobalScope.launch(exceptionHandler) {
                    fetchLastSeen(jid, lastSeenListener)
                }
            }
        }
    }

    /**
     * A user can insert a profile details
     */
    @JvmStatic
    fun insertProfile(profileDetails: ProfileDetails) {
        LogMessage.v(TAG, "#chat insertProfile() jid: " + profileDetails.jid)
        UserOperations.updateUserProfileDetails(profileDetails)
    }

    /*
     * Opens the SMS app to invite the given mobile number with the given message.
     */
    @JvmStatic
    @Throws(FlyException::class)
    fun inviteUserViaSMS(mobileNumber: String, message: String) {
        val context = ChatManager.applicationContext
        // An empty number throws code 803 instead of opening the SMS app.
        if (mobileNumber.isNotEmpty()) {
            val smsUri = Uri.parse("smsto:" + mobileNumber)
            val inviteIntent = Intent(Intent.ACTION_SENDTO, smsUri)
            inviteIntent.putExtra("sms_body", message)
            // Needed because the activity is started from the application context rather than from
            // an activity.
            inviteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(inviteIntent)
        } else {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_mobile_number_empty),
                    803)
        }
    }

    /**
     * Validates the specified jid as an entity bare jid.
     */
    @JvmStatic
    fun isValidJid(jid: String): Boolean {
        // Any exception from validation counts as invalid. A valid jid needs a local part and a
        // domain, as in user@host.
        try {
            JidUtil.validateEntityBareJid(jid)
        } catch (e: Exception) {
            LogMessage.e(TAG, "isValidJid: " + e.message)
            return false
        }
        return true
    }

    /*
     * Remove Profile Image
     */
    @JvmStatic
    fun removeProfileImage(flyCallback: FlyCallback) {
        val map = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            FlyExtensions.addMessage(map,exception.message?:"")
            flyCallback.flyResponse(false, exception, map)
            return
        }
        FlyNetwork.removeProfilePicture(flyCallback)
    }

    /**
     * Find and return the list of user, group and broadcast with the name or nick name that matches given search term.
     *
     * @param searchTerm Search term to be matched.
     * @return the list of user, group and broadcast information.
     * @throws FlyException if any error occurs.
     */
    @JvmStatic
    @Throws(FlyException::class)
    fun searchContact(searchTerm: String): List<ProfileDetails> {
        LogMessage.v(TAG, "#chat #profile searchContact() searchTerm: $searchTerm ")

        // An empty term throws code 803 rather than matching every contact.
        if (searchTerm.isEmpty()) {
            throw FlyException(ChatManager.applicationContext.getString(R.string.fly_error_search_term_cannot_be_empty), 803)
        }

        val profileDetailsList = ArrayList<ProfileDetails>()

        // Matches whose profile cannot be built from the roster are dropped from the result.
        FlyDatabaseManager.VCARD.searchContact(searchTerm).forEach {
            val profileDetails = ContactManager.getProfileDetails(it.jid)
            if (profileDetails != null) {
                profileDetailsList.add(profileDetails)
            }
        }

        return profileDetailsList
    }

    /**
     * Send contact us information to the server.
     *
     * @param title       Title of the issue.
     * @param description Description of the issue.
     * @param flyCallback     [FlyCallback] implementing callback to UI layer.
     */
    @JvmStatic
    fun sendContactUsInfo(title: String, description: String, flyCallback: FlyCallback) {
        val map = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            FlyExtensions.addMessage(map,exception.message?:"")
            flyCallback.flyResponse(false, exception, map)
            return
        }
        // The network check comes after the licence check and before title validation. An empty
        // description is accepted.
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            val noInternet = ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message)
            FlyExtensions.addMessage(map, noInternet)
            flyCallback.flyResponse(false, FlyException(noInternet, 800), map)
            return
        }
        if (title.isEmpty()) {
            val message = ChatManager.applicationContext.getString(R.string.fly_title_empty)
            FlyExtensions.addMessage(map, message)
            flyCallback.flyResponse(false, FlyException(message, 803), map)
            return
        }
        // Only the success flag and exception are passed on; the server's response data is
        // replaced by the local map.
        FlyNetwork.sendContactUsInfo(ContactUsRequest(title, description)) { isSuccess, throwable, _ ->
            flyCallback.flyResponse(isSuccess, throwable, map)
        }
    }

    /**
     * Update the user details to the server.
     *
     * @param profile  profile details are used to update in server.
     * @param flyCallback [FlyCallback] implementing callback to UI layer.
     */
    @JvmStatic
    fun updateMyProfile(profile: Profile, flyCallback: FlyCallback) {
        val map = HashMap<String, Any>()
        try {
            FlyCore.licenceKeyNotConfiguredAndNotRegisteredException()
        } catch (exception: FlyException) {
            FlyExtensions.addMessage(map,exception.message?:"")
            flyCallback.flyResponse(false, exception, map)
            return
        }
        if (!AppUtils.isNetConnected(ChatManager.applicationContext)) {
            val networkMessage = ChatManager.applicationContext.getString(R.string.fly_no_internet_toast_message)
            FlyExtensions.addMessage(map, networkMessage)
            flyCallback.flyResponse(false, FlyException(networkMessage, 800), map)
            return
        }
        // Checks run in order: licence, network (800), empty name (803), then status length and
        // email.
        if (profile.name.isNullOrEmpty()) {
            val name = ChatManager.applicationContext.getString(R.string.fly_name_cannot_be_empty)
            FlyExtensions.addMessage(map, name)
            flyCallback.flyResponse(false, FlyException(name, 803), map)
            return
        }
        // Status is limited to 140 as measured by getLengthWithEmoji; longer status gets code 799.
        if (!profile.status.isNullOrEmpty() && FlyCore.getLengthWithEmoji(profile.status) > 140) {
            val status = ChatManager.applicationContext.getString(R.string.fly_status_cannot_be_empty)
            FlyExtensions.addMessage(map, status)
            flyCallback.flyResponse(false, FlyException(status, 799), map)
            return
        }

        if (!profile.email.isNullOrEmpty() && !Pattern.compile("^[_A-Za-z0-9-%+\$!&#\\+]+(\\.[_A-Za-z0-9-%+\$!&#\\+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,6})\$").matcher(profile.email).matches()) {
            val invalidEmail = ChatManager.applicationContext.getString(R.string.fly_invalid_email)
            FlyExtensions.addMessage(map, invalidEmail)
            flyCallback.flyResponse(false, FlyException(invalidEmail, 799), map)
            return
        }

        // An empty status keeps the stored one, so a profile update does not clear it.
        if (profile.status.isNullOrEmpty()) {
            profile.status = Prefs.getString("user_status")
        }
        // A path under "/storage/emulated/" is treated as a local file and uploaded before the
        // profile is sent, with the upload's file token as its image. Any other value is sent as
        // it is.
        if (!profile.image.isNullOrEmpty() && profile.image.contains("/storage/emulated/")) {
            val imageFile = File(profile.image)
            if (imageFile.exists()) {
                FlyNetwork.uploadProfilePicture(imageFile) { isSuccess, throwable, data ->
                    if (isSuccess) {
                        profile.image = (data["data"] as? Data)?.fileToken ?: emptyStringFE()
                        sendMyProfileData(profile, flyCallback)
                    } else {
                        flyCallback.flyResponse(false, throwable, map)
                    }
                }
            } else {
                // A missing local file clears the image, so the profile is sent without a picture
                // instead of failing.
                profile.image = emptyStringFE()
                sendMyProfileData(profile, flyCallback)
            }
        } else {
            sendMyProfileData(profile, flyCallback)
        }
    }

    /*
     * Builds the current user's profile from the stored preferences.
     */
    internal val myProfileFromPreference: Profile
        get() {
            val profile = Profile()
            // Name and nickName both come from the "profile_name" preference.
            profile.name = Prefs.getString("profile_name")
            profile.nickName = Prefs.getString("profile_name")
            profile.mobileNumber = Prefs.getString("mobile_number")
            profile.image = Prefs.getString("profile_image")
            profile.thumbImage = Prefs.getString("profile_thumb_image")
            profile.email = Prefs.getString("email")
            profile.status = Prefs.getString("user_status")
            return profile
        }

    /*
     * Get the profile as a live user
     */
    @WorkerThread
    fun getProfileAsLiveUser(userJid: String) {
        LogMessage.v(TAG, "#chat getProfileAsLiveUser() jid: $userJid")
        if (isValidJid(userJid)) {
            // Requests the profile and saves it as a friend. With no listener, the outcome is not
            // reported.
            FlyXMPP.getXMPPController().getProfile(userJid, true, null)
        }
    }

    /*
     * Requests the roster from the server.
     */
    @WorkerThread
    fun getRoster() {
        LogMessage.v(TAG, "#chat getRoster()")
        FlyXMPP.getXMPPController().getRoster(null)
    }

    /*
     * get the profile as unknown contact
     */
    @WorkerThread
    fun getUnknownProfile(userJid: String) {
        LogMessage.v(TAG, "#chat getUnknownProfile() jid: $userJid")
        if (isValidJid(userJid)) {
            // Same request as getProfileAsLiveUser, but without saving as a friend.
            FlyXMPP.getXMPPController().getProfile(userJid, false, null)
        }
    }

    /**
     * Sends the given profile to the server, or stores it as an offline action when not connected.
     *
     * @param profile  profile details are used to update in server.
     * @param flyCallback [FlyCallback] implementing callback to UI layer.
     */
    internal fun sendMyProfileData(profile: Profile, flyCallback: FlyCallback) {
        // Encrypted once here. Name, nickName, mobileNumber and email go to the server and the
        // offline queue encrypted; status and image are copied unchanged.
        val encryptedProfile = encryptProfile(profile)
        val map = HashMap<String, Any>()
        // When not connected and authenticated, the update is queued as an offline action under
        // "com.contus.profile.update" and reported as success at once.
        if (!FlyXMPP.isConnectedAndAuthenticated()) {
            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineProfileUpdate("com.contus.profile.update",
                    encryptedProfile.name, encryptedProfile.nickName, encryptedProfile.status,
                    encryptedProfile.image, encryptedProfile.mobileNumber, encryptedProfile.email)
            FlyExtensions.addData(map, decryptProfile(encryptedProfile))
            FlyExtensions.addMessage(map, ChatManager.applicationContext.getString(R.string.fly_profile_updated_success))
            GlobalScope.launch(Dispatchers.Main) {
                flyCallback.flyResponse(true, null, map)
            }
            return
        }
        // Read before the update, so the roster notification goes out only on the first successful
        // update; the flag is set after it.
        val isProfileLogged = Prefs.getBoolean("is_profile_logged")
        FlyXMPP.getXMPPController().updateProfile(encryptedProfile, object : StanzaResponseListener {
            override fun onFailure(message: String) {
                /* A fail response occurs, return the fail response */
                GlobalScope.launch(Dispatchers.Main) {
                    FlyExtensions.addMessage(map, message)
                    flyCallback.flyResponse(false, null, map)
                }
            }

            override fun onSuccess(resultData: Any?) {
                /* Success response of updating profile, So update the profile details and send notification to rosters*/
                if (!isProfileLogged) {
                    FlyXMPP.getXMPPController().sendNotifyAllRosters(SharedPreferenceManager.instance.currentUserJid)
                }
                // Name, mobile number and email are stored decrypted. Status, image and thumbnail
                // are stored as sent, because encryptProfile leaves them unencrypted.
                Prefs.save("profile_name", FlyUtils.decryptProfileString(encryptedProfile.name))
                Prefs.save("user_status", encryptedProfile.status)
                Prefs.save("mobile_number", FlyUtils.decryptProfileString(encryptedProfile.mobileNumber))
                Prefs.save("profile_image", encryptedProfile.image)
                Prefs.save("profile_thumb_image", encryptedProfile.thumbImage)
                Prefs.save("email", if (!encryptedProfile.email.isNullOrEmpty()) FlyUtils.decryptProfileString(encryptedProfile.email) else "")
                Prefs.save("is_profile_logged", true)
                val decryptedProfile = decryptProfile(encryptedProfile)
                FlyExtensions.addData(map, decryptedProfile)
                FlyExtensions.addMessage(map, ChatManager.applicationContext.getString(R.string.fly_profile_updated_success))
                GlobalScope.launch(Dispatchers.Main) {
                    flyCallback.flyResponse(true, null, map)
                }
            }
        })
    }

    /*
     * Sends register success and notifies all rosters.
     */
    @WorkerThread
    fun sendNotifyAllRosters() {
        LogMessage.v(TAG, "#chat #contact sendNotifyAllRosters()")
        val instance = SharedPreferenceManager.instance
        // Register success is sent (to the user's own address) before notifying the rosters.
        FlyXMPP.getXMPPController().sendRegisterSuccess(instance.currentUserJid)
        FlyXMPP.getXMPPController().sendNotifyAllRosters(instance.currentUserJid)
    }

    /*
     * Update the status for ur profile details and get the callback
     */
    internal fun updateMyProfileStatus(myProfile: Profile, flyCallback: FlyCallback) {
        val encryptedProfile = encryptProfile(myProfile)
        val map = HashMap<String, Any>()
        // As in sendMyProfileData, an offline change is queued and reported as success at once;
        // here it goes under "com.contus.profile.status" and the status is also saved locally.
        if (!FlyXMPP.isConnectedAndAuthenticated()) {
            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineProfileUpdate("com.contus.profile.status",
                encryptedProfile.name, encryptedProfile.nickName, encryptedProfile.status,
                encryptedProfile.image, encryptedProfile.mobileNumber, encryptedProfile.email)
            Prefs.save("user_status", encryptedProfile.status)
            FlyExtensions.addData(map, decryptProfile(encryptedProfile))
            FlyExtensions.addMessage(map, ChatManager.applicationContext.getString(R.string.fly_profile_status_updated_success))
            GlobalScope.launch(Dispatchers.Main) {
                flyCallback.flyResponse(true, null, map)
            }
            return
        }
        FlyXMPP.getXMPPController().updateProfile(encryptedProfile, object : StanzaResponseListener {
            override fun onFailure(message: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    /*
                     * A fail response occurs, return the fail response
                     */
                    FlyExtensions.addMessage(map, message)
                    flyCallback.flyResponse(false, null, map)
                }
            }

            override fun onSuccess(resultData: Any?) { /* Success response of updating profile, So update the profile details  */
                Prefs.save("user_status", encryptedProfile.status)
                FlyExtensions.addData(map, decryptProfile(encryptedProfile))
                FlyExtensions.addMessage(map, ChatManager.applicationContext.getString(R.string.fly_profile_status_updated_success))
                GlobalScope.launch(Dispatchers.Main) {
                    flyCallback.flyResponse(true, null, map)
                }
            }
        }, true)
    }

    /**
     * Update the profile image to the server.
     *
     * @param profileImageFile file which contains profile image.
     * @param flyCallback         [FlyCallback] implementing callback to UI layer.
     * @param imageUrl url of an already uploaded image, used instead of the file when not empty.
     */
    @JvmStatic
    @JvmOverloads
    fun updateMyProfileImage(profileImageFile: File? = null, flyCallback: FlyCallback, imageUrl: String = "") {
        // A non-empty imageUrl takes precedence over the file. The own profile is first checked in
        // the local store (fetchFromServer is false); the stored profile is then sent with the new
        // url.
        if(imageUrl.isNotEmpty()) {
            val map = HashMap<String, Any>()
            getUserProfile(SharedPreferenceManager.instance.getString("sender_user_jid"), false) { isSuccess, throwable, _ ->
                if (isSuccess) {
                    val profile = myProfileFromPreference
                    profile.image = imageUrl
                    sendMyProfileData(profile, flyCallback)
                } else {
                    // A failed local lookup forwards its exception with an empty map.
                    flyCallback.flyResponse(false, throwable, map)
                }
            }
            return
        }else if (profileImageFile == null) {
            val map = HashMap<String, Any>()
            // Neither a file nor a url was given, so code 803 is reported.
            flyCallback.flyResponse(false, FlyException(ChatManager.applicationContext.getString(R.string.fly_error_file_not_available), null, 803), map)
            return
        }
        var compressedImageFile: File = profileImageFile
        // If resizing returns null, the original file is uploaded unchanged.
        ImageCompressor.resizeImageFile(compressedImageFile, ChatManager.applicationContext)?.run {
            compressedImageFile = this
        }
        FlyNetwork.uploadProfilePicture(compressedImageFile) { isSuccess, throwable, data ->
            flyCallback.flyResponse(isSuccess, throwable, data)
        }
    }


    /**
     * A callback to give the status of last seen time.
     */
    interface LastSeenListener {
        /**
         * this method informs the last seen time of the user.
         *
         * @param lastSeenTime last seen time
         */
        fun onSuccess(lastSeenTime: String)

        /**
         * this method informs errors occurred while fetching last seen time.
         *
         * @param message error in string format.
         */
        fun onFailure(message: String)
    }
}
