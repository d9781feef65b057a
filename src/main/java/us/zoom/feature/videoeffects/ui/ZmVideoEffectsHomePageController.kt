/*
 * Backs the video effects home page. It keeps camera, feature, settings and selection state in
 * private MutableStateFlows, shown to the UI as read-only StateFlows. onPrepare2 fills these flows
 * from the use case and source. Click handlers and camera callbacks update them after that. The
 * camera listener is added in onPrepare2 and removed in onClear2. The effects callback is
 * registered in onActivate2 and unregistered in onDeactivate2. Setting switches are always read
 * again from source after a change, never flipped locally.
 */
package us.zoom.feature.videoeffects.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.CameraEventManager
import us.zoom.proguard.CameraListUpdateListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.SwitchCameraListener
import us.zoom.proguard.VideoEffectsCallbackDataSource
import us.zoom.proguard.VideoEffectsCameraState
import us.zoom.proguard.VideoEffectsGlobalState
import us.zoom.proguard.VideoEffectsManager
import us.zoom.proguard.VideoEffectsSource
import us.zoom.proguard.VideoEffectsTrackSource
import us.zoom.proguard.VideoEffectsUseCase
import us.zoom.proguard.VideoEffectsUtils

class ZmVideoEffectsHomePageController(
    val globalState: VideoEffectsGlobalState,
    private val useCase: VideoEffectsUseCase,
    private val source: VideoEffectsSource,
    private val trackSource: VideoEffectsTrackSource,
    private val callbackDataSource: VideoEffectsCallbackDataSource,
    private val utils: VideoEffectsUtils,
    private val appCtx: Context
) : ZmAbsComposePageController(), CameraListUpdateListener, SwitchCameraListener {

    companion object {
        const val TAG = "ZmVideoEffectsHomePageController"
    }

    private val cameraState = MutableStateFlow(VideoEffectsCameraState())
    private val featuresState = MutableStateFlow<List<ZmVideoEffectsFeature>>(emptyList())
    private val settingsListState = MutableStateFlow<List<ZmVideoEffectsSetting>>(emptyList())
    /**
     * Starts from the manager's default feature. onPrepare2 replaces it when that feature is not
     * in the loaded list.
     */
    private val selectedFeatureState = MutableStateFlow<ZmVideoEffectsFeature?>(VideoEffectsManager.getDefaultFeature())
    private val settingsVisibleState = MutableStateFlow(false)
    /**
     * Filled by getSettingsSwitches, whose LinkedHashMap keeps the order MirrorEffect, VB, VF,
     * Avatar.
     */
    private val settingsSwitchesState = MutableStateFlow<Map<ZmVideoEffectsSetting, Boolean>>(emptyMap())

    // ==================== StateFlow ====================
    val cameraStateFlow: StateFlow<VideoEffectsCameraState> = cameraState
    val featuresFlow: StateFlow<List<ZmVideoEffectsFeature>> = featuresState
    val settingsListFlow: StateFlow<List<ZmVideoEffectsSetting>> = settingsListState
    val selectedFeatureFlow: StateFlow<ZmVideoEffectsFeature?> = selectedFeatureState
    val settingsVisibleFlow: StateFlow<Boolean> = settingsVisibleState
    val settingsSwitchesFlow: StateFlow<Map<ZmVideoEffectsSetting, Boolean>> = settingsSwitchesState

    override fun getContext() = appCtx

    override fun onClear2() {
        // Removes the listener that onPrepare2 added, before the base class clears itself.
        CameraEventManager.getInstance().removeListener(this)
        super.onClear2()
    }

    override fun onActivate2() {
        super.onActivate2()
        // Paired with the unregister in onDeactivate2, so callbacks arrive only while the page is
        // active.
        callbackDataSource.registerVECallback(this)
    }

    override fun onDeactivate2() {
        callbackDataSource.unregisterVECallback(this)
        super.onDeactivate2()
    }

    // ==================== Init ====================

    override fun onPrepare2() {
        super.onPrepare2()
        // The listener is added before the first camera state read, so a camera list change after
        // this point still updates cameraState.
        CameraEventManager.getInstance().addListener(this)
        val featureList = useCase.getFeatureList()
        val settingList = useCase.getSettingList()

        cameraState.value = getCameraState()
        featuresState.value = featureList
        settingsListState.value = settingList
        settingsSwitchesState.value = getSettingsSwitches()

        // This check runs after featuresState is set. For example, if the default is AVATARS and
        // the list is [VIRTUAL_BACKGROUNDS, AVATARS], the default is kept. If the list lacks
        // AVATARS, the first entry is chosen. An empty list falls back to VIRTUAL_BACKGROUNDS even
        // though it is not in the list.
        if (selectedFeatureFlow.value !in featureList) {
            selectedFeatureState.value = featureList.firstOrNull() ?: ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS
        }
    }

    // ==================== interact ====================

    fun onClickSwitchCamera() {
        Logger2.d(TAG, "onClickSwitchCamera called")
        // cameraState is not changed here. It is refreshed when onAfterSwitchCamera reports the
        // new camera.
        VideoEffectsManager.getHostApi().getCameraApi().switchToNextCam(true)
    }

    fun onClickTab(feature: ZmVideoEffectsFeature) {
        Logger2.d(TAG, "onClickTab called, feature=$feature")

        // Only the avatar tab is tracked, but the selection is set for any tab, including the one
        // already selected.
        if (feature == ZmVideoEffectsFeature.AVATARS) {
            trackSource.trackClickAvatarTab()
        }
        selectedFeatureState.value = feature
    }

    fun onClickTopLeftBtn() {
        Logger2.d(TAG, "onClickTopLeftBtn called")
        // 显示设置列表
        settingsVisibleState.value = true
    }

    fun onClickTopRightBtn() {
        Logger2.d(TAG, "onClickTopRightBtn called")
        // Flips a boolean held in the shared globalState, not in this controller's flows.
        globalState.getTopRightBtnState().value = !globalState.getTopRightBtnState().value
    }

    fun onClickSettingDismiss() {
        Logger2.d(TAG, "onClickSettingDismiss called")
        settingsVisibleState.value = false
    }

    fun onClickSettingSwitch(setting: ZmVideoEffectsSetting) {
        Logger2.d(TAG, "onClickSettingSwitch called, setting=$setting")

        // A setting missing from the map counts as off, so the first click turns it on. For
        // example, MirrorEffect=true gives newOpened=false, and setMirrorEffect(false) is called.
        val newOpened = !(settingsSwitchesFlow.value[setting] ?: false)
        when (setting) {
            ZmVideoEffectsSetting.MirrorEffect -> {
                source.setMirrorEffect(newOpened)
            }

            ZmVideoEffectsSetting.KeepVBInAllInstance -> {
                source.setKeepVBInAllInstance(newOpened)
            }

            ZmVideoEffectsSetting.KeepVFInAllInstance -> {
                source.setKeepVFInAllInstance(newOpened)
            }

            ZmVideoEffectsSetting.KeepAvatarInAllInstance -> {
                source.setKeepAvatarInAllInstance(newOpened)
            }
        }
        // Reads all switches again from source instead of storing newOpened, so the UI shows what
        // the source now reports.
        settingsSwitchesState.value = getSettingsSwitches()
    }

    // ==================== Util ====================

    private fun getCameraState(): VideoEffectsCameraState {
        val userSelectedCamera = source.getUserSelectedCamera()
        // The fields are positional: the selected camera, a fixed true, a switch-allowed flag, and
        // the facing of the selected camera. The switch flag needs both camera permission and at
        // least two cameras. For example, permission granted with one camera gives false.
        return VideoEffectsCameraState(
            userSelectedCamera,
            true,
            hasCameraPermission()
                    && utils.getCameraCount() >= 2,
            utils.getCameraFacing(userSelectedCamera),
        )
    }

    private fun getSettingsSwitches(): Map<ZmVideoEffectsSetting, Boolean> {
        val map = LinkedHashMap<ZmVideoEffectsSetting, Boolean>().apply {
            // Mirror state is the first element of the pair that source returns.
            put(ZmVideoEffectsSetting.MirrorEffect, source.getMirrorEffectStatus().first)
            put(ZmVideoEffectsSetting.KeepVBInAllInstance, source.isKeepVBInAllInstance())
            put(ZmVideoEffectsSetting.KeepVFInAllInstance, source.isKeepVFInAllInstance())
            put(ZmVideoEffectsSetting.KeepAvatarInAllInstance, source.isKeepAvatarInAllInstance())
        }
        return map
    }

    private fun hasCameraPermission(): Boolean {
        // Below Android M there is no runtime permission, so the permission counts as granted.
        if (!ZmOsUtils.isAtLeastM()) {
            return true
        }
        return getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    // ==================== CameraListUpdateListener ====================

    override fun onCameraListUpdated() {
        Logger2.d(TAG, "onCameraListUpdated called")
        // The state is recomputed in a coroutine on clearScope, not directly inside the listener
        // callback.
        clearScope.launch {
            cameraState.value = getCameraState()
        }
    }

    // ==================== SwitchCameraListener ====================

    override fun onAfterSwitchCamera(newCameraID: String) {
        Logger2.d(TAG, "onAfterSwitchCamera called, newCameraID=$newCameraID")
        clearScope.launch {
            cameraState.value = getCameraState()
        }
    }
}
