package com.belrozo.videobox.confapp.meeting.premeeting.confIntent

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.belrozo.videobox.confapp.meeting.premeeting.IConfDoIntent

/**
 * A request for the conference screen, carried in the intent that opens it (extra "confintent"): it
 * builds that intent and, once the screen has it, asks the screen to act.
 */
abstract class ZMConfIntentWrapper : Parcelable {
    abstract fun createIntent(context: Context?): Intent

    abstract fun doIntent(iConfDoIntent: IConfDoIntent)

    abstract fun getTag(): String

    companion object {
        /** The intent extra the wrapper travels in. */
        const val EXTRA_CONF_INTENT = "confintent"
    }
}
