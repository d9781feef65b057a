/*
 * Represents the share viewer's input as either no shared source or a list of source entries.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer

import us.zoom.proguard.MeetingState

sealed class ShareSource {

    data object NoneSource : ShareSource()

    data class MultipleSources(
        val typeList: List<MeetingState.ShareSourceEntry>
    ) : ShareSource()
}
