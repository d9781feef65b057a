/*
 * A fragment shown as multitasking content, where ContainerLogic builds the view and receives
 * every lifecycle, result and permission callback. The container supplies its callback through
 * setCallback. On each onStart the fragment reports that its content started and re-applies the
 * container's current state. notifyContainerStateChanged asks the callback for the parameters of a
 * mode and passes both to ContainerLogic.applyContainerState. The top bar shows only a fixed
 * title, and keyboard callbacks are ignored.
 */
package us.zoom.aicplus.conf.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.proguard.ContainerLogic
import us.zoom.proguard.ContentContainerCallback
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.MultitaskingContent
import us.zoom.proguard.TopbarCallback
import us.zoom.proguard.UniteHost
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.AppResources

class AicPlusMultiTaskFragment : ZMFragment(), MultitaskingContent {
    /**
     * Built at construction, with the progress bar hidden, and hosted through UniteHost around
     * this fragment.
     */
    private val logic: ContainerLogic = with(UniteBaseUi.Builder(this).setViewVisible(UniteBaseUi.Builder.ViewVisible().setProgressBarShow(false))) {
        ContainerLogic(this@AicPlusMultiTaskFragment, UniteHost(this@AicPlusMultiTaskFragment, this), true)
    }

    /**
     * A new object on each call; listeners are not stored, so no top bar events reach this
     * fragment, and the title is read from the passed context.
     */
    override fun onGetTopbarView(context: Context): MultitaskTopbarView = object : MultitaskTopbarView {
        override fun onAttached() {
            //do nothing
        }

        override fun onDetached() {
            //do nothing
        }

        override fun addListener(callback: TopbarCallback?) {
            //do nothing
        }

        override fun removeListener(callback: TopbarCallback?) {
            //do nothing
        }

        override fun getTopBarTitle(): String = context.resources.getString(AppResources.string.zm_ai_companion_576027)

    }

    override fun onStart() {
        super.onStart()
        // Skipped when no callback has been set. onContentStart runs before the state is applied,
        // and because onStart repeats each time the fragment starts again, the state is re-applied
        // each time.
        logic.getCallback()?.let {
            it.onContentStart()
            notifyContainerStateChanged(it.getContainerState())
        }
    }

    override fun setCallback(callback: ContentContainerCallback?) {
        logic.setCallback(callback)
    }

    override fun notifyContainerStateChanged(mode: ZmMultitaskingContainerStateEnum?) {
        // A null mode, or a missing callback, leaves the container state unchanged.
        if (mode == null) return
        logic.getCallback()?.let { it ->
            it.getContainerParams(mode).apply {
                logic.applyContainerState(mode, this)
            }
        }
    }

    override fun onSoftKeyboardClosed() {
        //do nothing
    }

    override fun onSofKeyboardOpen() {
        //do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return logic.onCreateView(inflater, container, savedInstanceState).also {
            // The window is attached only after the view exists, and is skipped when the fragment
            // has no activity.
            activity?.let { logic.attachWindow(it.window) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // The logic is torn down before the fragment's own destroy steps, the reverse of the order
        // used in onCreate.
        logic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        logic.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }
}
