/*
 * Shows a toast-like tip built from a task title and URL, and opens that URL in the tasks module
 * when the tip is tapped. show() logs the calling activity and chooses the team chat tip layer for
 * MMChatActivity or the default layer for anything else. It packs the title, URL and layer id into
 * the arguments and passes the fragment to the base show with a 5000 ms duration. onCreateTip
 * reads the arguments and caches the URL in mUrl for onClick. It also sets the message text and
 * content description and builds a rounded, arrowless ZMTip offset by tipOffset.
 */
package com.belrozo.videobox.view.tips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMTipFragment
import us.zoom.uicommon.widget.view.ZMTip
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.MMChatActivity

/**
 * TipFragment shown as a toast for a task; clicking it opens the task link.
 */
@StabilityInferred(parameters = 0)
class TasksToastTip : ZMTipFragment(), View.OnClickListener {

    /**
     * Filled from the arguments in onCreateTip and read on click, so a click before the tip is
     * created would pass an empty URL.
     */
    private var mUrl = ""

    /**
     * On tablets the small padding dimension is turned into dp (pixels divided by density) and
     * added to the 80 dp default, with the fraction dropped. For example, 16 px at density 2.0
     * gives 8 + 80 = 88.
     */
    private val tipOffset: Int
        get() = if (ZmDeviceUtils.isTabletNew(context)) {
            (resources.getDimension(AppResources.dimen.zm_padding_small_size) / resources.displayMetrics.density +
                    TIP_OFFSET_DEFAULT).toInt()
        } else {
            TIP_OFFSET_DEFAULT
        }

    private fun onClickToastUrl(url: String) {
        if (url.isNullOrEmpty()) {
            Logger2.error(TAG, "tasks url is empty.")
        }
        // The tasks service is looked up at click time, and the click is ignored if the service is
        // absent or tasks are disabled.
        val tasksService = ServiceLocator2.getInstance().getService(IZoomTasksService::class.java) ?: return
        if (!tasksService.isZoomTaskEnabled()) return
        tasksService.directShowZoomTasksFromLink(url)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Only the container id reacts, and the listener is set on the inflated root view, so that
        // root must carry tasks_toast_tip_container for clicks to open the URL.
        when (v.id) {
            AppResources.ViewIds.tasks_toast_tip_container -> {
                onClickToastUrl(mUrl)
            }
        }
    }

    override fun onCreateTip(
        context: Context,
        layoutInflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ZMTip {
        val contentView = layoutInflater.inflate(
            AppResources.layout.zm_layout_tasks_toast_tip,
            null
        )
        var taskMessage = ""
        // With no arguments, the message and mUrl both stay empty and the content view gets no
        // click listener, so tapping does nothing.
        arguments?.let {
            taskMessage = it.getString(TASK_MESSAGE, "")
            mUrl = it.getString(TASK_URL, "")
            val txtMsg = contentView.findViewById<TextView>(AppResources.ViewIds.txtMessage)!!
            txtMsg.text = getString(
                AppResources.string.zm_message_on_show_toast_tasks_1002783,
                taskMessage
            )
            contentView.contentDescription = getString(
                AppResources.string.zm_message_on_show_toast_tasks_1002783,
                taskMessage
            )
            contentView.let {
                it.isClickable = true
                it.setOnClickListener(this)
            }
        }
        // mAutoFocus is inherited from the base and is turned off here. Screen-reader users get
        // the message through the announcement below instead.
        mAutoFocus = false
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            AccessibilityUtils.announceForAccessibility(
                contentView, getString(
                    AppResources.string.zm_message_on_show_toast_tasks_1002783,
                    taskMessage
                ) as CharSequence
            )
        }
        val tip = ZMTip(context)
        tip.setShadow(4f * 1.0f, 0, 14, 0)
        tip.setBorderColor(
            resources.getColor(
                AppResources.color.border_border_subtle_neutral,
                context.theme
            )
        )
        tip.setBackgroundColor(
            resources.getColor(
                AppResources.color.fill_fill_default,
                context.theme
            )
        )
        // With an arrow size of zero the tip is a plain box, and its corners are rounded to 10 dp
        // converted to pixels.
        tip.setArrowSize(0, 0)
        tip.setCornerArcSize(
            DisplayUtils.dip2px(
                context,
                10f
            )
        )
        // tipOffset is in dp, so it is converted to pixels for the current density before it is
        // used as the gravity offset.
        tip.setLayoutGravity(3, DisplayUtils.dip2px(context, tipOffset.toFloat()))
        tip.setOverlyingType(1)
        tip.setVisibility(View.VISIBLE)
        tip.addView(contentView)
        return tip
    }

    companion object {
        const val TAG = "TasksToastTip"

        private const val TIP_OFFSET_DEFAULT = 80

        private const val DURATION = 5000L

        private const val TASK_MESSAGE = "TASK_MESSAGE"

        private const val TASK_URL = "TASK_URL"

        fun show(
            fm: FragmentManager,
            activity: ZMActivity,
            url: String,
            taskTitle: String
        ) {
            val activityCls = activity::class.simpleName
            Logger2.info(
                TAG,
                "TaskToastTip called with activity: %s",
                activityCls
            )
            val fragment = TasksToastTip()
            var tipLayerId = AppResources.ViewIds.tipLayer

            // When shown in MMChatActivity, use the team chat tip layer.
            if (activity::class.simpleName == MMChatActivity::class.simpleName) {
                tipLayerId = AppResources.ViewIds.teamChatTipLayer
            }

            val bundle: Bundle = bundleOf(
                TASK_MESSAGE to taskTitle,
                TASK_URL to url
            ).apply {
                // The layer id goes under the same "ARG_TIP_LAYER_ID" key that
                // LiveTranscriptEnabledTip uses.
                putInt("ARG_TIP_LAYER_ID", tipLayerId)
            }
            fragment.arguments = bundle
            fragment.show(fm, TAG, DURATION)
        }
    }
}
