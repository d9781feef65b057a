package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.res.VectorResources_androidKt
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import com.belrozo.videobox.confapp.qa.ComposeLayoutHelper
import kotlin.coroutines.CoroutineContext
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.BoElementData
import us.zoom.proguard.BoSessionState
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * This is a Compose page for creating breakout rooms. Its options panel renders and edits options
 * taken from the controller's BoSessionState.
 */
@StabilityInferred(parameters = 0)
class ZmCreateBOPage : ZmAbsComposePage() {
    private val controller: ZmCreateBOPageController

    // Options panel: a header row with close and done actions, then a scrollable list of breakout room options.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun OptionsSettingsPanel(composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1727641737)
        // If the caller has not already settled the bits under mask 6, `this` is compared with the
        // previous pass. 4 marks it as changed and 2 as unchanged, and that bit is OR'd into the
        // caller's flags.
        val dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInstance(this)) 4 else 2) or changed
        } else {
            changed
        }
        // The body runs unless the low two dirty bits are exactly 2, which means the page instance
        // is known to be unchanged. In the skipped case, skipToGroupEnd keeps the previous output.
        if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            // The trace start here is matched by traceEventEnd only on the executed path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1727641737, dirty, -1, "us.zoom.component.businessline.meeting.feature.multiinst.createbo.page.ZmCreateBOPage.OptionsSettingsPanel (ZmCreateBOPage.kt:977)")
            }
            val companion = Modifier.Companion_2
            val fillMaxSize = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            val gray1800 = R.color.zm_v1_gray_1800
            val panelBackground = ColorResources_androidKt.colorResource(gray1800, restartComposer, 0)
            // The same inset value is passed to withBackground for both the panel and the
            // scrolling list.
            val panelInset = 6f
            val panelModifier = ComposeLayoutHelper.withBackground(panelInset, fillMaxSize, panelBackground)
            val arrangement = Arrangement.INSTANCE
            val top = arrangement.getTop()
            val alignment = Alignment.Companion_2
            val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), restartComposer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0).hashCode()
            val columnLocals: CompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
            val columnModifier = ComposedModifierKt.materializeModifier(restartComposer, panelModifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val columnConstructor = nodeCompanion.getConstructor()
            // Layout nodes can only be emitted when an applier is present; invalidApplier throws
            // otherwise. The row and the list repeat this check.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            restartComposer.startReusableNode()
            // On the first composition a new layout node is created. On later passes the existing
            // node is reused, and only its measure policy, locals, modifier and key hash are
            // refreshed below.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor)
            } else {
                restartComposer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(restartComposer)
            val columnHashSetter = androidx.compose.animation.b_2.t(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
            // The composite key hash is written only for a freshly inserted node or when it
            // differs from the remembered one. Passes where the hash is unchanged skip the write.
            if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                androidx.camera.core.s.D(columnHashSetter, columnKeyHash, columnUpdater, columnKeyHash)
            }
            Updater.set_impl_2(columnUpdater, columnModifier, nodeCompanion.getSetModifier())
            val columnScope = ColumnScopeInstance.INSTANCE

            // Header row
            val fillMaxWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            // spacing pads the header row in dp and is reused for the gaps between sections.
            val spacing = 12f
            val rowModifier = PaddingKt.padding_3ABfNKs(fillMaxWidth, Dp.constructor_impl(spacing))
            val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), restartComposer, 0)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0).hashCode()
            val rowLocals: CompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
            val rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier)
            val rowConstructor = nodeCompanion.getConstructor()
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor)
            } else {
                restartComposer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(restartComposer)
            val rowHashSetter = androidx.compose.animation.b_2.t(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
            if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowKeyHash) {
                androidx.camera.core.s.D(rowHashSetter, rowKeyHash, rowUpdater, rowKeyHash)
            }
            Updater.set_impl_2(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier())
            val rowScope = RowScopeInstance.INSTANCE
            val roleCompanion = Role.Companion
            val closeRole = Role.box_impl(roleCompanion.getButton_o7Vup1c())
            val closeChanged = restartComposer.changedInstance(this)
            var closeClick = restartComposer.rememberedValue()
            // Click lambdas are remembered. Each one is rebuilt only when the page instance
            // changes or the slot is still empty, so the clickable modifier keeps the same lambda
            // across recompositions. Every toggle below follows the same pattern.
            if (closeChanged || closeClick === Composer.Companion_2.getEmpty()) {
                closeClick = PageQueryThunk(this, 0)
                restartComposer.updateRememberedValue(closeClick)
            }
            val closeModifier = ClickableKt.`clickable_oSLSa3U$default`(companion, false, null, closeRole, null,
                closeClick as () -> Unit, 11, null)
            // The close icon has no visible text, so zm_btn_close serves as its content
            // description.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion,
                R.drawable.ic_white_close, restartComposer, 6),
                StringResources_androidKt.stringResource(R.string.zm_btn_close, restartComposer, 0), closeModifier,
                Color.Companion.getWhite_0d7_KjU(), restartComposer, 3072, 0)
            // The title has weight 1 with fill off, so it takes the row width left between the
            // close icon and Done, with its text centred.
            val titleModifier = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
            val titleText = StringResources_androidKt.stringResource(R.string.zm_txt_bo_options_528638, restartComposer, 0)
            val white = R.color.zm_v1_white
            val titleColor = ColorResources_androidKt.colorResource(white, restartComposer, 0)
            val titleSize = TextUnitKt.getSp(16)
            val fontWeights = FontWeight.Companion
            val bold = fontWeights.getBold()
            val textAligns = TextAlign.Companion
            TextKt.Text_Nvy7gAk(titleText, titleModifier, titleColor, null, titleSize, null, bold, null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597440, 24576, 244648)
            val doneRes = R.string.zm_btn_done
            val doneText = StringResources_androidKt.stringResource(doneRes, restartComposer, 0)
            val doneRole = Role.box_impl(roleCompanion.getButton_o7Vup1c())
            val doneChanged = restartComposer.changedInstance(this)
            var doneClick = restartComposer.rememberedValue()
            if (doneChanged || doneClick === Composer.Companion_2.getEmpty()) {
                doneClick = CreateBOActionLambda(this, 4)
                restartComposer.updateRememberedValue(doneClick)
            }
            val doneModifier = ClickableKt.`clickable_oSLSa3U$default`(companion, false, null, doneRole, null,
                doneClick as () -> Unit, 11, null)
            val doneTextChanged = restartComposer.changed(doneText)
            var doneSemantics = restartComposer.rememberedValue()
            // The semantics block is rebuilt whenever the done string changes, so the text
            // announced for the button always matches the text shown.
            if (doneTextChanged || doneSemantics === Composer.Companion_2.getEmpty()) {
                doneSemantics = CreateBOTextLambda(doneText, 1)
                restartComposer.updateRememberedValue(doneSemantics)
            }
            // clearAndSetSemantics replaces the Text's own semantics with the block built from
            // doneText. The clickable and its button role sit earlier in the chain.
            val doneSemanticsModifier = SemanticsModifierKt.clearAndSetSemantics(doneModifier,
                doneSemantics as (SemanticsPropertyReceiver) -> Unit)
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(doneRes, restartComposer, 0), doneSemanticsModifier,
                ColorResources_androidKt.colorResource(white, restartComposer, 0), null, TextUnitKt.getSp(16), null,
                fontWeights.getBold(), null, 0L, null, TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0,
                false, 1, 0, null, null, restartComposer, 1597440, 24576, 244648)
            // This closes the header row. The list column and then the outer panel column are
            // closed after the last option, in reverse order of how they were started.
            restartComposer.endNode()
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)

            // Scrollable list of options
            val listModifier = ComposeLayoutHelper.withBackground(panelInset,
                ScrollKt.`verticalScroll$default`(SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null),
                    ScrollKt.rememberScrollState(0, restartComposer, 0, 1), false, null, false, 14, null),
                ColorResources_androidKt.colorResource(gray1800, restartComposer, 0))
            val listPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer,
                0)
            val listKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0).hashCode()
            val listLocals: CompositionLocalMap = restartComposer.getCurrentCompositionLocalMap()
            val listMaterialized = ComposedModifierKt.materializeModifier(restartComposer, listModifier)
            val listConstructor = nodeCompanion.getConstructor()
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.getInserting()) {
                restartComposer.createNode(listConstructor)
            } else {
                restartComposer.useNode()
            }
            val listUpdater = Updater.constructor_impl(restartComposer)
            val listHashSetter = androidx.compose.animation.b_2.t(nodeCompanion, listUpdater, listPolicy, listUpdater, listLocals)
            if (listUpdater.getInserting() || listUpdater.rememberedValue() != listKeyHash) {
                androidx.camera.core.s.D(listHashSetter, listKeyHash, listUpdater, listKeyHash)
            }
            Updater.set_impl_2(listUpdater, listMaterialized, nodeCompanion.getSetModifier())
            val participantsHeader: String
            // isBoEnabled selects the string set: attendee/panelist wording when true and
            // participant wording otherwise. The same check recurs for the labels below. Each
            // branch uses its own group key, so their slots never mix.
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1307270315)
                participantsHeader = StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_attendee_panelist_528638,
                    restartComposer, 0)
                restartComposer.endReplaceGroup()
            } else {
                restartComposer.startReplaceGroup(1307273791)
                participantsHeader = StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_participant_958204, restartComposer,
                    0)
                restartComposer.endReplaceGroup()
            }
            val horizontalInset = 24f
            TextKt.Text_Nvy7gAk(participantsHeader,
                PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(horizontalInset), 0.0f, 2, null),
                Color.`copy_wmQWz5c$default`(restartComposer.consume(ZmThemeLocal.getLocalThemeColors()).getMainTextColor(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null,
                TextUnitKt.getSp(16), null, fontWeights.getNormal(), null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597488, 24576, 244648)
            ComposeLayoutHelper.heightSpacer(spacing, companion, restartComposer, 6)
            // The BO config flow is collected with the default owner, minimum state and context.
            // Collection therefore pauses while the lifecycle is below STARTED. Every option below
            // reads the latest value through optionsState(state).
            val state: State<BoSessionState> = FlowExtKt.collectAsStateWithLifecycle(controller.getBoConfigsStateRead(), null as LifecycleOwner?,
                null as Lifecycle.State?, null as CoroutineContext?, restartComposer, 0, 7)
            val chooseRes: Int
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1307296705)
                chooseRes = R.string.zm_lab_bo_panelist_choose_528638
            } else {
                restartComposer.startReplaceGroup(1307298884)
                chooseRes = R.string.zm_lab_bo_participant_choose_958204
            }
            val chooseText = StringResources_androidKt.stringResource(chooseRes, restartComposer, 0)
            // Both branches above open a replace group, and only this line closes it, so exactly
            // one end runs on every pass. The lookup of chooseRes happens inside whichever group
            // was opened.
            restartComposer.endReplaceGroup()
            val chooseAllowed = optionsState(state).isChooseRoomAllowed()
            val chooseChanged = restartComposer.changedInstance(this)
            var chooseToggle = restartComposer.rememberedValue()
            if (chooseChanged || chooseToggle === Composer.Companion_2.getEmpty()) {
                chooseToggle = CreateBOActionLambda(this, 5)
                restartComposer.updateRememberedValue(chooseToggle)
            }
            val chooseClick = chooseToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, chooseText, chooseAllowed, false, false, false, null, null, 0, null, null, null, chooseClick,
                null, 12273, null), restartComposer, 0)
            // The attendee choose-room item is present only when isBoEnabled is true, and it
            // appears directly after the first choose item.
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1872091547)
                val attendeeChooseText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_attendee_choose_528638,
                    restartComposer, 0)
                val attendeeChooseAllowed = optionsState(state).isAttendeeChooseRoomAllowed()
                val attendeeChanged = restartComposer.changedInstance(this)
                var attendeeToggle = restartComposer.rememberedValue()
                if (attendeeChanged || attendeeToggle === Composer.Companion_2.getEmpty()) {
                    attendeeToggle = CreateBOActionLambda(this, 6)
                    restartComposer.updateRememberedValue(attendeeToggle)
                }
                val attendeeClick = attendeeToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, attendeeChooseText, attendeeChooseAllowed, false, false, false, null, null, 0, null, null, null,
                    attendeeClick, null, 12273, null), restartComposer, 0)
            } else {
                // This empty group with a fixed key exists only so the single endReplaceGroup
                // after the if/else always has a group to close. Without it, that end would close
                // the enclosing group and break the slot layout.
                restartComposer.startReplaceGroup(1826597311)
            }
            restartComposer.endReplaceGroup()
            // When waiting-room moves are supported, auto-move renders as a single item with a
            // waiting-room sub-option, driven by two separate toggles. Otherwise it is a plain
            // item whose text depends on isBoEnabled.
            if (controller.isWaitingRoomMoveSupported()) {
                restartComposer.startReplaceGroup(1872669821)
                val autoMoveText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_particpant_to_room_974012,
                    restartComposer, 0)
                val autoMove = optionsState(state).isAutoMoveToRoom()
                val autoMoveWaitingRoomText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_wr_to_room_974012,
                    restartComposer, 0)
                val autoMoveWaitingRoom = optionsState(state).isAutoMoveWaitingRoomToRoom()
                val autoMoveChanged = restartComposer.changedInstance(this)
                var autoMoveToggle = restartComposer.rememberedValue()
                if (autoMoveChanged || autoMoveToggle === Composer.Companion_2.getEmpty()) {
                    autoMoveToggle = CreateBOActionLambda(this, 7)
                    restartComposer.updateRememberedValue(autoMoveToggle)
                }
                val autoMoveClick = autoMoveToggle as () -> Unit
                val waitingRoomChanged = restartComposer.changedInstance(this)
                var waitingRoomToggle = restartComposer.rememberedValue()
                if (waitingRoomChanged || waitingRoomToggle === Composer.Companion_2.getEmpty()) {
                    waitingRoomToggle = CreateBOActionLambda(this, 8)
                    restartComposer.updateRememberedValue(waitingRoomToggle)
                }
                val waitingRoomClick = waitingRoomToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItemWithSubOption(BoElementData(0, autoMoveText, autoMove, false, true, autoMoveWaitingRoom, autoMoveWaitingRoomText, null, 0, null, null, null, autoMoveClick,
                    waitingRoomClick, 3969, null), restartComposer, 0)
                restartComposer.endReplaceGroup()
            } else {
                restartComposer.startReplaceGroup(1873621924)
                val autoMoveText: String
                if (controller.isBoEnabled()) {
                    restartComposer.startReplaceGroup(1307367625)
                    autoMoveText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_panel_to_room_528638,
                        restartComposer, 0)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(1307370830)
                    autoMoveText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_particpant_to_room_958204,
                        restartComposer, 0)
                    restartComposer.endReplaceGroup()
                }
                val autoMove = optionsState(state).isAutoMoveToRoom()
                val autoMoveChanged = restartComposer.changedInstance(this)
                var autoMoveToggle = restartComposer.rememberedValue()
                if (autoMoveChanged || autoMoveToggle === Composer.Companion_2.getEmpty()) {
                    autoMoveToggle = CreateBOActionLambda(this, 9)
                    restartComposer.updateRememberedValue(autoMoveToggle)
                }
                val autoMoveClick = autoMoveToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, autoMoveText, autoMove, false, false, false, null, null, 0, null, null, null,
                    autoMoveClick, null, 12273, null), restartComposer, 0)
                restartComposer.endReplaceGroup()
            }
            // The main-session auto-move item appears only when isBoEnabled is false.
            if (!controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1874416888)
                val mainSessionText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_auto_move_panel_to_mainsession_958204,
                    restartComposer, 0)
                val autoMoveToMain = optionsState(state).isAutoMoveToMainSession()
                val mainSessionChanged = restartComposer.changedInstance(this)
                var mainSessionToggle = restartComposer.rememberedValue()
                if (mainSessionChanged || mainSessionToggle === Composer.Companion_2.getEmpty()) {
                    mainSessionToggle = CreateBOActionLambda(this, 10)
                    restartComposer.updateRememberedValue(mainSessionToggle)
                }
                val mainSessionClick = mainSessionToggle as () -> Unit
                ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, mainSessionText, autoMoveToMain, false, false, false, null, null, 0, null, null, null,
                    mainSessionClick, null, 12273, null), restartComposer, 0)
            } else {
                // This is the same balancing trick as for the attendee item. When BO is enabled,
                // an empty group is opened so the shared end below stays paired.
                restartComposer.startReplaceGroup(1826597311)
            }
            restartComposer.endReplaceGroup()
            val returnToMainText = StringResources_androidKt.stringResource(R.string.zm_lab_bo_can_return_to_main_528638,
                restartComposer, 0)
            val returnToMainAllowed = optionsState(state).isReturnToMainAllowed()
            val returnChanged = restartComposer.changedInstance(this)
            var returnToggle = restartComposer.rememberedValue()
            if (returnChanged || returnToggle === Composer.Companion_2.getEmpty()) {
                returnToggle = CreateBOActionLambda(this, 11)
                restartComposer.updateRememberedValue(returnToggle)
            }
            val returnClick = returnToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, returnToMainText, returnToMainAllowed, false, false, false, null, null, 0, null, null, null, returnClick,
                null, 12273, null), restartComposer, 0)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)

            // Room capacity
            val capacityHeaderModifier = PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(horizontalInset), 0.0f, 2, null)
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_bo_capacity_528638,
                restartComposer, 0), capacityHeaderModifier,
                Color.`copy_wmQWz5c$default`(restartComposer.consume(ZmThemeLocal.getLocalThemeColors()).getMainTextColor(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null,
                TextUnitKt.getSp(16), null, fontWeights.getNormal(), null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597488, 24576, 244648)
            ComposeLayoutHelper.heightSpacer(spacing, companion, restartComposer, 6)
            val capacityLabelRes: Int
            if (controller.isBoEnabled()) {
                restartComposer.startReplaceGroup(1307447486)
                capacityLabelRes = R.string.zm_lab_bo_num_per_room_528638
            } else {
                restartComposer.startReplaceGroup(1307449598)
                capacityLabelRes = R.string.zm_lab_bo_num_per_room_958204
            }
            val capacityLabel = StringResources_androidKt.stringResource(capacityLabelRes, restartComposer, 0)
            restartComposer.endReplaceGroup()
            // The edit field gets the pending input only when it differs from the committed
            // capacity. For example, capacity 50 with input "50" passes "", while input "5" passes
            // "5"; capacityValue stays "50" in both cases.
            val capacityUnchanged = StringUtils.isSameString(optionsState(state).getRoomCapacity().toString(), optionsState(state).getRoomCapacityInput())
            val emptyText = ""
            val capacityInput = if (capacityUnchanged) "" else optionsState(state).getRoomCapacityInput()
            val capacityTitle = StringResources_androidKt.stringResource(R.string.zm_lab_bo_set_room_capacity_528638,
                restartComposer, 0)
            val capacityEnabled = optionsState(state).isRoomCapacityEnabled()
            val capacityValue = optionsState(state).getRoomCapacity().toString()
            val capacityValueChanged = restartComposer.changedInstance(this)
            var capacityInputHandler = restartComposer.rememberedValue()
            if (capacityValueChanged || capacityInputHandler === Composer.Companion_2.getEmpty()) {
                capacityInputHandler = CreateBOValueLambda(this, 10)
                restartComposer.updateRememberedValue(capacityInputHandler)
            }
            val capacityChange = capacityInputHandler as (String) -> Unit
            val capacityToggleChanged = restartComposer.changedInstance(this)
            var capacityToggle = restartComposer.rememberedValue()
            if (capacityToggleChanged || capacityToggle === Composer.Companion_2.getEmpty()) {
                capacityToggle = CreateBOActionLambda(this, 1)
                restartComposer.updateRememberedValue(capacityToggle)
            }
            val capacityClick = capacityToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, capacityTitle, capacityEnabled, true, false, false, null, capacityLabel, 500, capacityInput, capacityValue, capacityChange, capacityClick,
                null, 8305, null), restartComposer, 0)
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)

            // Room closing
            val closingHeaderModifier = PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(horizontalInset), 0.0f, 2, null)
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.zm_lab_bo_option_bo_closing_528638,
                restartComposer, 0), closingHeaderModifier,
                Color.`copy_wmQWz5c$default`(restartComposer.consume(ZmThemeLocal.getLocalThemeColors()).getMainTextColor(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null,
                TextUnitKt.getSp(16), null, fontWeights.getNormal(), null, 0L, null,
                TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), 0L, 0, false, 1, 0, null, null, restartComposer,
                1597488, 24576, 244648)
            ComposeLayoutHelper.heightSpacer(spacing, companion, restartComposer, 6)
            // The close-time field uses the same rule as capacity. The input text is passed only
            // when it differs from getCloseRoomTime() as a string; otherwise it passes "".
            val closeTimeInput = if (StringUtils.isSameString(optionsState(state).getCloseRoomTime().toString(), optionsState(state).getCloseRoomTimeInput())) "" else optionsState(state).getCloseRoomTimeInput()
            val closeTimeTitle = StringResources_androidKt.stringResource(R.string.zm_lab_bo_close_room_time_528638,
                restartComposer, 0)
            val closeTimeEnabled = optionsState(state).isCloseRoomTimeEnabled()
            val closeTimeLabel = StringResources_androidKt.stringResource(R.string.zm_lab_bo_after_any_time_528638, restartComposer,
                0)
            val closeTimeValue = optionsState(state).getCloseRoomTime().toString()
            val closeTimeValueChanged = restartComposer.changedInstance(this)
            var closeTimeInputHandler = restartComposer.rememberedValue()
            if (closeTimeValueChanged || closeTimeInputHandler === Composer.Companion_2.getEmpty()) {
                closeTimeInputHandler = CreateBOValueLambda(this, 0)
                restartComposer.updateRememberedValue(closeTimeInputHandler)
            }
            val closeTimeChange = closeTimeInputHandler as (String) -> Unit
            val closeTimeToggleChanged = restartComposer.changedInstance(this)
            var closeTimeToggle = restartComposer.rememberedValue()
            if (closeTimeToggleChanged || closeTimeToggle === Composer.Companion_2.getEmpty()) {
                closeTimeToggle = CreateBOActionLambda(this, 2)
                restartComposer.updateRememberedValue(closeTimeToggle)
            }
            val closeTimeClick = closeTimeToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, closeTimeTitle, closeTimeEnabled, true, false, false, null, closeTimeLabel, 10000, closeTimeInput, closeTimeValue, closeTimeChange,
                closeTimeClick, null, 8305, null), restartComposer, 0)
            // The condition here is inverted compared with capacity, but the result is the same.
            // The countdown input is used only when it differs from getCountdownTime() as text;
            // otherwise it is emptyText.
            val countdownInput = if (!StringUtils.isSameString(optionsState(state).getCountdownTime().toString(), optionsState(state).getCountdownTimeInput())) optionsState(state).getCountdownTimeInput() else emptyText
            val countdownTitle = StringResources_androidKt.stringResource(R.string.zm_lab_bo_countdown_time_528638, restartComposer,
                0)
            val countdownEnabled = optionsState(state).isCountdownEnabled()
            val countdownLabel = StringResources_androidKt.stringResource(R.string.zm_lab_bo_countdown_timer_time_528638,
                restartComposer, 0)
            val countdownValue = optionsState(state).getCountdownTime().toString()
            val countdownValueChanged = restartComposer.changedInstance(this)
            var countdownInputHandler = restartComposer.rememberedValue()
            if (countdownValueChanged || countdownInputHandler === Composer.Companion_2.getEmpty()) {
                countdownInputHandler = CreateBOValueLambda(this, 1)
                restartComposer.updateRememberedValue(countdownInputHandler)
            }
            val countdownChange = countdownInputHandler as (String) -> Unit
            val countdownToggleChanged = restartComposer.changedInstance(this)
            var countdownToggle = restartComposer.rememberedValue()
            if (countdownToggleChanged || countdownToggle === Composer.Companion_2.getEmpty()) {
                countdownToggle = CreateBOActionLambda(this, 3)
                restartComposer.updateRememberedValue(countdownToggle)
            }
            val countdownClick = countdownToggle as () -> Unit
            ZmCreateBOElementUIKt.BoOptionsItem(BoElementData(0, countdownTitle, countdownEnabled, true, false, false, null, countdownLabel, 10000, countdownInput, countdownValue, countdownChange,
                countdownClick, null, 8305, null), restartComposer, 0)
            // This closes the scrolling list column. The spacer that follows is a child of the
            // outer panel column, below the list.
            restartComposer.endNode()
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), restartComposer, 6)
            // This closes the outer panel column, which is the first node started in this
            // function.
            restartComposer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the previously emitted panel is kept as is.
            restartComposer.skipToGroupEnd()
        }
        // endRestartGroup returns null when nothing read inside this group can invalidate it.
        // Otherwise the registered block re-enters the panel with the same changed flags, so
        // recomposition restarts here and not at the caller.
        val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(CreateBOIndexedComposable(this, changed, 2))
        }
    }

}
