package us.zoom.proguard

import android.content.Context

/** The reminders page's time texts, in the page's context. */
class ReactiveReminderTimeUtils(private val context: Context)
