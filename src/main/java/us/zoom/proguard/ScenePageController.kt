package us.zoom.proguard

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/** The controller of a phone meeting scene that only shows its feature's page (blank, drive, sign language, gallery). */
class ScenePageController(private val appCtx: Context) : ZmAbsComposePageController() {
    override fun getContext(): Context = appCtx
}
