/*
 * Carries a calling meeting's invitation to the conference screen as a Parcelable intent extra.
 * The invitation travels as its protobuf bytes and is parsed back when the parcel is read.
 * doIntent then hands the wrapper to the screen's askToAnswerNewIncomingCall.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.belrozo.videobox.confapp.meeting.premeeting.IConfDoIntent
import com.belrozo.videobox.ptapp.PTAppProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

/** Another meeting calls the user while they are in one: the invitation to offer on the conference screen. */
class ZMNewIncomingCallConfIntentWrapper : ZMConfIntentWrapper {
    /**
     * The Kotlin companion object is named CREATOR, so it serves as the Parcelable.Creator that
     * the platform looks up under that name.
     */
    companion object CREATOR : Parcelable.Creator<ZMNewIncomingCallConfIntentWrapper> {
        const val TAG = "ZMNewIncomingCallConfIntentWrapper"

        override fun createFromParcel(source: Parcel): ZMNewIncomingCallConfIntentWrapper =
            ZMNewIncomingCallConfIntentWrapper(source)

        override fun newArray(size: Int): Array<ZMNewIncomingCallConfIntentWrapper?> = arrayOfNulls(size)
    }

    /** The invitation of the calling meeting; null when it did not survive the parcel. */
    val minvitationItem: PTAppProtos.InvitationItem?

    constructor(invitationItem: PTAppProtos.InvitationItem?) {
        minvitationItem = invitationItem
    }

    constructor(source: Parcel) {
        val bytes = source.createByteArray()
        // A null byte array (written for a null invitation) and unreadable bytes both end as a
        // null invitation; a parse failure is logged, not thrown.
        minvitationItem = try {
            if (bytes == null) null else PTAppProtos.InvitationItem.parseFrom(bytes)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, "cannot read the invitation: $e")
            null
        }
    }

    override fun createIntent(context: Context?): Intent = Intent().putExtra(EXTRA_CONF_INTENT, this)

    override fun doIntent(iConfDoIntent: IConfDoIntent) {
        iConfDoIntent.askToAnswerNewIncomingCall(this)
    }

    override fun getTag(): String = TAG

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null invitation writes a null array, which the parcel constructor reads back as null.
        dest.writeByteArray(minvitationItem?.toByteArray())
    }
}
