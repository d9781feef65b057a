package us.zoom.proguard

import androidx.appcompat.app.AppCompatActivity
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.fragment.ZmBaseActionSheet

/**
 * Hands the process-wide services to a screen when it is created. Today that is the screenshot
 * blocker: each screen enrolls with CapturePreventer, which then sets or clears FLAG_SECURE on its
 * window while it is started.
 */
object DependencyInjector {

    val di: Injector = Injector()

    class Injector internal constructor() {

        fun inject(activity: AppCompatActivity) {
            CapturePreventer.di.enrollCapturePreventer(activity)
        }

        fun inject(actionSheet: ZmBaseActionSheet) {
            CapturePreventer.di.enrollCapturePreventer(actionSheet)
        }

        fun inject(bottomSheet: ZMBaseBottomSheetFragment) {
            CapturePreventer.di.enrollCapturePreventer(bottomSheet)
        }
    }
}
