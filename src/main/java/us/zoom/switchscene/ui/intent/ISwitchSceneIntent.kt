package us.zoom.switchscene.ui.intent

/** A scene's report to SwitchSceneViewModel: shown, or no longer shown. */
interface ISwitchSceneIntent
