package us.zoom.proguard

import us.zoom.zmsg.ptapp.mgr.ZmPTrackingMgr

/** The page [pageName] was opened through [action]: its scenario starts. */
fun ZmPTrackingMgr.impress(pageName: String, action: String) {
    startScenarioLog(pageName, action, "", false)
}

fun ZmPTrackingMgr.beginStep(pageName: String, stepName: String) {
    tracker.startStepLog(pageName, stepName, "", System.currentTimeMillis())
}

fun ZmPTrackingMgr.endStep(pageName: String, stepName: String) {
    tracker.endStepLog(pageName, stepName, "", System.currentTimeMillis())
}

/** The page's scenario ends. */
fun ZmPTrackingMgr.endPage(pageName: String) {
    tracker.endScenarioLog(pageName, "", System.currentTimeMillis())
}
