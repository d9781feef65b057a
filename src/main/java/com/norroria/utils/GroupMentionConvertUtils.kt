/*
 * Rewrites a message body so each "@[...]" placeholder becomes "@" plus the display name of the
 * matching mentioned user. formatMentionText extends the body with a resource string, and
 * convertMessageToMentionFormat matches placeholders against mentionedUsersIds in order. replace
 * then swaps matched text for names through spans. The Message passed in is changed in place and
 * returned.
 */
package com.norroria.utils

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import com.norroria.R
import com.norroria.api.FlyCore
import com.norroria.flycommons.FlyUtils
import com.norroria.flydatabase.model.Message

import java.util.regex.Pattern

object GroupMentionConvertUtils {
    /**
     * Matches "@[" then the shortest text up to the next "]", so "@[a]@[b]" gives two matches.
     */
    private val mention: Pattern = Pattern.compile("[@]\\[(.*?)\\]")

    /**
     * The n-th placeholder uses the n-th mentioned user id; extra placeholders are left as they
     * are. Without mentioned ids the body is not touched.
     */
    private fun convertMessageToMentionFormat(message:Message,mentionedText: String):Message{
        var message = message
        if (!message.msgBody.mentionedUsersIds.isEmpty()) {
            val p = mention
            val s = SpannableString(mentionedText)
            val m = p.matcher(s)
            var index = 0
            var list = mutableListOf<String>()

            var mm: MutableList<CharSequence?>? = mutableListOf()
            while (m.find()) {
                val uid = message.msgBody.mentionedUsersIds.getOrNull(index)
                if (index<message.msgBody.mentionedUsersIds.size  && uid != null) {
                    val profileDetails = FlyCore.getUserProfile(FlyUtils.getJid(uid))
                    // A missing profile throws here.
                    val displayName = profileDetails!!.name
                    val value: CharSequence =
                        SpannableString("@$displayName")
                    index++
                    mm!!.add(value)
                    list.add(m.group(0))
                }
            }

            mm?.let {
                var newString: SpannableStringBuilder? =
                    this.replace(s, list.toTypedArray(), mm.toTypedArray())
                message.msgBody.message = newString.toString()
            }
        }
        return message
    }

    fun formatMentionText(context: Context,message:Message):Message{
        val userMention = context.getString(R.string.fly_chat_text)
        // The resource string is appended twice before matching.
        val message1 = message.msgBody.message + userMention + userMention
        return this.convertMessageToMentionFormat(message,message1)
    }

    fun replace(
        template: CharSequence,
        sources: Array<String>,
        destinations: Array<CharSequence?>
    ): SpannableStringBuilder {
        val tb = SpannableStringBuilder(template)
        var tIndex = 0
        for (i in sources.indices) {
            val s = sources[i]
            // The search resumes after the previous match, so equal source texts bind to
            // successive occurrences.
            val foundIndex = TextUtils.indexOf(tb, s, tIndex)
            if (foundIndex >= 0) {
                tIndex = foundIndex + s.length
                tb.setSpan(s, foundIndex, tIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        for (i in sources.indices) {
            val s: Int = tb.getSpanStart(sources[i])
            val e: Int = tb.getSpanEnd(sources[i])
            // Sources never found have no span (start −1) and are skipped.
            if (s>=0){
                tb.replace(s, e, destinations[i])
            }
        }
        return tb
    }
}
