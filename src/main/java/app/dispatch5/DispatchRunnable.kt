/*
 * Packs an object, an int argument and a case id into one Runnable whose run() picks a single call
 * by the case id. Each case casts target to the type it expects and passes intArg along, so a
 * target of the wrong type throws ClassCastException when run. The numbered cases run from 0 to
 * 12, and every other id takes the last branch. All three fields are fixed at construction, so one
 * instance always makes the same call.
 */
package app.dispatch5

import android.media.AudioManager
import android.view.View
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.norroria.api.ChatEventsManager
import com.norroria.flydatabase.model.Message
import playback.AudioFocusCallback
import us.zoom.android.navigation.ZmNavigationMoreMenuReorderFragment
import us.zoom.proguard.ap5
import us.zoom.proguard.es0
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView
import us.zoom.zimmsg.fragment.ZmIMChatInputFragment
import us.zoom.zmsg.util.ListFileStatusHelper
import us.zoom.zphone.zpbx.ui.DropVoicemailContextMenuDialog
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardDropdownContextMenuDialog

/**
 * A generic [Runnable] for **dispatching** a call to a method.
 */
class DispatchRunnable : Runnable {
	@JvmField val target: Any
	@JvmField val caseId: Int
	@JvmField val intArg: Int
	/**
	 * Class constructor
	 *
	 * @param target The object to call the method on
	 * @param intArg An `int` argument to pass to the method
	 * @param caseId The method to call
	 */
	constructor(target: Any, intArg: Int, caseId: Int) {
		this.target = target
		this.caseId = caseId
		this.intArg = intArg
	}

	public override fun run() {
		when (caseId) {
			0 -> {
				// Releases the target registered under intArg together with its references
				val manager: ComposableLambdaBody = target as ComposableLambdaBody
				// Case 0 removes the references for the id from the tracker before the target
				// itself. Only after that are the id-to-target and target-to-id maps cleared.
				val targetEntry = manager.targetsById.get(intArg) as TargetEntry?
				com.norroria.shadow.stetho.inspector.protocol.module.w.k(
                    targetEntry != null,
                    "Tried to release nonexistent target: %s",
                    intArg
                )
				// Every reference returned for this id is removed from the store's reference
				// tracker.
				for (reference in manager.targetReferences.removeReferencesForId(intArg)) {
					manager.store.referenceTracker().removeReference(reference)
				}
				manager.store.referenceTracker().removeTarget(targetEntry)
				manager.targetsById.remove(intArg)
				// The reverse map is keyed by the entry's target, so the entry must exist; a
				// missing one throws here.
				manager.targetIdsByTarget.remove(targetEntry!!.target)
			}

			1 -> {
				// Case 1 reports intArg as the upload or download progress of the target message.
				// It needs a registered message event listener, which is asserted non-null.
				val messageEventListener = ChatEventsManager.getMessageEventListener()
				val messageId = (target as Message).mid
				messageEventListener!!.onUploadDownloadProgressChanged(messageId,intArg)
			}

			2 -> BufferedAudioStream.d(
                (target as BufferedAudioStream),
                intArg
            )

			3 -> ResourcesCompat.FontCallback.b(
                (target as ResourcesCompat.FontCallback),
                intArg
            )

			4 -> {
				// intArg is the audio focus change type
				val focusController = (target as AudioFocusCallback).controller
				val focusChange = intArg
				when (focusChange) {
					// Regaining focus sets state 1 and re-applies the player's current
					// playWhenReady with the values 1 and 1.
					AudioManager.AUDIOFOCUS_GAIN -> {
						focusController.setFocusState(1)
						val playerControl = focusController.playerControl
						if (playerControl != null) {
							val player = playerControl.player
							player.applyPlayWhenReady(player.getPlayWhenReady(), 1, 1)
						}
					}

					AudioManager.AUDIOFOCUS_LOSS -> {
						val playerControl = focusController.playerControl
						if (playerControl != null) {
							val player = playerControl.player
							val playWhenReady = player.getPlayWhenReady()
							// On a permanent loss, the third argument is 1 when playback was not
							// requested and 2 when it was; for example, playWhenReady true gives
							// applyPlayWhenReady(true, -1, 2). Focus is then abandoned.
							player.applyPlayWhenReady(playWhenReady, -1, if (!playWhenReady) 1 else 2)
						}
						focusController.abandonFocus()
					}

					AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
						// A loss that permits ducking only sets state 3 and leaves the player
						// untouched. The exception is when audio attributes exist with content
						// type 1; then it is handled like a transient loss.
						if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
							val audioAttributes = focusController.audioAttributes
							if (!(audioAttributes != null && audioAttributes.contentType == 1)) {
								focusController.setFocusState(3)
								return
							}
						}
						val playerControl = focusController.playerControl
						if (playerControl != null) {
							val player = playerControl.player
							val playWhenReady = player.getPlayWhenReady()
							// A transient loss keeps playWhenReady, passes 0, and passes 2 if
							// playback was requested or 1 if not, then sets state 2. For example,
							// a paused player gives applyPlayWhenReady(false, 0, 1).
							player.applyPlayWhenReady(playWhenReady, 0, if (playWhenReady) 2 else 1)
						}
						focusController.setFocusState(2)
					}

					else -> {
						// Any focus change other than the four handled values is passed to this
						// call along with the message text and tag, and the focus state is left as
						// it was.
						com.belrozo.videobox.confapp.qa.a.t(
                            38,
                            focusChange,
                            "Unknown focus change type: ",
                            "AudioFocusManager"
                        )
					}
				}
			}

			5 -> {
				val sideSheetBehavior = (target as SideSheetBehavior<*>?)
				// Case 5 requires a non-null behaviour, and the call below is made only when v0
				// yields a non-null View.
				val child = sideSheetBehavior!!.v0.get() as View?
				if (child != null) {
					sideSheetBehavior.u(child, intArg, false)
				}
			}

			// Cases 6 to 12 each pass intArg, together with the cast target where one is used, to
			// a single static call. Case 7 takes target as a String.
			6 -> ZmNavigationMoreMenuReorderFragment.u0(
				(target as ZmNavigationMoreMenuReorderFragment?),
				intArg
			)

			7 -> ap5.c(intArg, (target as String))
			8 -> es0.a((target as es0), intArg)
			9 -> MMSelectContactsRecyclerView.i(
				(target as MMSelectContactsRecyclerView?),
				intArg
			)

			10 -> ZmIMChatInputFragment.d2(
                (target as ZmIMChatInputFragment),
                intArg
            )

			11 -> ListFileStatusHelper.b(
                (target as ListFileStatusHelper),
                intArg
            )

            // Case 12 and the final branch each call n0 on their own dialog class. Every id not
            // matched above, 13 or any other, reaches the final branch with a
            // MitelCallForwardDropdownContextMenuDialog target.
            12 -> DropVoicemailContextMenuDialog.n0(
               (target as DropVoicemailContextMenuDialog),
                intArg
            )
            else -> MitelCallForwardDropdownContextMenuDialog.n0(
                (target as MitelCallForwardDropdownContextMenuDialog),
                intArg
            )
        }
    }
}
