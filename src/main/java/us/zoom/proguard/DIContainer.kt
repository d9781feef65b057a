package us.zoom.proguard

import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import us.zoom.ai.interpreter.viewmodel.ZmAiInterpreterSettingsViewModel
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Builds what the AI interpreter screens share: the factory of their settings view model. */
class DIContainer {
    val viewModelFactory: ViewModelProvider.Factory by lazy {
        ZmAiInterpreterSettingsViewModel.ViewModelFactory(
            ZmConfDefaultCallback.getInstance(),
            ZmMeetingSDKMgr.getNativeBridge().getAiInterpreterNative(),
        )
    }

    fun provideSettingsViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
}
