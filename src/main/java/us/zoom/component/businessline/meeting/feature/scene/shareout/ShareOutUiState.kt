/*
 * Two-state UI model telling whether a screen share is running.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout

sealed interface ShareOutUiState {
    data object Start : ShareOutUiState
    data object Stop : ShareOutUiState
}
