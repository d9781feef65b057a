/*
 * Hosts clinical notes content inside a multitasking container and delegates lifecycle, view
 * creation and results to NoteMultitaskLogic. The container hands in a ContentContainerCallback
 * through setCallback, and it is stored on the logic. Container state changes are forwarded
 * together with the bottom sheet height that the callback reports for that state. onStart signals
 * readiness and replays the current state, so the callback must be set before the fragment starts,
 * or neither of these happens.
 */
package us.zoom.clinical.notes.metadata.ui.multitask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import annotations.TrackedMethod
import us.zoom.proguard.ContentContainerCallback
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.MultitaskingContent
import us.zoom.proguard.NoteMultitaskLogic
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi

class CNoteMultiTaskFragment : ZMFragment(), MultitaskingContent {

    private val logic =
        NoteMultitaskLogic(
            this, DefaultUniteUI(
                this,
                UniteBaseUi.Builder(this)
                    .setViewVisible(UniteBaseUi.Builder.ViewVisible().setProgressBarShow(false))
            ),
            false
        )

    override fun setCallback(callback: ContentContainerCallback?) {
        logic.callback = callback
    }

    override fun notifyContainerStateChanged(screenState: ZmMultitaskingContainerStateEnum?) {
        // A null state, or no callback yet, is ignored without error.
        screenState ?: return
        val callback = logic.callback ?: return
        // The height is asked for per state, so each state change can resize the content.
        logic.applyContainerState(screenState, callback.getBottomSheetHeight(screenState))
    }

    /**
     * Keyboard open and close events are not acted on by this content.
     */
    override fun onSoftKeyboardClosed() {
    }

    override fun onSofKeyboardOpen() {
    }

    override fun onGetTopbarView(context: Context): MultitaskTopbarView {
        return CNoteMultiTaskTopbar(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Without a callback, starting does nothing beyond super.
        val callback = logic.callback ?: return
        callback.onFragmentInteractionReady()
        // Goes through notifyContainerStateChanged, so the same null guards apply to the replayed
        // state.
        notifyContainerStateChanged(callback.getMultitaskingState())
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        // The logic is released before super so it can still reach the view.
        logic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        logic.onDestroy()
        super.onDestroy()
    }

    @TrackedMethod
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

}
