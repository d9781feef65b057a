package us.zoom.proguard

/**
 * A disclaimer the meeting shows over its layout (one at a time; [id] names it for its removal): its [text], a checkbox
 * ([checkBoxText], e.g. "don't show again") and an action button. Ticking the checkbox hands the new value to
 * [onCheckedChange] and dismisses the disclaimer; the action hands the checkbox state to [onAction].
 */
class DisclaimerTip(
    val id: String,
    val text: String,
    val checkBoxText: String? = null,
    val actionText: String? = null,
    val isChecked: Boolean = false,
    val isDisabled: Boolean = false,
    val onCheckedChange: (Boolean) -> Unit = {},
    val onAction: ((Boolean) -> Unit)? = null,
    val onClose: () -> Unit = {},
)

/** A disclaimer as the tip layer shows it. */
data class DisclaimerTipUiModel(
    val id: String,
    val text: String,
    val checkBoxText: String?,
    val actionText: String?,
    val isChecked: Boolean,
    val isDisabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val onAction: ((Boolean) -> Unit)?,
    val onClose: () -> Unit,
) {
    companion object {
        fun from(tip: DisclaimerTip): DisclaimerTipUiModel = DisclaimerTipUiModel(
            tip.id, tip.text, tip.checkBoxText, tip.actionText, tip.isChecked, tip.isDisabled,
            tip.onCheckedChange, tip.onAction, tip.onClose
        )
    }
}
