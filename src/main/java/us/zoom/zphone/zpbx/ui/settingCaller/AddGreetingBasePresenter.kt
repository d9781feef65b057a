/*
 * Backs greeting screens by turning asynchronous call-handling setting results into audio playback
 * on a shared player. Construction registers settingListener. onRequstPlayUrl records each
 * returned URL against its request id and asks for a local file. It plays that file at once when a
 * path comes back, or onRequestAudioFile supplies it later. Callbacks whose reqId differs from
 * requestId are dropped. playerListener forwards progress and state to playbackCallback once
 * registerPlayerListener has run. release must be called to stop this presenter's playback and
 * remove both listeners.
 */
package us.zoom.zphone.zpbx.ui.settingCaller

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.File
import java.util.HashMap
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.CallHandlingViewModel
import us.zoom.proguard.FileUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.utils.AudioPlayerProxy
import us.zoom.zphone.zpbx.fragment.tablet.RoutingAction
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener

open class AddGreetingBasePresenter(private val context: Context) {

    companion object {
        private const val TAG = "PBXAddGreetingBasePresenter"
    }

    open fun getContext(): Context = context

    var selectedLanguage: PhoneProtos.AudioLanguage? = null
    val audioPlayer = AudioPlayerProxy.getInstance()
    var playbackCallback: PlaybackCallback? = null
    /**
     * Callbacks act only when their reqId matches this value, so it must be set to the id of the
     * outstanding request.
     */
    var requestId = ""
    /**
     * Path last handed to the player; read by playerListener's url getter and compared against the
     * player's current URL in release.
     */
    var playUrl = ""
    /**
     * Key is the URL from onRequstPlayUrl; value is the request id and the local file path, which
     * stays empty until a file is known.
     */
    val urlFileMap = HashMap<String?, Pair<String, String>?>()

    /**
     * Obtained from the application-level store owner, so routing state is shared with other
     * screens rather than scoped to this presenter.
     */
    val callRoutingViewModel: CallHandlingViewModel = ViewModelProvider(
        AppContextHolder.getViewModelStoreOwner()
    )[CallHandlingViewModel::class.java]

    /**
     * Only progress and state changes reach playbackCallback; every other player event is ignored.
     * url is read at call time, so it follows later changes to playUrl.
     */
    val playerListener: AudioPlayerProxy.PlaybackCallback = object : AudioPlayerProxy.PlaybackCallback {
        override fun onPlayStarted() {}

        override fun onPlayError(errorCode: Int, errorMessage: String?) {}

        override fun onPlayProgressChanged(currentPosition: Int, duration: Int) {
            playbackCallback?.onPlayProgress(currentPosition, duration)
        }

        override fun onPlayStateChanged(state: AudioPlayerProxy.PlayState) {
            playbackCallback?.onPlayStateChanged(state)
        }

        override val url: String
            get() = playUrl

        override fun onPlayPaused() {}

        override fun onPlayResumed() {}

        override fun onPlayStopped() {}

        override fun onPlayCompleted() {}
    }

    interface PlaybackCallback {
        fun onPlayProgress(currentPosition: Int, duration: Int) {}
        fun onPlayStateChanged(state: AudioPlayerProxy.PlayState) {}
    }

    // Hook for subclasses, called once the audio languages have been loaded.
    open fun onLanguageReady() {
    }

    /**
     * Without this call playbackCallback never hears from the player; release removes the listener
     * again.
     */
    fun registerPlayerListener() {
        audioPlayer.addCallback(playerListener)
    }

    fun pausePlayback() {
        audioPlayer.pausePlay()
    }

    fun stopPlayback() {
        audioPlayer.stopPlay()
    }

    // Formats a duration in seconds as mm:ss.
    open fun formatDuration(seconds: Long): String {
        // Zero and negative durations both show as 00:00.
        if (seconds <= 0L) {
            return "00:00"
        }
        // Minutes are not wrapped into hours: 125 gives 02:05, and 3600 gives 60:00.
        val minutes = seconds / 60
        val remainder = seconds % 60
        return String.format("%02d:%02d", minutes, remainder)
    }

    /**
     * Null LiveData values count as false. Example: forward to voicemail, isFormMenu false,
     * connect-to-operator true, voicemail false returns 8.
     */
    fun getMenuOptionCode(isFormMenu: Boolean): Int {
        val action = callRoutingViewModel.getRoutingAction().value
        val enablePressMenu = callRoutingViewModel.getConnectToOperator().value
        val enablePlaybackAnnouncement = callRoutingViewModel.getVoicemailEnabled().value

        if (action == RoutingAction.kRoutingAction_ForwardToVoicemailOrVideomail) {
            if (isFormMenu) {
                return 6
            } else {
                if (enablePressMenu == true) {
                    return if (enablePlaybackAnnouncement == true) {
                        1
                    } else {
                        8
                    }
                } else {
                    return if (enablePlaybackAnnouncement == true) {
                        7
                    } else {
                        9
                    }
                }
            }
        } else if (action == RoutingAction.kRoutingAction_PlayMessageThenDisconnect) {
            return 2
        }
        // Any other routing action, including a null one, falls back to 6.
        return 6
    }

