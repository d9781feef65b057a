package us.zoom.proguard

/**
 * What the reaction panel offers: the raise-hand row, the reactions beyond the first five and beyond the first nine, and
 * whether the skin-toned reactions are hidden while no skin tone is chosen. The tablet's root page resets it when the
 * conference's status changes.
 */
data class PanelState(
    val isShowHand: Boolean = false,
    val isNumSupportHigherThanFive: Boolean = false,
    val isHideReactionsIfNoSkin: Boolean = false,
    val isNumSupportHigherThanNine: Boolean = false,
)
