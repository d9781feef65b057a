/*
 * Wraps a request to switch the conference to hybrid so it can be parcelled and acted on later.
 * createIntent builds an intent for the conference activity, and doIntent hands the wrapper to an
 * IConfDoIntent handler, which gets the url from it. The url is the only state written to and read
 * from the parcel.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.belrozo.videobox.confapp.meeting.premeeting.IConfDoIntent

import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareUtils

class ZMCCISwitchToHybridVideoIntentWrapper : ZMConfIntentWrapper {
    companion object CREATOR : Parcelable.Creator<ZMCCISwitchToHybridVideoIntentWrapper> {
        const val TAG = "ZMCCISwitchToHybridVideoIntentWrapper"

        override fun createFromParcel(source: Parcel?): ZMCCISwitchToHybridVideoIntentWrapper {
            return ZMCCISwitchToHybridVideoIntentWrapper(source)
        }

        override fun newArray(size: Int): Array<ZMCCISwitchToHybridVideoIntentWrapper?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Never null, because both constructors fall back to an empty string when given null.
     */
    var url = ""
        private set


    /**
     * Create an Intent from the wrapper
     */
    override fun createIntent(context: Context?): Intent {
        Logger2.debug(TAG, "createIntent")
        return Intent(context, ShareUtils.getConfActivityClass()).apply {
            // Brings a conference activity that is already running to the front instead of
            // starting another copy; the url is not added to this intent.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
    }

    /**
     * Passes this wrapper to [iConfDoIntent] to ask for the switch to hybrid
     */
    override fun doIntent(iConfDoIntent: IConfDoIntent) {
        Logger2.debug(TAG, "doIntent")
        iConfDoIntent.askToSwitchHybrid(this)
    }

    override fun getTag(): String {
        return TAG
    }

    constructor(url: String?) {
        this.url = url ?: ""
    }

    constructor(source: Parcel?) {
        // A null parcel leaves url empty, and this single read must match the single writeString
        // in writeToParcel.
        source?.let {
            url = source.readString() ?: ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }
}
