package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.BoElementConfig
import us.zoom.proguard.BoElementHolder
import us.zoom.proguard.BoElementState
import us.zoom.proguard.Logger2

// Semantics blocks and click callbacks used by the create-BO element UI.

private fun setButtonRole(receiver: SemanticsPropertyReceiver) {
    // Sets the role without a description, so any spoken label must come from elsewhere.
    receiver.role = Role.Button
}

// Empty blocks for clearAndSetSemantics: the element exposes no semantics of its own.
private fun emptySemanticsA(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsB(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsC(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsD(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsE(receiver: SemanticsPropertyReceiver) {
}

private fun emptySemanticsF(receiver: SemanticsPropertyReceiver) {
}

private fun selectThirdOption(holder: BoElementHolder) {
    // Each selection callback is bound to one fixed option, whatever is currently selected.
    holder.onSelect.invoke(ZmPreCreateRadioEnum.THIRD)
}

private fun selectSecondOption(holder: BoElementHolder) {
    holder.onSelect.invoke(ZmPreCreateRadioEnum.SECOND)
}

private fun runFourthButtonAction(model: BoCreateModel) {
    model.fourthButtonAction.invoke()
}

private fun runThirdButtonAction(model: BoCreateModel) {
    model.thirdButtonAction.invoke()
}

private fun runSecondButtonAction(model: BoCreateModel) {
    model.secondButtonAction.invoke()
}

/**
 * The action is read from the model at click time, so a reassigned action takes effect without
 * rebuilding this callback.
 */
private fun runFirstButtonAction(model: BoCreateModel) {
    model.firstButtonAction.invoke()
}

private fun runFifthButtonAction(model: BoCreateModel) {
    model.fifthButtonAction.invoke()
}

private fun triggerInputClear(model: BoCreateModel) {
    model.inputTrigger.invoke("")
}

/**
 * Sets only the description, with no role, so the element is not announced as a button.
 */
private fun clearToDescriptionA(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

private fun clearToDescriptionB(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

private fun setDescription(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

/**
 * Label and Button role are set together so the element is announced as a labelled button; the A
 * to E and clearTo variants all have this same body.
 */
private fun setButtonDescriptionA(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionB(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionC(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionD(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun setButtonDescriptionE(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionA(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionB(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionC(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun clearToButtonDescriptionD(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
    receiver.role = Role.Button
}

private fun onCancelClick(state: BoElementState) {
    // The log entry is written before the cancel action runs, so it is recorded even if that
    // action throws.
    Logger2.log("MoreOptionBottomSheet", "onClickCancel")
    state.cancelAction.invoke()
}

private fun invokeConfigAction(config: BoElementConfig) {
    config.actionConfigure.invoke()
}
