package us.zoom.proguard

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/** The phone layout's controller: the layout keeps no state of its own, its child pages' controllers do. */
class ZmPhoneLayoutController(private val appCtx: Context) : ZmAbsComposePageController() {
    override fun getContext(): Context = appCtx
}
