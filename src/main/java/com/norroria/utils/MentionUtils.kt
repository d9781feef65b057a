package com.norroria.utils

import android.text.SpannableStringBuilder
import com.norroria.api.contacts.ProfileDetails
import java.util.regex.Pattern

/**
 * Replaces the "@[?]" mention markers of a message body, in order, with "@<name>" of the
 * mentioned profiles; markers beyond the profile list stay as they are.
 */
class MentionUtils {
    fun getFormattedMentionText(message: String?, mentionedProfiles: List<ProfileDetails>): SpannableStringBuilder {
        val text = message ?: ""
        val matcher = MENTION.matcher(text)
        val out = SpannableStringBuilder()
        var last = 0
        var index = 0
        while (matcher.find()) {
            out.append(text, last, matcher.start())
            val profile = mentionedProfiles.getOrNull(index++)
            out.append(if (profile != null) "@" + (profile.name ?: profile.nickName ?: "") else matcher.group())
            last = matcher.end()
        }
        out.append(text, last, text.length)
        return out
    }

    companion object {
        private val MENTION: Pattern = Pattern.compile("@\\[(.*?)]")
    }
}
