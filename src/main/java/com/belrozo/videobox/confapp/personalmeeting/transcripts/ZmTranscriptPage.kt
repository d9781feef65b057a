/*
 * A fragment routed at "/f2f/transcripts" that shows the transcripts web page. It owns one
 * ZmTranscriptLogic and forwards its lifecycle, permission and activity-result callbacks to it,
 * each after the fragment's own super call. A nested route service maps the exportable TRANSCRIPTS
 * page value onto this route, so navigation by that value opens this fragment. The URL to display
 * comes from the "rawUrl" fragment argument.
 */
package com.belrozo.videobox.confapp.personalmeeting.transcripts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.proguard.StatusBarHelper
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

@ZmRoute(group = "f2f", path = "/f2f/transcripts", name = "ZmTranscriptPage")

class ZmTranscriptPage : ZMFragment() {
    companion object {
        private const val TAG = "ZmTranscriptPage"
    }

    @ZmRoute(path = "/f2f/transcriptsPathReplace")
    class ZMTranscriptPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            // Registering writes the interceptor into the shared map under the TRANSCRIPTS key,
            // replacing any interceptor already stored there.
            pathReplaceInterceptorMap[ExportablePageEnum.TRANSCRIPTS.uiVal] = object : PathReplaceInterceptor(){
                override fun replace(path: String): String {
                    // Any watched path is rewritten to this fixed route, whatever the input.
                    return "/f2f/transcripts"
                }

                override fun watch(path: String): Boolean {
                    // Only an exact, case-sensitive match with the TRANSCRIPTS value is
                    // intercepted.
                    return ExportablePageEnum.TRANSCRIPTS.uiVal == path
                }
            }
        }
    }

    /**
     * The logic is created when the fragment is constructed, which may be before its arguments are
     * set. This works because the url getter below reads the arguments only when navigation asks
     * for them.
     */
    private val transcriptLogic: ZmTranscriptLogic = ZmTranscriptLogic(this)

    /**
     * This is null when there are no arguments or no "rawUrl" key, and the logic then skips
     * navigation.
     */
    val url: String?
    get() = arguments?.getString("rawUrl")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The status bar is set to white, and the flag passed is true in light mode and false in
        // dark mode.
        StatusBarHelper.setStatusBarColor(activity, !DisplayUtils.isDarkMode(), R.color.zm_white,
                ActivityColorHelper.getColorMode(activity))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        transcriptLogic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transcriptLogic.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.info(TAG, "onCreateView")
        // The whole view comes from the logic, which also starts navigation while building it.
        return transcriptLogic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        transcriptLogic.onDestroy()
    }

    override fun onDestroyView() {
        Logger2.info(TAG, "onDestroyView")
        super.onDestroyView()
        transcriptLogic.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logger2.debug(TAG, "onHiddenChanged ")
        super.onHiddenChanged(hidden)
        transcriptLogic.onHiddenChanged(hidden)
    }

    override fun onPause() {
        Logger2.debug(TAG, "onPause ")
        super.onPause()
        transcriptLogic.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        transcriptLogic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        Logger2.debug(TAG, "onResume ")
        super.onResume()
        transcriptLogic.onResume()
    }
}
