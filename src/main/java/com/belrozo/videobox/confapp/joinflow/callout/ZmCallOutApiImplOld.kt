/*
 * Gives the call-out join flow its audio/video preview source; every read of avPreviewDataSource
 * returns a new CallOutAvPreviewDataSource.
 */
package com.belrozo.videobox.confapp.joinflow.callout

import us.zoom.proguard.AvPreviewDataSource
import us.zoom.proguard.CallOutApi
import us.zoom.proguard.CallOutAvPreviewDataSource
import us.zoom.proguard.MeetingSdk

class ZmCallOutApiImplOld(private val sdk: MeetingSdk) : CallOutApi {

    override val avPreviewDataSource: AvPreviewDataSource
        get() = CallOutAvPreviewDataSource()

}
