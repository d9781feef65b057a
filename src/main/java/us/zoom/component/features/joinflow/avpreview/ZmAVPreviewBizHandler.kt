/*
 * Turns pre-join audio and video status snapshots into one PreviewAudioState that the UI observes
 * through uiState, and sends one-off requests (camera permission, virtual background) to the UI
 * through sharedEvents. initAVPreview seeds the state and its callbacks, updateAVPreviewStatus
 * rebuilds the audio choices and on/off flags, and updateCamera fills in the camera id, rotation
 * and switch ability. Every change replaces the whole state with a copy, so fields not named in a
 * copy keep their earlier values. User toggles and the audio choice go to dataSource, and the UI
 * hands emitted events back to handleRequest. registerListener must run before onCameraChanged is
 * delivered, and unregisterListener stops it.
 */
package us.zoom.component.features.joinflow.avpreview

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewAudioType
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AvPreviewBiz
import us.zoom.proguard.AvPreviewDataSource
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionChecker
import us.zoom.proguard.PermissionUtil
import us.zoom.proguard.PreviewAudioState
import us.zoom.proguard.PreviewEvent
import us.zoom.proguard.ZmAVPreviewApi
import us.zoom.proguard.ZmEventBus
import us.zoom.videomeetings.R

/**
 * 音视频管理对象，负责处理前置入会的音视频相关的UI逻辑
 * [id]: 用于生成TAG
 * [api]: 负责处理部分业务逻辑
 * [dataSource]: 负责底层数据的初始化以及变化
 */
