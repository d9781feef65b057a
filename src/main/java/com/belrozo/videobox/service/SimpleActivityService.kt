package com.belrozo.videobox.service

import us.zoom.proguard.IBaseService
import us.zoom.proguard.SimpleActivityModel

/** Shows a routed page in the simple activity (served to the router). */
interface SimpleActivityService : IBaseService {
    fun show(model: SimpleActivityModel)
}
