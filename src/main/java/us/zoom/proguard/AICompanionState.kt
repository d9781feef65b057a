package us.zoom.proguard

/**
 * What the AI Companion start and stop pages show: whether the user is host or co-host, the page's
 * buttons and prompt ([presenter]), the questions row ([dataStore]) and the summary row with its
 * new-transcript row ([callback]).
 */
data class AICompanionState(
    val isHost: Boolean,
    val presenter: AICompanionPresenter,
    val dataStore: AICompanionDataStore,
    val callback: AICompanionCallback,
)
