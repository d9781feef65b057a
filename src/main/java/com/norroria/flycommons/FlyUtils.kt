/*
 * Collects the shared helpers for a chat and calling SDK. These include string encryption and
 * decryption through CryptLib with keys and IVs read from Prefs, building JIDs from ids,
 * formatting phone numbers and times, and building JSON with one lazily created Gson. The
 * validate* methods each check one precondition and call flyErrorThrow, which throws the
 * FlyException that flyErrorException maps from an ErrorType. Callers must store the domain,
 * licence key, username and IV values in preferences before using the JID, crypto and validation
 * helpers.
 */
package com.norroria.flycommons

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.norroria.AppUtils
import com.norroria.R
import com.norroria.R.string
import com.norroria.TAG
import com.norroria.api.ChatManager
import com.norroria.api.contacts.ContactManager
import com.norroria.emptyStringFE
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.getString
import com.norroria.isPermissionAllowed
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.norroria.returnEmptyIfNull
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object FlyUtils {

    /**
     * Created on first access and then shared by anyToString, getGSONInstance and prettyPrint, so
     * every caller serializes with the same default Gson configuration.
     */
    val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun decryptString(encryptedText: String?,
        keyString: String?,
        ivKey: String
    ): String {
        return try {
            // The raw key string is passed through CryptLib.sha256 with 32 before use, so callers
            // pass the readable key and never the derived one.
            CryptLib().decrypt(encryptedText, CryptLib.sha256(keyString, 32), ivKey)
        } catch (e: Exception) {
            LogMessage.i(TAG, e.message)
            // Unlike the other decrypt helpers, a failure returns the input unchanged (or empty if
            // it was null), so text that was never encrypted passes through as-is.
            encryptedText ?: emptyStringFE()
        }
    }

    @JvmStatic
    fun decryptString(encryptedText: String?,
        keyString: String?
    ): String {
        return try {
            // Uses the shared "i_vector" IV from Prefs. If decryption throws, the result is an
            // empty string and not the input.
            CryptLib().decrypt(encryptedText, CryptLib.sha256(keyString, 32), Prefs.getString("i_vector"))
        } catch (e: Exception) {
            LogMessage.e(e)
            emptyStringFE()
        }
    }

    @JvmStatic
    fun encryptString(msg: String?, keyString: String?, ivKey: String): String {
        return try {
            CryptLib().encrypt(msg,CryptLib.sha256(keyString, 32), ivKey)
        } catch (e: Exception) {
            LogMessage.e(e)
            // On failure the plain message is returned (or empty for null), so a caller may get
            // unencrypted text back.
            msg.returnEmptyIfNull()
        }
    }

    @JvmStatic
    fun encryptString(msg: String?, keyString: String?): String {
        return try {
            CryptLib().encrypt(msg,CryptLib.sha256(keyString, 32), Prefs.getString("i_vector"))
        } catch (e: Exception) {
            LogMessage.e(e)
            // If encryption fails, this overload returns an empty string and not the message.
            emptyStringFE()
        }
    }

    @JvmStatic
    fun anyToString(@NonNull data: Any): String {
        return gson.toJson(data)
    }

    @JvmStatic
    fun decodedToken(): String {
        // The key is the stored username repeated three times and trimmed by keyText. The stored
        // authToken is decrypted with the shared IV, URL-decoded and trimmed. If decryption fails,
        // the empty result decodes to an empty token.
        val username = SharedPreferenceManager.instance.getString("username")
        val dynamicKey = keyText(username, 3)
        val authToken = SharedPreferenceManager.instance.getString("authToken")
        val token = getUtfDecodedText(decryptString(authToken, dynamicKey))
        return returnEmptyStringIfNull(token)
    }

    @JvmStatic
    fun buildJsonArray(objectList: List<String>): JsonArray {
        // Keeps the list order. An empty list gives an empty JsonArray.
        val array = JsonArray()
        objectList.forEach {
            array.add(it)
        }
        return array
    }

    @JvmStatic
    fun decryptData(encryptedText: String?): String {
        // The key is the licence key repeated three times. This is the same key and IV that
        // encryptData uses, so the two methods are inverses.
        val key = keyText(Prefs.getString("licenseKey"), 3)
        return try {
            CryptLib().decrypt(encryptedText, CryptLib.sha256(key, 32), Prefs.getString("i_vector"))
        } catch (e: Exception) {
            LogMessage.e(e)
            emptyStringFE()
        }
    }

    @JvmStatic
    fun decryptAPIString(encryptedText: String?, keyString: String): String {
        // The API helpers share this fixed IV, so encryptAPIString and decryptAPIString must be
        // used as a pair.
        val ivKey = "ddc0f15cc2c90fca"
        return decryptString(encryptedText ?: emptyStringFE(), keyString, ivKey)
    }

    @JvmStatic
    fun decryptProfileString(encryptedText: String?, keyString: String = Prefs.getString("username")): String {
        // Only the part of keyString before '@' is the key, and the IV is "profile_i_vector". The
        // plaintext is URL-decoded afterwards, which reverses the encoding done in
        // encryptProfileString.
        val text = decryptString(encryptedText ?: emptyStringFE(), getIdFromJid(keyString), Prefs.getString("profile_i_vector"))
        return getUtfDecodedText(text)
    }

    @JvmStatic
    fun encryptAPIString(msg: String?, keyString: String): String {
        val ivKey = "ddc0f15cc2c90fca"

        return encryptString(msg, keyString, ivKey)
    }

    @JvmStatic
    fun encryptData(msg: String?): String {
        val key = keyText(Prefs.getString("licenseKey"), 3)
        return try {
            CryptLib().encrypt(msg,CryptLib.sha256(key, 32), Prefs.getString("i_vector"))
        } catch (e: Exception) {
            LogMessage.e(e)
            emptyStringFE()
        }
    }

    @JvmStatic
    fun encryptProfileString(msg: String?, keyString: String = Prefs.getString("username")): String {
        val text = msg ?: emptyStringFE()
        val encodedData = try {
            // URLEncoder turns a space into '+' and a literal '+' into "%2B". Replacing '+' below
            // therefore only rewrites spaces, so "a b" becomes "a+b" and then "a%20b".
            URLEncoder.encode(text, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            LogMessage.e(e)
            null
        }
        // If encoding fails, the raw text is encrypted instead. The key is the id part of
        // keyString, and the profile IV matches the one decryptProfileString uses.
        return encryptString((encodedData ?: text).replace("+", "%20"), getIdFromJid(keyString), Prefs.getString("profile_i_vector"))
    }

    @JvmStatic
    @Throws(FlyException::class)
    internal fun flyErrorThrow(errorType: ErrorType) {
        // Always throws. It never returns normally, so validators can call it as their final step.
        throw flyErrorException(errorType)
    }

    @JvmStatic
    fun getCurrentTime() = (System.currentTimeMillis() * 1000).toString()

    @JvmStatic
    fun getEpochTime(msgTime: String?): String {
        // The input is read as "yyyy-MM-dd HH:mm:ss" in UTC. The date is then formatted and
        // reparsed in the device zone, and the resulting millisecond value is multiplied by 1000
        // to match the scale of getCurrentTime.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            // A null time is parsed as "", which throws ParseException and falls back to the
            // current time.
            val providedDate = simpleDateFormat.parse(msgTime ?: "")
            simpleDateFormat.timeZone = TimeZone.getDefault()
            val strProvidedDate = simpleDateFormat.format(providedDate)
            val epoch = simpleDateFormat.parse(strProvidedDate).time
            "${epoch * 1000}"
        } catch (e: ParseException) {
            LogMessage.e(e)
            getCurrentTime()
        }
    }

    @JvmStatic
    fun getFormattedPhoneNumber(@NonNull mobileNumber: String): String {
        if (mobileNumber.isNotEmpty()) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                // A '+' is prefixed, so the input must already start with the country code. The
                // region argument is null, so the country comes only from that prefix.
                val getNumber = phoneUtil.parse("+$mobileNumber", null)
                val countryCode = getNumber.countryCode
                var nationalFormat = phoneUtil.format(getNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                val number = mobileNumber.substring(0, 1)
                val format = nationalFormat.substring(0, 1)
                // The national format can add a trunk '0' that the input did not have. That zero
                // is dropped when the input's first digit differs, so the result is
                // "+<countryCode> <national number without the leading 0>".
                if (number != format && nationalFormat.startsWith("0")) {
                    nationalFormat = nationalFormat.substring(1)
                }
                return "+$countryCode $nationalFormat"
            } catch (e: NumberParseException) {
                LogMessage.e(e)
                // A number that cannot be parsed is returned unchanged. An empty input skips
                // parsing and yields "".
                return mobileNumber
            }
        }
        return ""
    }

    @JvmStatic
    fun getGSONInstance(): Gson {
        return gson
    }

    @JvmStatic
    fun getGroupJid(@NonNull groupId: String): String {
        // Checks run in this order: empty id, then forbidden characters, then the domain. The
        // first failure wins.
        if (groupId.isEmpty()) {
            throw FlyException(getString(string.fly_error_empty_group_id), 799)
        }
        // Rejects any id containing a double quote, &, ', /, :, <, > or @. Other characters,
        // including spaces, pass.
        val pattern = Pattern.compile("[\"&\'/:<>@]")
        val specialCharMatcher = pattern.matcher(groupId)
        if (specialCharMatcher.find()) {
            throw FlyException(getString(string.fly_error_unsupported_characters_found_in_id), 799)
        } else if (Constants.getDomain().isEmpty()) {
            LogMessage.e(TAG, "${getString(string.fly_error_chat_connection_details_not_found)}: 807")
            // Unlike getJid, a missing domain only logs an error here and returns the bare group
            // id.
            return groupId
        }
        return groupId + "@mix.${Constants.getDomain()}"
    }

    @JvmStatic
    fun getIdFromJid(@NonNull jid: String): String {
        // Only the text before the first '@' is kept. For example, "user1@D" gives "user1", and a
        // string without '@' is returned whole.
        val index = jid.indexOf('@')
        return if (index != -1) {
            jid.substring(0, index)
        } else {
            jid
        }
    }

    @JvmStatic
    fun getJid(@NonNull uniqueId: String): String {
        // Performs the same empty and character checks as getGroupJid, but a missing domain throws
        // with code 807 instead of returning the bare id.
        if (uniqueId.isEmpty()) {
            throw FlyException(getString(string.fly_error_empty_unique_id), 799)
        }
        val pattern = Pattern.compile("[\"&\'/:<>@]")
        val specialCharMatcher = pattern.matcher(uniqueId)
        if (specialCharMatcher.find()) {
            throw FlyException(getString(string.fly_error_unsupported_characters_found_in_id), 799)
        } else if (Constants.getDomain().isEmpty()) {
            throw FlyException(getString(string.fly_error_chat_connection_details_not_found), 807)
        }
        return uniqueId.toString() + "@${Constants.getDomain()}"
    }

    @JvmStatic
    fun getUtfDecodedText(text: String): String {
        return try {
            // URLDecoder turns '+' into a space and "%XX" escapes into bytes. A malformed escape
            // throws, and the catch then returns an empty string.
            val encodeText = URLDecoder.decode(text, "UTF-8")
            encodeText
        } catch (e: Exception) {
            LogMessage.e(e)
            emptyStringFE()
        }
    }

    @JvmStatic
    fun getValueFromXmlString(xmlString: String, beginTag: String, endTag: String): String {
        // Takes the first begin tag and searches for the end tag only after it. For example,
        // "<a>x</a>" with "<a>" and "</a>" gives "x". If either tag is missing, the result is "".
        val beginIndex: Int = xmlString.indexOf(beginTag)
        var keyValue = ""
        if (beginIndex != -1) {
            val intValue = (beginIndex + beginTag.length)
            val endIndex: Int = xmlString.indexOf(endTag, intValue)
            if (endIndex != -1) keyValue = xmlString.substring(intValue, endIndex)
        }
        return keyValue
    }

    @JvmStatic
    fun isItMyJID(@NonNull jid: String): Boolean {
        // The stored username is compared whole, while only the id part of jid is used. A match
        // needs the username to be stored without a domain.
        val userJid = Prefs.getString("username")
        val toJid = getIdFromJid(jid)
        return userJid == toJid
    }

    @JvmStatic
    fun <T> isListExist(list: List<T>?): Boolean {
        // Returns false for both a null list and an empty one.
        return list?.isNotEmpty() == true
    }

    @JvmStatic
    fun isMediaType(msgType: String): Boolean {
        // The match is exact and case-sensitive, so "Image" is not a media type.
        return when (msgType) {
            "image",
            "video",
            "audio",
            "file",
                -> {
                true
            }
            else -> {
                false
            }
        }
    }

    @JvmStatic
    fun isValidId(@NonNull uniqueId: String): Boolean {
        if (uniqueId.isEmpty()) return false
        // Only lowercase letters, digits, '_' and '-' are allowed. An uppercase letter or any
        // other character makes the id invalid, and so does an empty id.
        val pattern = Pattern.compile("[^a-z0-9_-]")
        val specialCharMatcher = pattern.matcher(uniqueId)
        return !specialCharMatcher.find()
    }

    /**
     * Repeats [input] [count] times and trims the result.
     */
    @JvmStatic
    fun keyText(input: String?, count: Int): String {
        val msgData = StringBuilder()
        for (i in 0 until count) {
            msgData.append(input)
        }
        // The repeated text is trimmed afterwards. For example, input "abc" with count 3 gives
        // "abcabcabc", and count 0 gives "".
        return returnEmptyStringIfNull(msgData.toString())
    }

    @JvmStatic
    fun prettyPrint(data: Any?, tag: String = FlyCommons.applicationContext.getString(R.string.app_name)) {
        if (data != null) {
            LogMessage.d(tag, gson.toJson(data))
        } else {
            LogMessage.d(tag, "null")
        }
    }

    @JvmStatic
    fun returnEmptyStringIfNull(stringValue: String?): String = stringValue?.trim() ?: ""

    @JvmStatic
    @Throws(FlyException::class)
    fun validateBuildConfigData() {
        // The licence key is checked before the base URL. If both are missing, only the licence
        // error is reported.
        if (Prefs.getString("licenseKey").isEmpty()) {
            flyErrorThrow(ErrorType.LICENSE_KEY_INVALID)
        }
        if (Prefs.getString("com.norroria.base_url").isEmpty()) {
            flyErrorThrow(ErrorType.DOMAIN_URL_INVALID)
        }
    }

    @JvmStatic
    @Throws(FlyException::class)
    internal fun validateCallFeatureAvailability(featureList: FeaturesList) {
        // When no listener is registered, the feature counts as available. Only an explicit false
        // from the listener throws FEATURE_FORBIDDEN.
        val isFeatureAvailable = CallManager.getCallFeatureAvailabilityListener()?.validateCallFeatureAvailability(featureList) ?: true
        if (!isFeatureAvailable) {
            FlyUtils.flyErrorThrow(ErrorType.FEATURE_FORBIDDEN)
        }
    }

    @JvmStatic
    @Throws(FlyException::class)
    internal fun validateFeatureAvailability(featureList: FeaturesList) {
        // ChatManager decides availability. A false result becomes a FEATURE_FORBIDDEN
        // FlyException with code 403.
        if (!ChatManager.validateFeatureAvailability(featureList)) {
            FlyUtils.flyErrorThrow(ErrorType.FEATURE_FORBIDDEN)
        }
    }

    @JvmStatic
    @Throws(FlyException::class)
    internal fun validateInternetAvailability(context: Context) {
        // Throws INTERNET_NOT_AVAILABLE, which flyErrorException maps to code 800.
        if (!AppUtils.isNetConnected(context)) {
            flyErrorThrow(ErrorType.INTERNET_NOT_AVAILABLE)
        }
    }

    @JvmStatic
    @Throws(FlyException::class)
    internal fun validateIsNotificationEnabled() {
        // The notification permission is checked only on API level 33 and above. Older devices
        // always pass.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!ChatManager.applicationContext.isPermissionAllowed(Manifest.permission.POST_NOTIFICATIONS)) {
                flyErrorThrow(ErrorType.NOTIFICATION_PERMISSION_NOT_GRANTED)
            }
        }
    }

    @JvmStatic
    @Throws(FlyException::class)
    internal fun validateJid(jid: String) {
        // Validity is decided by ContactManager.isValidJid. Failure maps to the invalid-JID
        // message with code 799.
        if (!ContactManager.isValidJid(jid)) flyErrorThrow(ErrorType.JID_INVALID)
    }

    @JvmStatic
    @Throws(FlyException::class)
    internal fun validateJidContainDomain(toJid: String) {
        val domain = Constants.getDomain()
        // This is a plain substring test, so the domain may appear anywhere in toJid, not only
        // after '@'.
        if (!toJid.contains(domain)) flyErrorThrow(ErrorType.JID_NOT_CONTAIN_DOMAIN)
    }

    @JvmStatic
    @Throws(FlyException::class)
    fun validateRegisteredData() {
        // A stored domain is the only sign of registration checked here. An empty domain throws
        // REGISTRATION_INVALID.
        if (Constants.getDomain().isEmpty()) {
            flyErrorThrow(ErrorType.REGISTRATION_INVALID)
        }
    }

    @JvmStatic
    @Throws(FlyException::class)
    fun verifyRegisteredData() {
        // Runs the same empty-domain check as validateRegisteredData and throws the same error
        // type.
        if (Constants.getDomain().isEmpty()) {
            flyErrorThrow(ErrorType.REGISTRATION_INVALID)
        }
    }

    @JvmStatic
    fun flyErrorException(errorType: ErrorType): FlyException {
        // Maps each listed ErrorType to a localized message and a numeric code. Types that share a
        // case share a message. Some cases use the (message, null, code) constructor and others
        // use (message, code). Any type not listed throws IllegalArgumentException instead of
        // returning a FlyException, so flyErrorThrow then fails with that exception.
        return when (errorType) {
            ErrorType.JID_EMPTY,
            ErrorType.JID_INVALID,
                -> {
                FlyException(getString(string.fly_error_invalid_jid), 799)
            }
            ErrorType.GROUP_JID_EMPTY,
            ErrorType.GROUP_JID_INVALID,
                -> {
                FlyException(getString(string.fly_error_invalid_group_jid), 799)
            }
            ErrorType.LICENSE_KEY_INVALID -> {
                FlyException(getString(string.fly_licence_key_not_configured_error_message), 799)
            }
            ErrorType.REGISTRATION_INVALID -> {
                FlyException(getString(string.fly_user_not_registered_error_message_call_function), 799)
            }
            ErrorType.DOMAIN_URL_INVALID -> {
                FlyException(getString(string.fly_domain_base_url_not_configured_error_message), 799)
            }
            ErrorType.JID_NOT_CONTAIN_DOMAIN -> {
                FlyException(getString(string.fly_to_jid_not_contain_domain_error_message), 799)
            }
            ErrorType.BUSY_STATUS -> {
                FlyException(getString(string.fly_error_busy_status_enabled), null, 801)
            }
            ErrorType.NOT_GROUP_USER -> {
                FlyException(getString(string.fly_error_user_is_not_group_user), null, 801)
            }
            ErrorType.NOT_GROUP_JID -> {
                FlyException(getString(string.fly_error_not_a_group_jid), null, 801)
            }
            ErrorType.GROUP_NOT_CREATED_YET -> {
                FlyException(getString(string.fly_error_offline_group), 808)
            }
            ErrorType.USER_BLOCKED -> {
                FlyException(getString(string.fly_error_user_is_blocked_by_you), null, 801)
            }
            ErrorType.FEATURE_FORBIDDEN -> {
                FlyException(getString(string.fly_error_forbidden_exception), null, 403)
            }
            ErrorType.TEXT_MESSAGE_EMPTY -> {
                FlyException(getString(string.fly_error_message_is_empty), null, 803)
            }
            ErrorType.INVALID_LOCATION -> {
                FlyException(getString(string.fly_error_location_data_is_invalid), null, 799)
            }
            ErrorType.INVALID_CONTACT -> {
                FlyException(getString(string.fly_error_contact_data_is_invalid), null, 799)
            }
            ErrorType.NOTIFICATION_PERMISSION_NOT_GRANTED -> {
                FlyException(getString(string.fly_error_notification_permission_not_granted), null, 808)
            }
            ErrorType.FILE_NOT_FOUND -> {
                FlyException(getString(string.fly_error_file_not_available), null, 803)
            }
            ErrorType.STORAGE_NOT_ENOUGH -> {
                FlyException(getString(string.fly_insufficient_memory_error), null, 808)
            }
            ErrorType.INVALID_FILE_URL -> {
                FlyException(getString(string.fly_error_file_details_is_invalid), null, 799)
            }
            ErrorType.MEET_LINK_EMPTY -> {
                FlyException(getString(string.fly_error_meet_link_is_empty), null, 803)
            }
            ErrorType.INVALID_SCHEDULE_DATE -> {
                FlyException(getString(string.fly_error_meet_invalid_scheduled_date_time), null, 799)
            }
            ErrorType.MESSAGE_ID_EMPTY -> {
                FlyException(getString(string.fly_error_not_a_valid_message_id), null, 803)
            }
            ErrorType.CANNOT_VIEW_STATUS -> {
                FlyException(getString(string.fly_error_cannot_view_status_for_received_message), null, 808)
            }
            ErrorType.MESSAGE_NOT_AVAILABLE -> {
                FlyException(getString(string.fly_error_message_not_available), 807)
            }
            ErrorType.CANNOT_VIEW_GROUP_MESSAGE_STATUS -> {
                FlyException(getString(string.fly_error_cannot_view_group_message_status), 808)
            }
            ErrorType.NOT_GROUP_CHAT -> {
                FlyException(getString(string.fly_error_not_a_group_message_id), 799)
            }
            ErrorType.GROUP_CHAT_SENDER_IS_NOT_CURRENT_USER -> {
                FlyException(getString(string.fly_error_message_status_info), 807)
            }
            ErrorType.IS_RECALLED -> {
                FlyException(getString(string.fly_error_message_was_recalled), 807)
            }
            ErrorType.JID_LIST_EMPTY -> {
                FlyException(getString(string.fly_error_jid_list_is_empty), 803)
            }
            ErrorType.MESSAGE_ID_LIST_EMPTY -> {
                FlyException(getString(string.fly_error_message_id_list_is_empty), 799)
            }
            ErrorType.INVALID_LIMIT -> {
                FlyException(getString(string.fly_error_limit_is_not_valid), 799)
            }
            ErrorType.INTERNET_NOT_AVAILABLE -> {
                FlyException(getString(string.fly_no_internet_toast_message), 800)
            }
            ErrorType.NOT_MEDIA_MESSAGE -> {
                FlyException(getString(string.fly_error_not_a_media_message), 808)
            }
            ErrorType.STORAGE_PERMISSION -> {
                FlyException(getString(string.fly_error_storage_permission_not_granted), 808)
            }
            ErrorType.CUSTOM_FILED_EMPTY -> {
                FlyException(getString(string.fly_error_not_a_valid_custom_field_key), 803)
            }
            ErrorType.MESSAGE_NOT_EDITABLE -> {
                FlyException(getString(string.fly_error_edit_not_available), 808)
            }
            ErrorType.EDIT_MESSAGE_EMPTY -> {
                FlyException(getString(string.fly_error_message_edit_message_content_cannot_empty), 803)
            }
            ErrorType.CAPTION_EMPTY -> {
                FlyException(getString(string.fly_error_existing_media_caption_not_available), 799)
            }
            ErrorType.INVALID_ARGUMENTS -> {
                FlyException(getString(string.fly_error_invalid_arguments), 799)
            }
            ErrorType.NO_CONVERSATION -> {
                FlyException(getString(string.fly_info_empty_conversation), 807)
            }
            ErrorType.CONTACT_PARAM_EMPTY -> {
                FlyException(getString(string.fly_error_invalid_contact_message), 799)
            }
            ErrorType.LOCATION_PARAM_EMPTY -> {
                FlyException(getString(string.fly_error_invalid_location_message), 799)
            }
            ErrorType.MEDIA_PARAM_EMPTY -> {
                FlyException(getString(string.fly_error_invalid_media_message), 799)
            }
            ErrorType.MESSAGE_TYPE_INVALID -> {
                FlyException(getString(string.fly_error_invalid_message_type), 799)
            }
            ErrorType.XMPP_NOT_CONNECTED -> {
                FlyException(getString(string.fly_chat_server_not_connected), 900)
            }
            else -> throw IllegalArgumentException("Unknown ErrorType: $errorType")
        }
    }

    fun getDeviceType(): String {
        // An empty "deviceType" preference falls back to "android".
        val deviceTypes = Prefs.getString("deviceType").takeIf { it.isNotEmpty() } ?: "android"
        return deviceTypes
    }

    fun getRandomString(length: Int) : String {
        // The pool holds 62 characters: A–Z, a–z and 0–9. Each position is drawn independently, so
        // characters can repeat, and a length of 0 or less gives "" because the range 1..length is
        // then empty.
        val charPool : List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { charPool.random() }
            .joinToString("")
    }
}
