/*
 * Builds the avatar drawable and the status line shown on the call screen from profile data and
 * call-manager state. createAvatarDrawable uses a bundled background for group profiles, for
 * blocked or deleted contacts and for profiles without a nick name. For every other profile it
 * draws initials taken from getDisplayName into an InitialsDrawable, and getDefaultDrawable maps a
 * type string to a bundled drawable. getCallStatusText combines connection state, direction, call
 * type and per-user statuses, using getEndCallerJid to find the peer in one-to-one calls.
 */
package app.avatar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.views.InitialsDrawable
import com.ixvodor.ixvodor_plugin.ResourceIds
import com.ixvodor.ixvodor_plugin.call.CallKitUiActivity
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.utils.ChatUtils
import flutter.bridge.ScriptPatterns
import java.util.Locale

object CallUiUtils {

fun createAvatarDrawable(avatar: InitialsDrawable, profileDetails: ProfileDetails): Drawable {
    val context = avatar.context
    val isGroupProfile = profileDetails.isGroupProfile
    if (isGroupProfile) {
        val defaultDrawable = context.getDefaultDrawable("groupchat")
        return defaultDrawable
    } else if (!profileDetails.isBlockedMe && !profileDetails.isAdminBlocked && profileDetails.contactType != "deleted_contact" && profileDetails.nickName != null) {
        val displayName: String? = getDisplayName(profileDetails)
        val drawable = InitialsDrawable(context, Color.WHITE)

        if (displayName != null && !displayName.isBlank()) {
            val trimmedName: CharSequence = displayName.trim { it <= ' ' }
            // Splitting on runs of whitespace collapses repeated spaces, so "john   smith" yields
            // two parts.
            val nameParts = trimmedName.split("\\s+".toRegex())
                .toTypedArray()
            if (nameParts.size == 1) {
                val text = nameParts[0].trim { it <= ' ' }
                if (text.isEmpty()) {
                    drawable.applyBackgroundTint(ResourceIds.color.colorSecondary)
                    drawable.setText("")
                } else if (text.length == 1) {
                    val initialsText = text.uppercase(Locale.ROOT)
                    drawable.setText(initialsText)
                    drawable.applyProfileTint(ResourceIds.color.colorSecondary)
                } else {
                    // Characters matching the script pattern need three or four chars for the initials
                    var initialsText = text.substring(0, 2)
                    if (ScriptPatterns.pattern.matcher(initialsText).find()) {
                        // With four or more characters, four are kept when the first four still
                        // match the pattern, otherwise three; a two- or three-character word is
                        // kept whole.
                        if (text.length >= 4) {
                            val firstFour = text.substring(0, 4)
                            if (ScriptPatterns.pattern.matcher(firstFour).find()) {
                                initialsText = text.substring(0, 4)
                            } else {
                                initialsText = text.substring(0, 3)
                            }
                        } else {
                            initialsText = text.substring(0, minOf(3, text.length))
                        }
                    }
                    // Locale.ROOT keeps the uppercasing independent of the device language.
                    initialsText = initialsText.uppercase(Locale.ROOT)
                    drawable.setText(initialsText)
                    drawable.applyProfileTint(ResourceIds.color.colorSecondary)
                }
            } else {
                // First code point of each of the first two words
                val firstInitial: String = if (nameParts[0].trim { it <= ' ' }.isNotEmpty()) {
                    // Taking a code point instead of the first char keeps characters outside the
                    // Basic Multilingual Plane, such as emoji, whole.
                    String(Character.toChars(nameParts[0].trim { it <= ' ' }.codePointAt(0)))
                } else {
                    ""
                }
                var secondInitial = ""
                if (nameParts[1].trim { it <= ' ' }.isNotEmpty()) {
                    secondInitial = String(Character.toChars(nameParts[1].trim { it <= ' ' }.codePointAt(0)))
                }
                var firstInitialUpper = firstInitial.uppercase(Locale.ROOT)
                secondInitial = secondInitial.uppercase(Locale.ROOT)
                // Only the first two words count, so "anna maria lee" shows "AM".
                drawable.setText(firstInitialUpper + secondInitial)
                drawable.applyProfileTint(ResourceIds.color.colorSecondary)
            }
        } else {
            // Reached for a null or blank display name: the drawable gets the secondary colour
            // resolved through the context and shows no text.
            drawable.applyBackgroundTint(ContextCompat.getColor(context, ResourceIds.color.colorSecondary))
            drawable.setText("")
        }
        return drawable
    } else {
        // Group profiles have already returned above, so this branch yields "chat" and the
        // single-chat background.
        val type =
            if (profileDetails.isGroupProfile) "groupchat" else "chat"
        val defaultDrawable = context.getDefaultDrawable(type)
        return defaultDrawable
    }
}

/**
 * Unknown type strings fall back to the generic profile image; the !! throws a
 * NullPointerException if a resource resolves to null.
 */
fun Context.getDefaultDrawable(from: String): Drawable {
    return when (from) {
        "chat" -> {
            ContextCompat.getDrawable(this, ResourceIds.drawable.ic_sng_bg)!!
        }
        "groupchat" -> {
            ContextCompat.getDrawable(this, ResourceIds.drawable.ic_grp_bg)!!
        }
        else -> ContextCompat.getDrawable(this, ResourceIds.drawable.profile_img) !!
    }
}


/**
 * Treats the last user in the call list as the end caller. It returns an empty string when the
 * list is empty or reading it throws; the exception is logged, not rethrown.
 */
fun CallManager.getEndCallerJid(): String {
    var caller = ""
    try {
        if (getCallUsersList().isNotEmpty())
            caller = getCallUsersList().last()
    } catch (e: Exception) {
        LogMessage.e("getEndCallerJid", e.toString())
    }
    return caller
}

/**
 * Returns an empty string for null details. Otherwise it returns a non-blank name, or else the
 * result of ChatUtils.getUserFromJid(jid); a null or blank name such as "  " always ends in
 * getUserFromJid.
 */
fun getDisplayName(details: ProfileDetails?): String? {
    val nickName: String? = details?.name
    return if (details == null) {
        ""
    } else {
        if (!(nickName ?: details.jid).isBlank()
        ) details.name ?: ChatUtils.getUserFromJid(
            details.jid
        ) else ChatUtils.getUserFromJid(details.jid)
    }
}


fun CallManager.getCallStatusText(activity: CallKitUiActivity): String {
    var status = ""
    if (isCallConnected()) {
        status = if (isOneToOneCall()) {
            // In a connected one-to-one call, an on-hold or reconnecting status of the current
            // user wins. Otherwise the end caller's status is shown only if it is calling, ringing
            // or on hold, and nothing otherwise.
            when (getCallStatus(getCurrentUserId())) {
                "Call on hold" -> {
                    "Call on hold"
                }
                "Reconnecting" -> {
                    activity.getString(ResourceIds.string.reconnecting)
                }
                else -> {
                    when (val endCallerStatus = getCallStatus(getEndCallerJid())) {
                        "Calling...", "Ringing", "Call on hold" -> {
                            endCallerStatus
                        }

                        else -> {
                            ""
                        }
                    }
                }
            }
        } else {
            "Connected"
        }
    } else {
        if (getCallDirection() == "outgoing_call") {
            status = getCallStatus(getCurrentUserId())
            // On an outgoing call, an empty or Disconnected status is shown as still trying to
            // connect; a whitespace-only status skips every check and is returned unchanged.
            if (status.isEmpty() || status == "Disconnected") {
                status =
                    activity.getString(ResourceIds.string.trying_to_connect)
            } else if (!status.isBlank()) {
                // Both timeout spellings map to the try-again text. Connecting or Connected before
                // isCallConnected is true are shown as "Ringing".
                if (status == "call timeout" || status == "Outgoing call timeout") {
                    status =
                        activity.getString(ResourceIds.string.call_try_again_info)
                } else if (status == "Connecting" || status == "Connected") {
                    status = "Ringing"
                }
            }
        } else if (getCallDirection() == "incoming_call") {
            // Any call type other than "audio" gets the video texts; a direction that is neither
            // incoming nor outgoing leaves the empty string.
            status = if (getCallType() == "audio") {
                if (isOneToOneCall()) {
                    activity.getString(ResourceIds.string.incoming_audio_call)
                } else {
                    activity.getString(ResourceIds.string.incoming_audio_group_call)
                }
            } else {
                if (isOneToOneCall()) {
                    activity.getString(ResourceIds.string.incoming_video_call)
                } else {
                    activity.getString(ResourceIds.string.incoming_video_group_call)
                }
            }
        }
    }
    return status
}
}
