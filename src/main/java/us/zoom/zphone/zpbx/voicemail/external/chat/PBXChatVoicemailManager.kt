/*
 * Keeps the voicemail cards shown in one chat session in step with the voicemail service. Cards
 * built by obtainCardView share one media player and sit in the cards map, keyed by voicemail id,
 * only while attached to a window. Service callbacks walk that map to refresh, rebuild, decrypt or
 * drop cards. Successful deletions and telemetry ints are emitted on shared flows from the
 * main-thread scope. register attaches three listeners plus the player's listeners; unregister
 * cancels the scope, detaches them and releases the player, so no later emit is delivered.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.app.Activity
import android.content.Context
import android.view.View
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.VoicemailListenerHolder
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

class PBXChatVoicemailManager(private val context: Context, private val sessionId: String) {

    companion object {
        private const val TAG = "PBXChatVoicemailManager"
    }

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others; the whole
     * scope is cancelled only in unregister.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val mediaPlayer = PBXChatVoicemailCardMediaPlayer(context, this)

    /**
     * Has no replay or buffer, so emit suspends until current subscribers take the value and drops
     * it when there are none; that is why every emit runs in a launched coroutine instead of
     * inside a callback.
     */
    private val deleteFlow = MutableSharedFlow<String>()
    val deleteEvents: SharedFlow<String> get() = deleteFlow

    private val telemetryFlow = MutableSharedFlow<Int>()
    val telemetryEvents: SharedFlow<Int> get() = telemetryFlow

    val playerState get() = mediaPlayer.stateFlow

    /**
     * Filled and emptied only by AttachStateListener and by successful deletes, so a card that
     * never reached a window, or that has no voicemail id, is never refreshed by the callbacks
     * below.
     */
    val cards: HashMap<String, PBXChatVoicemailCardView> by lazy { HashMap() }

    private val mVoicemailListener = object : CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {

        override fun onVoiceMailDeleted(
            deleteDatas: List<String>?,
            bOK: Boolean,
            errorCode: Int,
        ) {
            super.onVoiceMailDeleted(deleteDatas, bOK, errorCode)
            // Error code 201 is handled as a missing-permission failure: a message is shown
            // through delayCallAction and no card is touched, even if bOK is true.
            if (errorCode == 201) {
                Logger2.error(TAG, "[OnVoiceMailDeleted] delete failed, no auth.")
                CmmSIPCallManager.getInstance().delayCallAction(context.getString(R.string.zm_sip_unable_to_delete_voice_mail_181739))
                return
            }
            if (bOK && deleteDatas != null) {
                for (id in deleteDatas)  {
                    // Removing the card stops later refreshes from reaching it; ids with no
                    // attached card, or with an empty call id, emit nothing.
                    val callId = cards.remove(id)?.getItem()?.callId
                    if (callId.isNullOrEmpty()) {
                        continue
                    }
                    Logger2.error(TAG, "[OnVoiceMailDeleted] delete success, callId: ${callId}")
                    scope.launch {
                        deleteFlow.emit(callId)
                    }
                }
            }
        }

        // Each card's item is rebuilt from a fresh lookup by call id; a card whose lookup returns
        // null keeps its old item.
        override fun onUpdateVoicemailSharedRelationship() {
            super.onUpdateVoicemailSharedRelationship()
            for (tuple in cards.values) {
                val callId = tuple.getItem()?.callId
                val voicemail = BlockNumberManager.getInstance().getVoicemailByCallId(callId)
                if (voicemail == null) {
                    Logger2.error(TAG, "[OnUpdateVoicemailSharedRelationship] failed to get voicemail by call id, callId: $callId")
                    continue
                }
                val item = PBXCallHistory(voicemail)
                item.callId = callId
                item.sessionId = sessionId
                tuple.setVoicemailItem(item)
            }
        }

    }

    private val voicemailListener = object : VoicemailListenerHolder.VoicemailListener() {

        override fun onDataUpdated() {
            for (tuple in cards.values) {
                tuple.refreshVoicemailInfo()
            }
        }

        override fun onRequestDecrypt() {
            Logger2.error(TAG, "[onNotifyRequest] requestCanDecrypt")
            requestDecryptAll()
        }

    }

    /**
     * Gathers the items of all attached cards into one batch and makes no call when no card has an
     * item.
     */
    private fun requestDecryptAll() {
        val list = mutableListOf<PBXCallHistory>()
        for (tuple in cards.values) {
            val item = tuple.getItem() ?: continue
            list.add(item)
        }
        if (list.isNotEmpty()) {
            VoicemailListenerHolder.decryptVoicemails(list)
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {

        override fun onRestrictByIPControl(isRestrict: Boolean) {
            super.onRestrictByIPControl(isRestrict)
            Logger2.error(TAG, "NotifyRestrictByIPControl: is restrict = $isRestrict")
            // Playback is stopped only when restricted, but every card is refreshed in both cases
            // so it reflects the current restriction.
            if (isRestrict) {
                mediaPlayer.stopAllPlayback()
            }
            for (tuple in cards.values) {
                tuple.refreshVoicemailInfo()
            }
        }
    }

    /**
     * Returns a loading placeholder that is not bound to the player and not tracked in cards;
     * returns null without an activity.
     */
    fun createCardView(activity: Activity?): View? {
        if (activity == null) {
            return null
        }
        return PBXChatVoicemailCardView(activity).apply {
            setLoading(true)
        }
    }

    /**
     * Returns null when the activity is missing, the call id is empty or the service has no
     * voicemail for it.
     */
    fun obtainCardView(activity: Activity?, callId: String?): View? {
        if (activity == null || callId.isNullOrEmpty()) {
            return null
        }
        val voicemail = BlockNumberManager.getInstance().getVoicemailByCallId(callId)
        if (voicemail == null) {
            Logger2.error(TAG, "[obtainCardView] failed to get voicemail by call id, callId: $callId")
            return null
        }
        val item = PBXCallHistory(voicemail)
        item.callId = callId
        item.sessionId = sessionId
        return PBXChatVoicemailCardView(activity).apply {
            bindPlayer(mediaPlayer, item)
            val voicemailId = item.voicemailId
            // Without a voicemail id no listener is added, so this card never enters cards.
            if (!voicemailId.isNullOrEmpty()) {
                addOnAttachStateChangeListener(AttachStateListener(voicemailId))
            }
        }
    }

    /**
     * Does nothing when the item has no voicemail id. The outcome arrives later through
     * onVoiceMailDeleted, which removes the card and emits its call id.
     */
    fun confirmDeleteVoicemail(context: Context, item: PBXCallHistory) {
        // delete the voicemail.
        val voicemailId = item.voicemailId ?: return
        if (FeatureFlags2.isSkipDeleteConfirm()) {
            BlockNumberManager.getInstance().deleteVoicemail(voicemailId)
            return
        }
        // confirm to delete this voicemail.
        val title: String = context.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709)
        val message: String = context.getString(R.string.zm_sip_msg_delete_voicemail_169819)
        val okText: String = context.getString(R.string.zm_btn_delete)
        val cancelText: String = context.getString(R.string.zm_btn_cancel)
        ConfirmAlertDialog.show(context, title, message, okText, cancelText, object : ConfirmDialogListener() {
            override fun onPositiveClick() {
                // confirmed. delete the voicemail.
                BlockNumberManager.getInstance().deleteVoicemail(voicemailId)
            }
        })
    }

    /**
     * Fire and forget: the value is dropped when nobody collects, and after unregister the
     * coroutine never runs.
     */
    fun emitTelemetryEvent(event: Int) {
        scope.launch {
            telemetryFlow.emit(event)
        }
    }

    fun register() {
        BlockNumberManager.getInstance().addListener(mVoicemailListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        VoicemailListenerHolder.addListener(voicemailListener)
        mediaPlayer.registerListeners()
    }

    fun unregister() {
        // The scope is cancelled first so pending flow emissions stop before the listeners go
        // away.
        scope.cancel()
        BlockNumberManager.getInstance().removeListener(mVoicemailListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        VoicemailListenerHolder.removeListener(voicemailListener)
        mediaPlayer.release()
    }

    /**
     * Stops playback but keeps the listeners and the player, unlike unregister.
     */
    fun clearPlayer() {
        mediaPlayer.stopAllPlayback()
    }

    /**
     * Tracks one card under the voicemail id captured when it was built. A later card with the
     * same id overwrites the entry on attach.
     */
    inner class AttachStateListener(private val voicemailId: String) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            if (v !is PBXChatVoicemailCardView) {
                return
            }
            cards[voicemailId] = v
        }

        override fun onViewDetachedFromWindow(v: View) {
            // The identity check keeps an older card's detach from removing a newer card stored
            // under the same id.
            if (v is PBXChatVoicemailCardView && cards[voicemailId] == v) {
                cards.remove(voicemailId)
            }
        }

    }

}
