package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The state of one AAN session (from initialize to release of ZmAanUiMgr): its scope, its event stream, the apps
 * page state (which also listens to the RTMS sink), the details sheet state and the notices state.
 */
class AanSessionHolder {
    val scope: CoroutineScope = MainScope()
    val rtmsInfoFlow = RtmsInfoFlow()
    val appsState = AanController()
    val detailsState: AanController get() = appsState
    val cellState = AanNoticeController()
    val listener: AanAppListener get() = appsState
}
