package us.zoom.feature.videoeffects.ui.avatar.create

/**
 * Sealed, so a when over it must handle both IdleState and IndexedState.
 */
sealed class AvatarCreateState {

    /**
     * Nothing to tell about the state.
     */
    object IdleState: AvatarCreateState()

    /**
     * State for a given type and index.
     */
    class IndexedState(val type: Int, val index: Int): AvatarCreateState()
}
