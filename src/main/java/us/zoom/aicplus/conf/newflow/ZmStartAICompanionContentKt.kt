package us.zoom.aicplus.conf.newflow

import androidx.compose.runtime.Composable

@Composable
fun ZmStartAICompanionContent(
    state: AICompanionState,
    action: () -> Unit,
) {
    // AICompanionState is sealed, so this when covers every case. Adding a state means adding a
    // branch here.
    when(state) {
        AICompanionState.Start -> StartAICompanionUI(action)
        AICompanionState.Stop -> StopAICompanionUI(action)
    }
}

/**
 * Maps a state class name back to its state; unknown names fall back to [AICompanionState.Start].
 */
fun aiCompanionStateFromName(typeName: String): AICompanionState {
    // These are JVM binary names, so nested objects use '$', for example
    // "us.zoom.aicplus.conf.newflow.AICompanionState$Stop".
    return when (typeName) {
        AICompanionState.Start::class.java.name -> AICompanionState.Start
        AICompanionState.Stop::class.java.name -> AICompanionState.Stop
        else -> AICompanionState.Start
    }
}