class ZmAVPreviewBizHandler(
    id: String = "",
    private val api: ZmAVPreviewApi?,
    private val dataSource: AvPreviewDataSource?,
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : AvPreviewBiz {

    /**
     * With the default empty id the tag is "ZmAVPreviewBizHandler:", so separate instances are
     * told apart only when callers pass distinct ids.
     */
    private val logTag = "ZmAVPreviewBizHandler:$id"

    /**
     * This flow has no replay and no buffer, so an event emitted while nothing collects it is
     * lost, and each emit suspends until the current collectors have taken it.
     */
    private val _avEventFlow = MutableSharedFlow<PreviewEvent>()
    val sharedEvents: SharedFlow<PreviewEvent> = _avEventFlow

    /**
     * Holds a default PreviewAudioState until initAVPreview runs. StateFlow skips a new value that
     * equals the current one.
     */
    private val _avPreviewUIState = MutableStateFlow(PreviewAudioState())
    val uiState: StateFlow<PreviewAudioState> = _avPreviewUIState


    /**
     * 用于显示Camera
     */
    var renderHandle = 0L

    /**
     * 用于显示弹窗的标识
     */
    private var isToastShowed = false

    /**
     * Replaces the whole state instead of copying it, so flags set before this call, such as
     * dialog visibility, are reset.
     */
    fun initAVPreview(avPreviewStatus: ConfAppProtos.AVPreviewStatus?) {
        val isAudioJoinPending = dataSource?.isAudioPending() == true

        _avPreviewUIState.value = PreviewAudioState(
            isShowInThumbnail = isShowInThumbnail(),
            isPresetEnabled = isPresetEnabled(),
            isUserAvatar3DEnabled = isShow3DAvatar(),
            userAvatarInfo = api?.userPic ?: AvatarInfo(),
            isAudioJoinLoading = isAudioJoinPending,
            audioDisableReason = 0,
            videoDisableReason = 0,
            onPermissionFinish = { hideCameraPermissionUnableAccessDialog() },
            onDismissAudioSelect = { onAudioSelectDialogConfirm() }
        )
        // While an audio join is pending, the join-audio, virtual-background and switch-camera
        // callbacks keep the defaults from PreviewAudioState.
        if (!isAudioJoinPending) {
            _avPreviewUIState.value = _avPreviewUIState.value.copy(
                onAudioJoinClicked = { onClickMenuJoinAudio() },
                onVirtualBackgroundConfig = { onClickMenuChoseVB() },
                onSwitchCamera = { onClickMenuCameraSwitch() }
            )
        }
        // Passing true means a missing camera permission makes this call emit a permission
        // request.
        updateAVPreviewStatus(avPreviewStatus, true)
        updateCamera(getSelectedCameraId())
    }

    /**
     * 切换Camera之后会回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onCameraChanged(newCameraID: String) {
        // newCameraID is ignored, and the camera id is read back from api instead.
        updateCamera(getSelectedCameraId())
    }

    fun onCamPermGranted(requestCode: Int) {
        Logger2.d(logTag, "onCamPermGranted called, requestCode=$requestCode")
        // Checks the permission again instead of assuming it was granted. requestCode is only
        // logged.
        _avPreviewUIState.value = _avPreviewUIState.value.copy(
            hasVideoPermission = PermissionChecker.hasCameraPermission(appCtx)
        )
        // The camera manager is told about the approval before updateCamera reads the camera
        // state.
        ZMCameraMgr.onUserApproveCameraPermission()
        updateCamera(getSelectedCameraId())
    }

    /**
     * VoIP是否可以Join
     */
    private fun canJoinVoip(): Boolean {
        return dataSource?.canJoinVoIP ?: false
    }

    /**
     * 更新AVPreview的状态
     */
    fun updateAVPreviewStatus(avPreviewStatus: ConfAppProtos.AVPreviewStatus?, checkPermission: Boolean = false) {
        // A null status leaves the state unchanged, and the two log lines below still run.
        avPreviewStatus?.let {
            val hasCameraPermission = PermissionChecker.hasCameraPermission(appCtx)
            if (checkPermission && !hasCameraPermission) {
                mainScope.launch {
                    // requestId comes from the companion object, so every instance uses the same
                    // request code.
                    _avEventFlow.emit(PreviewEvent.CameraPermission(requestId))
                }
            }
            //构建音频设置的Choice
            val audioTypeList = mutableListOf<Pair<AVPreviewAudioType, String?>>()
            // The list order is VoIP if available, then phone if available, and always "none"
            // last. onAudioSelectItems indexes into this order. Example: voip false and phone true
            // gives [PHONE, NONE], so index 0 maps to PHONE.
            if (avPreviewStatus.voipAvailable) {
                val string = appCtx.getString(
                    if (ZmDeviceUtils.isPhone(appCtx)) {
                        R.string.zm_btn_wifi_or_cellular_data_251315
                    } else {
                        R.string.zm_btn_wifi_256074
                    }
                )
                audioTypeList.add(Pair(AVPreviewAudioType.AUDIO_VOIP, string))
            }
            if (avPreviewStatus.phoneAvailable) {
                audioTypeList.add(
                    Pair(
                        AVPreviewAudioType.AUDIO_PHONE,
                        appCtx.getString(R.string.zm_av_preview_audio_choice_phone_874220)
                    )
                )
            }

            audioTypeList.add(
                Pair(
                    AVPreviewAudioType.AUDIO_NONE,
                    appCtx.getString(R.string.zm_av_preview_audio_choice_none_874220)
                )
            )

            _avPreviewUIState.value = _avPreviewUIState.value.copy(
                canSwitchCamera = canSwitchCamera(),
                hasVideoPermission = hasCameraPermission,
                isAudioSelectInDialogEnabled = avPreviewStatus.audioSelectionAvailable && avPreviewStatus.audioChoiceType != 4,
                selectedAudioType = toAudioType(avPreviewStatus.audioChoiceType),
                canJoinVoip = canJoinVoip(),
                isAudioEnabled = avPreviewStatus.audioEnable,
                isAudioOn = avPreviewStatus.audioOn,
                audioDisableReason = avPreviewStatus.audioDisableReason.toInt(),
                isVideoEnabled = avPreviewStatus.videoEnable,
                isVideoOn = avPreviewStatus.videoOn,
                videoDisableReason = avPreviewStatus.videoDisableReason.toInt(),
                audioTypeList = audioTypeList,
                isUserAvatar3DEnabled = isShow3DAvatar(),
                userAvatarInfo = api?.userPic ?: AvatarInfo(),
                onRenderInfoChanged = { renderInfo -> onRenderHandleChanged(renderInfo) },
                onAudioChoiceSelected = { onAudioSelectItems(it) }
            )
        }
        Logger2.e(logTag, "updateAVPreviewStatus AVPreviewStatus=[$avPreviewStatus]")
        Logger2.e(logTag, "updateAVPreviewStatus _avPreviewUIState=[${_avPreviewUIState.value}]")
    }

    /**
     * 用户在音频选择弹窗中选中某一项
     */
    private fun onAudioSelectItems(index: Int) {
        // An index outside the list is only logged, and the dialog stays open.
        if (index < _avPreviewUIState.value.audioTypeList.size && index >= 0) {
            // Reverses toAudioType for 2 and 3, but NONE is always sent as 1. Example: an incoming
            // type of 0 shows as NONE and is confirmed as 1.
            val audioChoice = when (_avPreviewUIState.value.audioTypeList[index].first) {
                AVPreviewAudioType.AUDIO_VOIP -> 2
                AVPreviewAudioType.AUDIO_PHONE -> 3
                AVPreviewAudioType.AUDIO_NONE -> 1
            }
            dataSource?.userConfirmAudioType(audioChoice)
            // The dialog closes only after a valid choice has been sent to dataSource.
            _avPreviewUIState.value = _avPreviewUIState.value.copy(
                showAudioSelectDialog = false
            )
            return
        }
        Logger2.d(logTag, "onAudioSelectItems is called, index=$index is error")
    }

    /**
     * 调整后台任务，调整相关状态，比如摄像头状态
     */
    private fun changeVideoStatus(isChecked: Boolean): Boolean {
        Logger2.d(logTag, "onVideoValueChange called, isChecked=$isChecked")
        // Without permission, a request event is emitted and false is returned without touching
        // dataSource. With no dataSource the result is also false.
        if (!PermissionChecker.hasCameraPermission(appCtx)) {
            mainScope.launch {
                _avEventFlow.emit(PreviewEvent.CameraPermission(requestId))
            }
            return false
        }
        return dataSource?.userPresetVideoStatus(isChecked) ?: false
    }

    /**
     * 2:AVPreviewAudioType.AUDIO_VOIP
     * 3:AVPreviewAudioType.AUDIO_PHONE
     * 其他:AVPreviewAudioType.AUDIO_NONE
     */
    private fun toAudioType(value: Int): AVPreviewAudioType {
        // Example: 2 gives AUDIO_VOIP, 3 gives AUDIO_PHONE, and 0, 1 or 4 give AUDIO_NONE.
        return when (value) {
            2 -> {
                AVPreviewAudioType.AUDIO_VOIP
            }

            3 -> {
                AVPreviewAudioType.AUDIO_PHONE
            }

            else -> {
                AVPreviewAudioType.AUDIO_NONE
            }
        }
    }

    fun onRenderHandleChanged(renderInfo: Long) {
        Logger2.d(logTag, "onRenderHandleChanged called, renderInfo=$renderInfo")
        // The stored handle is what getRenderInfo returns.
        renderHandle = renderInfo
    }

    /**
     * 更新姿态，更新摄像头
     */
    private fun updateCamera(cameraId: String) {
        // canSwitchCamera is recomputed along with the camera fields. mirrorModeTextId is null
        // when api is null.
        val avPreviewUIState = _avPreviewUIState.value.copy(
            selectedCameraId = cameraId,
            cameraRotation = ZmDeviceUtils.getDisplayRotation(appCtx),
            mirrorModeTextId = api?.getCameraBtnAxTextId(cameraId),
            canSwitchCamera = canSwitchCamera()
        )
        Logger2.e(logTag, "updateCamera avPreviewUIState=[$avPreviewUIState]")
        _avPreviewUIState.value = avPreviewUIState
    }

    fun launchVEPage(activity: FragmentActivity?) {
        activity?.let {
            api?.launchVEPage(it)
        }
    }

    /**
     * 处理UI主动提出的请求
     */
    fun handleRequest(activity: FragmentActivity, event: PreviewEvent) {
        Logger2.e(logTag, "handlerRequest event=[$event]")
        when (event) {
            is PreviewEvent.CameraPermission -> {
                // handleResult returning false is treated as denied, which sets the flag that
                // shows the permission toast.
                val hasPermissionDenied =
                    !PermissionChecker.handleResult(event.requestCode, activity)
                if (hasPermissionDenied) {
                    showCameraPermissionUnable()
                }
            }

            is PreviewEvent.ChoseVb -> {
                launchVEPage(activity)
            }
        }
    }

    //获取上次选中的的CameraId
    private fun getSelectedCameraId(): String {
        // Returns an empty string when api is null or reports no selection.
        return api?.userSelectedCamera ?: ""
    }

    //设置StateFlow的值，关闭dialog
    private fun hideCameraPermissionUnableAccessDialog() {
        // Runs through the state's onPermissionFinish callback and clears the flag set by
        // showCameraPermissionUnable.
        _avPreviewUIState.value = _avPreviewUIState.value.copy(
            showCameraPermissionToast = false
        )
    }

    private fun onClickMenuCameraSwitch() {
        // The result is only logged. Camera fields in the state change only when onCameraChanged
        // or refreshCamera runs.
        val switchResult = api?.switchToNextCam(true)
        Logger2.d(logTag, "switchToNextCam result=$switchResult")
    }

    private fun onClickMenuChoseVB() {
        // The callback is not a suspend function, so the emit runs in a coroutine on mainScope.
        mainScope.launch {
            _avEventFlow.emit(PreviewEvent.ChoseVb)
        }
    }

    private fun onClickMenuJoinAudio() {
        _avPreviewUIState.value = _avPreviewUIState.value.copy(
            showAudioSelectDialog = true,
        )
    }

    private fun isShow3DAvatar() = api?.isShow3DAvatarInNewJoinFlow ?: false

    private fun showCameraPermissionUnable() {
        _avPreviewUIState.value = _avPreviewUIState.value.copy(
            showCameraPermissionToast = true
        )
    }

    private fun isShowInThumbnail() = dataSource?.showInThumbnail ?: false

    private fun canSwitchCamera(): Boolean {
        api?.let {
            // Both switch support and at least two cameras are needed. A null api gives false.
            return it.isSupportSwitchCamera && it.numberOfCameras >= 2
        }
        return false
    }

    private fun isPresetEnabled(): Boolean {
        return dataSource?.isPresetEnabledByHost ?: false
    }


    /**
     * 用户选择 VOIP 之后触发的逻辑
     */
    private fun joinVoipAudio() {
        Logger2.d(logTag, "userJoinVoip called")
        dataSource?.userJoinVoip()
    }

    fun getRenderInfo(): Long {
        return renderHandle
    }

    /**
     * 音频图标被点击触发操作
     */
    fun onJoinAudioClicked(): Boolean {
        // When audio is enabled, this asks dataSource for the opposite of isAudioOn and returns
        // its result (false without dataSource). The toast resource below is then skipped.
        if (_avPreviewUIState.value.isAudioEnabled) {
            return dataSource?.userPresetAudioStatus(
                !_avPreviewUIState.value.isAudioOn
            ) ?: false
        } else {
            // 音频禁用原因为1并且可以连接VoIP
            if (_avPreviewUIState.value.audioDisableReason == 1 && dataSource?.canJoinVoIP == true) {
                // isToastShowed is never cleared, so this toast appears at most once per instance,
                // while joinVoipAudio runs on every matching click.
                if (!isToastShowed) {
                    Toast.makeText(
                        appCtx,
                        appCtx.getString(R.string.zm_av_preview_audio_voip_to_connect_874220),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                isToastShowed = true
                joinVoipAudio()
            }
        }
        // Reached only when audio is disabled, and the method then always returns false.
        _avPreviewUIState.value.audioToastRes?.let {
            Toast.makeText(appCtx, it, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    fun onAudioSelectDialogConfirm() {
        // Also wired as onDismissAudioSelect, so dismissing and confirming both just hide the
        // dialog.
        _avPreviewUIState.value = _avPreviewUIState.value.copy(
            showAudioSelectDialog = false,
        )
    }

    /**
     * 切换相机的朝向
     */
    fun refreshCamera() {
        // Re-reads the stored camera selection and recomputes rotation and switch ability.
        updateCamera(getSelectedCameraId())
    }

    fun unregisterListener() {
        // After this, onCameraChanged is no longer delivered through the event bus.
        ZmEventBus.getInstance().unregister(this)
    }

    fun registerListener() {
        ZmEventBus.getInstance().register(this)
    }

    /**
     * 用户点击视频开关图标的入口，用于更改Camera状态
     */
    fun toggleVideo(): Boolean {
        if (_avPreviewUIState.value.isVideoEnabled) {
            // Only dataSource is asked. isVideoOn in the state stays unchanged until the next
            // updateAVPreviewStatus.
            return changeVideoStatus(!_avPreviewUIState.value.isVideoOn)
        } else {
            //会出现Disable的情况，说明底层无法开启Camera
            _avPreviewUIState.value.videoToastRes?.let {
                Toast.makeText(appCtx, it, Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }

    fun updateRotation() {
        // Only rotation is updated, while camera id and mirror text are left as they were.
        val rotation = ZmDeviceUtils.getDisplayRotation(appCtx)
        Logger2.e(
            logTag,
            "updateRotation rotation=[$rotation]"
        )
        _avPreviewUIState.value = _avPreviewUIState.value.copy(
            cameraRotation = rotation,
        )
    }

    fun refreshThumbnailState() {
        // Refreshes just the host preset flag and leaves the other fields untouched.
        _avPreviewUIState.value = _avPreviewUIState.value.copy(
            isPresetEnabled = isPresetEnabled(),
        )
    }

    companion object {
        /**
         * Generated once for the class and shared by all instances, and it is matched against the
         * result in handleRequest.
         */
        private val requestId: Int = PermissionUtil.generateRequestCode()
    }
}