    val settingListener =
        object : PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback {
            override fun onRequstPlayUrl(reqId: String?, res: Int, errMsg: String?, result: String?) {
                super.onRequstPlayUrl(reqId, res, errMsg, result)
                Logger2.i(
                    TAG,
                    "onRequestPlayUrlDone reqId : $reqId, res: $res, errMsg: $errMsg, result: $result, this : $this"
                )
                // On failure the error message is shown as a toast, and no map entry is made.
                if (res != 0) {
                    ZMPrismToast.make(context, "$errMsg").setSentimentIcon(3)
                        .show()
                    return
                }
                if (StringUtils.isEmpty(result)) return
                if (!StringUtils.isSameString(requestId, reqId)) return
                // The URL is stored with an empty path before the file lookup, so
                // onRequestAudioFile can later match this URL.
                urlFileMap[result] = Pair(
                    "$reqId",
                    ""
                )
                SipApi.getCallHandlingSettingsApi()
                    ?.setTempDirectory(FileUtils.getDiskCacheDir(context))
                // If no path comes back here, the method returns and the entry keeps its empty
                // path. onRequestAudioFile can then fill it in for the same URL.
                val localFile =
                    SipApi.getCallHandlingSettingsApi()?.getAudioFile("$result", 0)
                if (urlFileMap.containsKey(result)) {
                    val pair = urlFileMap[result]
                    if (StringUtils.isEmpty(localFile)) return
                    if (!StringUtils.isSameString(requestId, pair?.first)) return
                    urlFileMap[result] = Pair(
                        "${pair?.first}",
                        "${localFile}"
                    )

                    // playUrl is updated even if the file turns out to be missing, so release may
                    // compare against a path that never played.
                    playUrl = "$localFile"
                    if (File(localFile!!).exists()) {
                        audioPlayer.playFile("$localFile")
                    } else {
                        ZMPrismToast.make(context, "file not exit")
                            .setSentimentIcon(3)
                            .show()
                    }
                }
            }

            override fun onRequestAudioFile(
                reqId: String?,
                res: Int,
                errMsg: String?,
                url: String?,
                filePath: String?,
                startPosition: Int
            ) {
                super.onRequestAudioFile(reqId, res, errMsg, url, filePath, startPosition)
                Logger2.i(
                    TAG,
                    "onRequestPlayUrlDone reqId : $reqId, res: $res, errMsg: $errMsg, url: $url, filePath: $filePath,  this : $this"
                )
                if (res != 0) {
                    ZMPrismToast.make(context, "$errMsg").setSentimentIcon(3)
                        .show()
                    return
                }
                // Only URLs recorded by onRequstPlayUrl under the current requestId are played.
                // Unlike the path above, there is no check that the file exists.
                if (urlFileMap.containsKey(url)) {
                    val pair = urlFileMap[url]
                    if (!StringUtils.isSameString(requestId, pair?.first)) return
                    urlFileMap[url] = Pair(
                        "${pair?.first}",
                        "${filePath}"
                    )

                    playUrl = "$filePath"
                    audioPlayer.playFile("$filePath")
                }
            }

            override fun onRequestAudioLanguage(
                reqId: String?,
                res: Int,
                errMsg: String?,
                proto: PhoneProtos.AudioLanguage
            ) {
                super.onRequestAudioLanguage(reqId, res, errMsg, proto)
                Logger2.i(
                    TAG,
                    "onRequestAudioLanguagesDone reqId : $reqId, res: $res, errMsg: $errMsg, this : ${this.javaClass}"
                )
                // A failed language request is ignored silently: selectedLanguage keeps its old
                // value and onLanguageReady is not called.
                if (res != 0) return

                selectedLanguage = proto
                onLanguageReady()
            }
        }

    /**
     * Property initializers run in declaration order, so settingListener is already assigned when
     * this block registers it.
     */
    init {
        PbxCallHandlingSettingListener.getInstance()
            .addListener(settingListener)
    }

    /**
     * Overrides must call this method so that the global listener registration does not outlive
     * the presenter.
     */
    @CallSuper
    open fun release() {
        // Playback is stopped only when the player is on this presenter's file, which leaves audio
        // started by another user of the shared player alone.
        if (audioPlayer.isPlaying &&
            StringUtils.isSameString(playUrl, audioPlayer.currentUrl)
        ) {
            audioPlayer.stopPlay()
        }
        audioPlayer.removeCallback(playerListener)
        PbxCallHandlingSettingListener.getInstance().removeListener(settingListener)
    }
}
