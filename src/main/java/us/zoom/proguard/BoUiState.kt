package us.zoom.proguard

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOFragmentHideEnum

/** The create-rooms page's frame: close it, hide or show it while rooms are made, its Cancel button and progress. */
data class BoUiState(
    val needDismiss: Boolean = false,
    val fragmentShow: ZmBOFragmentHideEnum = ZmBOFragmentHideEnum.DEFAULT,
    val cancelButtonShow: Boolean = true,
    val progressShow: Boolean = false,
)
