/*
 * Shows one voicemail in a bottom sheet for chat and handles the content view's user actions.
 * These are delete (with an optional confirmation), mark as read when played, call back, and a
 * menu through VoicemailPlayerView. showInBottomSheet builds an expanded, non-draggable sheet and
 * links it to the view so that a successful delete closes it. It then binds the item and shows the
 * sheet. bindView adds seek restore and delayed playback refresh to the base binding, and
 * dismissing releases the player view.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ScreenUtils
import us.zoom.proguard.VoicemailPlayerView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView

class PBXVoicemailChatCoverView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PBXVoicemailContentView(context, attrs) {

    private val playerView = VoicemailPlayerView(context)

    private var bottomSheetDialog: PrismBottomSheetDialog? = null

    companion object {
        private const val TAG = "PBXVoicemailChatCoverView"
        /**
         * Milliseconds between binding and the delayed refreshPlaybackState call.
         */
        private const val PLAY_DELAY_MS = 300L

        @JvmStatic
        fun showInBottomSheet(context: Context?, item: PBXCallHistory?, dismissListener: DialogInterface.OnDismissListener) {
            if (context == null || item == null) {
                return
            }

            val bottomSheet = PrismBottomSheetDialog(context)
            val voicemailView = PBXVoicemailChatCoverView(context)
            // Peek height is the status bar height plus the title bar height, with 8dp converted
            // to pixels added on top.
            val peekHeight = ScreenUtils.getStatusBarHeight(context) + context.resources.getDimensionPixelSize(
                R.dimen.zm_pt_titlebar_height)
            bottomSheet.setPeekHeight(DisplayUtils.dip2px(8f) + peekHeight)
            // Set before binding so deleteVoicemail can dismiss this sheet after a successful
            // delete.
            voicemailView.bottomSheetDialog = bottomSheet
            bottomSheet.setExpanded(true)
            bottomSheet.setDraggable(false)
            bottomSheet.setContentView(voicemailView)
            bottomSheet.setOnDismissListener(dismissListener)

            // Passed as autoPlay: true when the file is already downloaded or is still
            // downloading.
            val fileReady = item.isFileDownloaded() || (item.mediaFile?.isFileDownloading() == true)
            voicemailView.bindView(item, fileReady)

            bottomSheet.show()
        }
    }

    init {
        // the player's action deletes the voicemail shown in this view
        playerView.setActionListener {
            // Does nothing while no item is bound.
            getPbxCallHistory()?.let { deleteVoicemail(it) }
        }
    }

    override fun bindView(item: PBXCallHistory, autoPlay: Boolean) {
        super.bindView(item, autoPlay)
        val mediaHelper = mediaHelper ?: return
        // Applies only when the helper lacks the file but playback can still go ahead, either
        // online or from a file already on disk.
        if (!mediaHelper.isFileAvailable && (mediaHelper.isOnlinePlayback || item.mediaFile?.isFileExist() == true)) {
            val seekPosition = item.seekPosition
            // A seek position of 0 means start, so no seek is made.
            if (seekPosition != 0) {
                mediaHelper.seekTo(seekPosition)
            }
            if (item.isAutoPlay) {
                mediaHelper.setActive(true)
                postDelayed({ refreshPlaybackState() }, PLAY_DELAY_MS)
                // Returning here keeps a second delayed refresh from being posted below.
                return
            }
        }
        // In every other case, a downloaded item marked playWhenReady still gets one delayed
        // refresh.
        if (item.playWhenReady && item.isFileDownloaded()) {
            postDelayed({ refreshPlaybackState() }, PLAY_DELAY_MS)
        }
    }

    /**
     * Left empty, so translation state changes have no effect in this view.
     */
    override fun onTranslationStateChanged(item: PBXCallHistory, isShow: Boolean) {
    }

    /**
     * Ignores null or empty messages; otherwise it shows a fixed string resource, not the text of
     * msg.
     */
    override fun showToast(msg: String?) {
        msg ?: return
        if (msg.isEmpty()) {
            return
        }
        ZMPrismAlertDialogBuilder(context)
            .setMessage(R.string.zm_sip_voicemail_PII_failed_566183)
            .setPositiveButton(R.string.zm_lbl_confirm, null)
            .show();
    }

    override fun onDeleteClicked(item: PBXCallHistory) {
        if (FeatureFlags2.isSkipDeleteConfirm()) {
            deleteVoicemail(item)
            return
        }
        val context = context ?: return
        val title: String = context.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709)
        val message: String = context.getString(R.string.zm_sip_msg_delete_voicemail_169819)
        val okText: String = context.getString(R.string.zm_btn_delete)
        val cancelText: String = context.getString(R.string.zm_btn_cancel)
        ConfirmAlertDialog.show(context, title, message, okText, cancelText, object : ConfirmDialogListener() {

            override fun onPositiveClick() {
                deleteVoicemail(item)
            }
        })
    }

    /**
     * The sheet is dismissed only when the service returns true; on false or an empty id it stays
     * open.
     */
    private fun deleteVoicemail(item: PBXCallHistory) {
        val voicemailId = item.voicemailId
        if (voicemailId.isNullOrEmpty()) {
            Logger2.error(TAG, "[deleteVoicemail] voicemail id is null.")
            return
        }
        val result = BlockNumberManager.getInstance().deleteVoicemail(voicemailId)
        Logger2.error(TAG, "[deleteVoicemail] result: %s", result)
        if (result) {
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * Marks the voicemail read by its voicemail id; an empty id is logged and nothing changes.
     */
    override fun onVoicemailPlayed(item: PBXCallHistory) {
        val callId = item.voicemailId
        if (callId.isNullOrEmpty()) {
            Logger2.error(TAG, "[markVoiceMailAsRead] voicemail id is null.")
            return
        }
        BlockNumberManager.getInstance().updateUnreadState(callId, false)
    }

    override fun onMoreClicked(item: PBXCallHistory) {
        // Only binds the item; the delete action wired in init then acts on the bound history.
        playerView.bind(item)
    }

    override fun onCallbackClicked(item: PBXCallHistory) {
        // call back.
        val context = ActivityLocaleHelper.getActivity(context)
        // No call starts unless the view's context resolves to a ZMActivity.
        if (context is ZMActivity) {
            CmmSIPCallManager.getInstance().startCallWithNumber(item.fromNumber, item.displayName)
        }
    }

    /**
     * The base dismissal runs first, then the player view is released.
     */
    override fun onDismiss(dismissVideo: Boolean) {
        super.onDismiss(dismissVideo)
        releasePlayer()
    }

    private fun releasePlayer() {
        playerView.release()
    }

    /**
     * Left empty so the view keeps a fixed height whatever the expand phase.
     */
    override fun setDynamicHeight(phase: ExpandPhase) {
        // do not height change dynamic.
    }
}
