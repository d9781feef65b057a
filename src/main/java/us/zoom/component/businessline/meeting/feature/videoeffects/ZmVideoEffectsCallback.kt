/*
 * Listens to conference status events from the meeting SDK and asks VideoEffectsManager to refresh
 * effects when certain events fire. startObserving and stopObserving add and remove this listener
 * and should be called in pairs. Three cases act: a user status change for the local user with cmd
 * 5 or 10, setting option 3, and a video device run start with any run type other than 2. All
 * other values are ignored.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.VideoEffectsManager

/**
 * 视频特效设置回调
 *
 */
internal class ZmVideoEffectsCallback(
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk
) : ConfStatusListener {
    companion object {
        private const val TAG = "ZmVideoEffectsCallback"
    }

    fun startObserving() {
        sdk.getMeetingServices().confStatusEvents().observe(this)
    }

    fun stopObserving() {
        sdk.getMeetingServices().confStatusEvents().unobserve(this)
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        if (isMyself) {
            // 如果是自己，则根据当前状态，动态刷新特效数据
            when (cmd) {
                5,
                10 -> {
                    VideoEffectsManager.refreshEffects()
                }
                else -> Unit
            }
        }
    }

    override fun OnSettingOptionChanged(confInstInfo: ConfInstInfo, settingOption: Int) {
        when (settingOption) {
            3 -> {
                VideoEffectsManager.refreshEffects()
            }
            else -> Unit
        }
    }

    override fun OnMyVideoDeviceRunStarted(
        confInstInfo: ConfInstInfo,
        renderInfo: Long,
        eRunType: Int,
        deviceID: String
    ) {
        // The render handle is passed on with false first. The refresh is launched on mainScope
        // after a 100 ms delay, so it runs after this callback returns, and it is dropped if the
        // scope is cancelled first.
        if (eRunType != 2) {
            VideoEffectsManager.updateRender(renderInfo, false)
            mainScope.launch {
                // 延迟后重新刷新数据
                delay(100)
                VideoEffectsManager.refreshEffects()
            }
        }
    }
}
