/*
 * Maps a process type to the route of the activity that hosts simple pages.
 */
package com.belrozo.videobox.provider.deeplink

import com.belrozo.videobox.service.ISimpleActivityCategeryService
import us.zoom.annotation.ZmRoute
import us.zoom.proguard.PbxFeatureChecker

@ZmRoute(path = "/ui_common/service/simpleActivtiyCategory")
class SimpleActivityCategaryProvider : ISimpleActivityCategeryService {

    override fun getSimpleActivityPath(processType: Int): String? {
        // Types 1 and 2 pick a fixed route. Any other value, including 0 or a negative, gets the
        // meeting route only when PbxFeatureChecker.isSimpleMeetingEnabled() returns true, and the
        // common route otherwise.
        return when (processType) {
            1 -> {
                "/ui_common/activity/simpleActivity"
            }

            2 -> {
                "/videobox/activity/simpleMeeting"
            }

            else -> {
                if (PbxFeatureChecker.isSimpleMeetingEnabled()) {
                    "/videobox/activity/simpleMeeting"
                } else {
                    "/ui_common/activity/simpleActivity"
                }
            }
        }
    }
}
