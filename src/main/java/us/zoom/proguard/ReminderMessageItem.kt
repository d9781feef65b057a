package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/** A reminders page row: the reminder (its chat, message, due display time, note) and the message it is set on. */
class ReminderMessageItem(
    val reminderInfo: IMProtos.ReminderInfo,
    val messageItem: ChatMessageItem,
)
