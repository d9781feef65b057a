/*
 * Shows one voicemail as a card in a chat, with a play/pause toggle, a remaining-time label, a
 * warning panel and buttons for view more, call and more actions. The caller sets a shared media
 * player and an item through bindPlayer. Binding then enables or disables the controls according
 * to IP restriction and the item's encryption and decryption state. While the card is attached to
 * a window, it registers a playback listener keyed by the voicemail id, and that listener drives
 * the toggle icon and the countdown; detaching removes it. setLoading disables every control
 * during an operation and rebinds the item afterwards.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.bridge.core.ServiceRouter
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.AccessibilityUtils2
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.CallPeerParam
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.LoadingAnimationHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ProgressAnimationUtil
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.VoicemailListenerHolder
import us.zoom.proguard.VoicemailPlayerView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxChatVoicemailCardViewBinding
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton

class PBXChatVoicemailCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {

        private const val TAG = "PBXVoicemailChatCardView"

        /**
         * This value is used both to hide the warning panel and to hide the call button when
         * calling is disabled.
         */
        private const val GONE_VISIBILITY = View.GONE
    }

    private val rootView: View

    private val toggleButton: AudioPlayerControllerButton

    private val titleText: ZMPrismTextView

    private val durationText: ZMPrismTextView

    private val warningPanel: ZMPrismLinearLayout

    private val warningText: ZMPrismTextView

    private val viewMoreButton: ZMPrismButton

    private val callButton: ZMPrismButton

    private val moreButton: ZMPrismButton

    /**
     * 语音邮件的更多操作视图
     */
    private val moreActions = VoicemailPlayerView(context)

    private val loadingImage: ZMPrismImageView

    /**
     * Started by setLoading(true), and stopped by setLoading(false) and on detach so the animation
     * does not run while the card is off-window.
     */
    private val loadingHelper = LoadingAnimationHelper()

    /**
     * Null until setVoicemailItem or bindPlayer supplies an item; every handler below returns
     * early or does nothing while it is null.
     */
    private var voicemailItem: PBXCallHistory? = null

    /**
     * Assigned only through bindPlayer, and may be shared by several cards, since listeners and
     * positions are looked up by voicemail id.
     */
    private var mediaPlayer: PBXChatVoicemailCardMediaPlayer? = null

    init {
        // Passing true attaches the inflated layout as a child of this frame layout, so no
        // separate addView is needed.
        val binding = ZmPbxChatVoicemailCardViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        rootView = binding.root

        viewMoreButton = binding.btnViewMore
        viewMoreButton.setOnClickListener(this)

        callButton = binding.btnCall
        callButton.setOnClickListener(this)

        moreButton = binding.btnMore
        moreButton.setOnClickListener(this)

        toggleButton = binding.btnToggle
        toggleButton.setOnClickListener(this)
        titleText = binding.tvTitle
        durationText = binding.tvDuration
        warningPanel = binding.panelWarning
        warningText = binding.tvWarningMessage

        loadingImage = binding.ivLoading
        // Formatted with an empty argument here, while the toggle's loading description later
        // fills the same placeholder with the spoken duration.
        loadingImage.setContentDescription(
            loadingImage.resources.getString(R.string.zm_chat_voicemail_card_loading_acc, "")
        )
        initButtons()
        // Deleting asks for confirmation through the session's chat voicemail manager; nothing
        // happens if there is no item or no manager is found for its session.
        moreActions.setActionListener {
            voicemailItem?.let { getChatVMManager()?.confirmDeleteVoicemail(context, it) }
        }
    }

    private fun initButtons() {
        toggleButton.setPlayDrawableRes(R.drawable.ic_voicemail_chat_card_play)
        toggleButton.setPauseDrawableRes(R.drawable.ic_voicemail_chat_card_pause)
        toggleButton.setLoadingDrawableRes(R.drawable.ic_voicemail_chat_card_loading_rotate)
        toggleButton.setTint(
            resources.getColorStateList(R.color.zm_chat_voicemail_toggle_button_color, null)
        )
        toggleButton.setClickBackground(ZMPrismRoundedDrawable().apply {
            fillColor = resources.getColorStateList(
                R.color.zm_chat_voicemail_icon_background_color, null
            )
            setCornerRadius(DisplayUtils.dip2px(context, 10f).toFloat())
        })
        // The descriptions are built on demand, so each one reads whatever remaining time
        // durationText shows at that moment.
        toggleButton.setContentDescriptionProvider(
            object : AudioPlayerControllerButton.ContentDescriptionProvider {
                override fun getPlayDescription(): CharSequence {
                    return resources.getString(
                        R.string.zm_chat_voicemail_card_play_button_acc,
                        AccessibilityUtils2.getSpokenText(durationText)
                    )
                }

                override fun getPauseDescription(): CharSequence {
                    return resources.getString(
                        R.string.zm_chat_voicemail_card_pause_button_acc,
                        AccessibilityUtils2.getSpokenText(durationText)
                    )
                }

                override fun getLoadingDescription(): CharSequence {
                    return resources.getString(
                        R.string.zm_chat_voicemail_card_loading_acc,
                        AccessibilityUtils2.getSpokenText(durationText)
                    )
                }
            })
    }

    override fun onClick(v: View?) {
        // The branches compare the clicked view by identity against the bound button fields;
        // clicks from any other view fall through and are ignored.
        when (v) {
            toggleButton -> {
                val btn = v as AudioPlayerControllerButton
                // Taps while the toggle shows its loading state are ignored, and no telemetry is
                // sent for them.
                if (btn.isLoading) return
                // 点击播放按钮，切换播放状态
                mediaPlayer?.togglePlayOfflineMedia(voicemailItem)
                getChatVMManager()?.emitTelemetryEvent(1)
            }

            viewMoreButton -> {
                // Before playback stops, the saved position (0 without a player) and the playing
                // flag (false without a player) are written onto the item itself. That same item
                // is then passed to the cover view and to restorePlayback.
                val voicemailItem = voicemailItem ?: return
                // 保存当前语音播放信息
                voicemailItem.savedPlayPosition = mediaPlayer?.getPosition(
                    voicemailItem.id
                ) ?: 0
                voicemailItem.wasPlaying =
                    mediaPlayer?.isVoicemailPlaying(voicemailItem.id) ?: false
                // 停止播放
                mediaPlayer?.stopAllPlayback()
                PBXVoicemailChatCoverView.showInBottomSheet(
                    context, voicemailItem
                ) { mediaPlayer?.restorePlayback(voicemailItem) }
                getChatVMManager()?.emitTelemetryEvent(0)
            }

            callButton -> {
                val activity = ActivityLocaleHelper.getActivity(context)
                val voicemailItem = voicemailItem
                // A call is placed only when the context resolves to a ZMActivity and an item is
                // bound.
                if (activity !is ZMActivity || voicemailItem == null) {
                    return
                }
                // Playback is stopped before dialing, so the voicemail audio is not left playing
                // during the call.
                mediaPlayer?.stopAllPlayback()
                val callPeerParam = CallPeerParam().apply {
                    peerNumber = voicemailItem.number
                    peerName = voicemailItem.displayName
                }
                CmmSIPCallManager.getInstance().callPeer(callPeerParam)
            }

            moreButton -> {
                voicemailItem?.let { voicemail ->
                    moreActions.bind(voicemail)
                }
            }
        }
    }

    /**
     * Registered for the bound item's id in onAttachedToWindow, so only events for that voicemail
     * reach this card.
     */
    private val mediaCallback = object : PBXChatVoicemailCardMediaPlayer.PlaybackListener {
        override fun onPlay() {
            // Only unread items are marked, so later plays or resumes do not repeat the update.
            if (voicemailItem?.isUnread == true) {
                markAsRead()
            }
            toggleButton.showPause()
        }

        override fun onProgress(currentPosition: Int) {
            updateDuration(currentPosition)
        }

        override fun onLoading() {
            toggleButton.showLoading()
        }

        override fun onPause() {
            toggleButton.showPlay()
        }

        override fun onStop() {
            toggleButton.showPlay()
            // Progress 0 makes the label show the full duration again.
            updateDuration(0)
        }
    }

    /**
     * A null item is stored, but binding returns early, so the previous UI state stays on screen.
     */
    fun setVoicemailItem(voicemailItem: PBXCallHistory?) {
        this.voicemailItem = voicemailItem
        bindVoicemailInfo(voicemailItem)
    }

    fun refreshVoicemailInfo() {
        bindVoicemailInfo(voicemailItem)
    }

    fun getItem(): PBXCallHistory? {
        return voicemailItem
    }

    /**
     * The player is assigned before setVoicemailItem because binding reads its saved position. The
     * listener itself is registered only in onAttachedToWindow.
     */
    internal fun bindPlayer(mediaPlayer: PBXChatVoicemailCardMediaPlayer?, item: PBXCallHistory?) {
        this.mediaPlayer = mediaPlayer
        setVoicemailItem(item)
    }

    /**
     * Both an item and a player are required. After registering, the button is synced to the
     * current media status, because playback may have changed while the card was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val voicemailItem = voicemailItem ?: return
        val mediaPlayer = mediaPlayer ?: return
        mediaPlayer.addListener(voicemailItem.id, mediaCallback)
        updatePlayButton()
    }

    /**
     * The animation is stopped even when no item is bound; the listener is removed by id only when
     * there is one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingHelper.stop()
        val voicemailItem = voicemailItem ?: return
        mediaPlayer?.removeListener(voicemailItem.id)
    }

    /**
     * Each bind first restores the enabled defaults, then checks in order: IP restriction, then
     * for encrypted items device availability, persistent auth, decrypt-check completion and
     * decryptability. An unencrypted item with no IP restriction keeps all controls enabled.
     */
    private fun bindVoicemailInfo(voicemailItem: PBXCallHistory?) {
        voicemailItem ?: return
        toggleButton.setEnabled(true)
        viewMoreButton.setEnabled(true)
        warningPanel.setVisibility(GONE_VISIBILITY)
        // The call button is hidden rather than disabled when calling is disabled.
        callButton.setVisibility(if (!PhoneNumberFormatter.isCallDisabled()) View.VISIBLE else GONE_VISIBILITY)
        // The countdown starts from the player's stored position for this id, or from the full
        // duration when there is none.
        updateDuration(mediaPlayer?.getPosition(voicemailItem.id) ?: 0)
        // do not play voicemail on restricted IP
        if (SipApi.isIpControlEnabled()) {
            toggleButton.setEnabled(false)
            viewMoreButton.setEnabled(false)
            warningPanel.setVisibility(View.VISIBLE)
            warningText.setText(
                resources.getString(
                    R.string.zm_pbx_voicemail_restrict_ip_reason_425910
                )
            )
            return
        }
        if (voicemailItem.isEncrypted) {
            if (!FeatureFlags2.isDeviceAvailable()) {
                toggleButton.setEnabled(false)
                viewMoreButton.setEnabled(false)
                warningPanel.setVisibility(View.VISIBLE)
                warningText.setText(
                    resources.getString(
                        R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885
                    )
                )
                return
            }
            val voicemailManager = VoicemailListenerHolder
            if (voicemailManager.isPersistentAuthComplete()) {
                // While the check is pending, controls stay disabled with no warning; only a later
                // bind, such as refreshVoicemailInfo, re-evaluates the result.
                if (!voicemailManager.isDecryptCheckDone(voicemailItem.id)) {
                    Logger2.e(
                        TAG,
                        "[bindVoicemailInfo] requestCanDecrypt"
                    )
                    // check not completed yet, request it
                    toggleButton.setEnabled(false)
                    viewMoreButton.setEnabled(false)
                    requestDecrypt()
                } else if (!voicemailManager.canDecrypt(voicemailItem.id)) {
                    Logger2.e(
                        TAG,
                        "[bindVoicemailInfo] cannot decrypt voicemail, show prompt."
                    )
                    toggleButton.setEnabled(false)
                    viewMoreButton.setEnabled(false)
                    warningPanel.setVisibility(View.VISIBLE)
                    // The warning text depends on whether a decrypt device exists for this
                    // voicemail.
                    if (voicemailManager.hasDecryptDevice(voicemailItem.id)) {
                        warningText.setText(
                            resources.getString(
                                R.string.zm_pbx_voicemail_cannot_decrypt_prompt_386885
                            )
                        )
                    } else {
                        warningText.setText(
                            resources.getString(
                                R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885
                            )
                        )
                    }
                }
            } else {
                // Until persistent auth completes, playback and view more stay disabled and no
                // warning text is shown.
                Logger2.e(
                    TAG,
                    "[bindVoicemailInfo] wait initUserPersistentAuthComplete"
                )
                toggleButton.setEnabled(false)
                viewMoreButton.setEnabled(false)
            }
        }
    }

    /**
     * With no player, the status falls back to STOP. PAUSE and STOP both show the play icon.
     */
    private fun updatePlayButton() {
        val voicemailItem = voicemailItem
        when (mediaPlayer?.getMediaStatus(voicemailItem) ?: PBXChatVoicemailCardMediaPlayer.MediaStatus.STOP) {
            PBXChatVoicemailCardMediaPlayer.MediaStatus.PLAYING -> toggleButton.showPause()

            PBXChatVoicemailCardMediaPlayer.MediaStatus.PAUSE -> toggleButton.showPlay()

            PBXChatVoicemailCardMediaPlayer.MediaStatus.LOADING -> toggleButton.showLoading()

            PBXChatVoicemailCardMediaPlayer.MediaStatus.STOP -> toggleButton.showPlay()
        }
    }

    /**
     * The label shows the time left, not the time played. For example, fileDuration 90 and
     * progress 30 display the formatted value of 60. The Int progress is widened to Long in the
     * subtraction.
     */
    private fun updateDuration(progress: Int) {
        durationText.setText(TimeFormatUtil.formatDuration(getDuration() - progress))
    }

    /**
     * Returns 0 when the item, its media file or its duration is null, so the countdown then shows
     * 0 minus the progress.
     */
    private fun getDuration(): Long {
        return voicemailItem?.mediaFile?.fileDuration?.toLong() ?: 0
    }

    private fun requestDecrypt() {
        val voicemailItem = voicemailItem ?: return
        // A single-item list is sent. The result is not handled here; it is read from
        // VoicemailListenerHolder on the next bind.
        VoicemailListenerHolder.requestCanDecrypt(arrayListOf(voicemailItem))
    }

    /**
     * true disables every control and starts the spinner. false re-enables them, keeping playback
     * disabled where the voicemail is restricted, and stops it.
     */
    internal fun setLoading(loading: Boolean) {
        if (loading) {
            toggleButton.setEnabled(false)
            titleText.setEnabled(false)
            durationText.setEnabled(false)
            viewMoreButton.setEnabled(false)
            callButton.setEnabled(false)
            moreButton.setEnabled(false)

            ProgressAnimationUtil.showLoading(loadingImage)
            // The helper is given this view as well as the image, and it is stopped again in
            // setLoading(false) or on detach.
            loadingHelper.start(loadingImage, this)
        } else {
            toggleButton.setEnabled(true)
            titleText.setEnabled(true)
            durationText.setEnabled(true)
            viewMoreButton.setEnabled(true)
            callButton.setEnabled(true)
            moreButton.setEnabled(true)
            // The blanket enable above is followed by a rebind so restrictions disable playback
            // and view more again. With no item, binding returns early and every control stays
            // enabled.
            bindVoicemailInfo(voicemailItem)

            ProgressAnimationUtil.hideLoading(loadingImage)
            loadingHelper.stop()
        }
    }


    /**
     * The unread flag is cleared through BlockNumberManager by id; the local item's isUnread is
     * not changed here.
     */
    private fun markAsRead() {
        voicemailItem?.let {
            BlockNumberManager.getInstance().updateUnreadState(it.id, false)
        }
    }

    /**
     * Returns null when there is no item or session id, when the service is not found, or when its
     * result is not a PBXChatVoicemailManager, so every caller uses safe calls.
     */
    private fun getChatVMManager(): PBXChatVoicemailManager? {
        val sessionId = voicemailItem?.sessionId ?: return null
        val serviceManager = ServiceRouter.getService(
            IPbxVMBusinessService::class.java
        )
        return serviceManager?.getChatVMManagerBySessionId(
            sessionId
        ) as? PBXChatVoicemailManager
    }
}
