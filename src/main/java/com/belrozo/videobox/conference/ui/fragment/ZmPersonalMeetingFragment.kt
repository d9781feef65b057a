/*
 * Shows the personal meeting page as a dialog fragment whose compose content is built by
 * ZmPersonalMeetingMgr, with the fragment passed in as the page host. The static show method adds
 * a new instance to a given container with bottom slide animations, but only when
 * ZMDialogFragment.shouldShow allows it for this tag. As host, the fragment reports its current
 * activity and ignores the page's close requests.
 */
package com.belrozo.videobox.conference.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.proguard.ActivityTaskRunner
import us.zoom.proguard.PageHost
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmPersonalMeetingFragment : ZMDialogFragment(), PageHost {

    companion object {

        private const val TAG = "ZmPersonalMeetingFragment"

        fun createInstance() = ZmPersonalMeetingFragment()

        @JvmStatic
        fun show(activity: FragmentActivity, contianerId: Int) {
            // The same TAG is used for the shouldShow check and for the added fragment, so the
            // check and the fragment it guards share one tag.
            if (ZMDialogFragment.shouldShow(activity.supportFragmentManager, TAG, null)) {
                ActivityTaskRunner.startSafeTransaction(activity) {
                    // Sets enter, exit, pop enter and pop exit in that order, so the same
                    // bottom-in and bottom-out pair is used both when the fragment is added and
                    // when a back-stack pop reverses it.
                    setCustomAnimations(
                            R.anim.zm_bottom_in, R.anim.zm_bottom_out,
                            R.anim.zm_bottom_in, R.anim.zm_bottom_out
                    )

                    add(contianerId, createInstance(), TAG)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment is not attached to a context.
        val ctx = context ?: return null
        return ComposeView(ctx).apply {
            setContent { ZmPersonalMeetingMgr.createPage(this@ZmPersonalMeetingFragment) }
        }
    }

    override fun getAttachedActivity(): FragmentActivity? = activity

    override fun requestClosePage(param: Any?) {
    }

}
