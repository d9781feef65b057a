package com.belrozo.videobox.service

import us.zoom.proguard.IBaseService

/** Names the simple-activity route that hosts pages of a process type (served to the router). */
interface ISimpleActivityCategeryService : IBaseService {
    fun getSimpleActivityPath(processType: Int): String?
}
