package us.zoom.proguard

import com.belrozo.videobox.conference.ui.share.ShareSourceCallback

/** The share events the share source layer tells this meeting (ShareCombineInitializer hands it to MeetingDiHolder). */
class ShareSourceApiImpl(private val callback: ShareSourceCallback) : ShareSourceApi
