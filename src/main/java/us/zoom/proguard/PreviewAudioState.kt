package us.zoom.proguard

import us.zoom.component.features.joinflow.avpreview.data.AVPreviewAudioType

/**
 * What the join-flow preview shows of the user's audio and video before joining: the switches and their disable
 * reasons, the audio choices, the camera shown and the callbacks of the preview's controls.
 */
data class PreviewAudioState(
    val isShowInThumbnail: Boolean = false,
    val isPresetEnabled: Boolean = false,
    val isUserAvatar3DEnabled: Boolean = false,
    val userAvatarInfo: AvatarInfo = AvatarInfo(),
    val isAudioJoinLoading: Boolean = false,
    val canSwitchCamera: Boolean = false,
    val hasVideoPermission: Boolean = false,
    val isAudioSelectInDialogEnabled: Boolean = false,
    val selectedAudioType: AVPreviewAudioType = AVPreviewAudioType.AUDIO_NONE,
    val canJoinVoip: Boolean = false,
    val isAudioEnabled: Boolean = false,
    val isAudioOn: Boolean = false,
    val audioDisableReason: Int = 0,
    val isVideoEnabled: Boolean = false,
    val isVideoOn: Boolean = false,
    val videoDisableReason: Int = 0,
    val audioTypeList: List<Pair<AVPreviewAudioType, String?>> = emptyList(),
    val showAudioSelectDialog: Boolean = false,
    val showCameraPermissionToast: Boolean = false,
    val selectedCameraId: String = "",
    val cameraRotation: Int = 0,
    val mirrorModeTextId: Int? = null,
    val audioToastRes: Int? = null,
    val videoToastRes: Int? = null,
    val onPermissionFinish: () -> Unit = {},
    val onDismissAudioSelect: () -> Unit = {},
    val onAudioJoinClicked: () -> Unit = {},
    val onVirtualBackgroundConfig: () -> Unit = {},
    val onSwitchCamera: () -> Unit = {},
    val onRenderInfoChanged: (Long) -> Unit = {},
    val onAudioChoiceSelected: (Int) -> Unit = {}
)
