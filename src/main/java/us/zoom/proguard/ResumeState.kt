package us.zoom.proguard

/**
 * A refresh request for the team chat's tab bar (ChatSubfragmentViewModel.refreshState): whether to
 * refresh, and whether only the More tab needs it.
 */
data class ResumeState(val refresh: Boolean, val justRefreshMoreTab: Boolean)
