/*
 * Gives the call-in join flow its audio/video preview source; every read of avPreviewDataSource
 * returns a new CallInAvPreviewDataSource.
 */
package com.belrozo.videobox.confapp.joinflow.callIn

import us.zoom.proguard.AvPreviewDataSource
import us.zoom.proguard.CallInApi
import us.zoom.proguard.CallInAvPreviewDataSource
import us.zoom.proguard.MeetingSdk

class ZmCallInApiImplOld(private val sdk: MeetingSdk) : CallInApi {

    override val avPreviewDataSource: AvPreviewDataSource
        get() = CallInAvPreviewDataSource()
}
