package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.proguard.BoElementConfig
import us.zoom.proguard.BoElementData
import us.zoom.proguard.BoElementHolder
import us.zoom.proguard.CaptionToggle
import us.zoom.proguard.LocalThemeColors
import us.zoom.proguard.SelectableRadio
import us.zoom.videomeetings.R

/**
 * Renders a titled group of two or three radio rows. Each row's spoken text is built here because
 * renderTextRadio clears its children's own semantics.
 */
@Composable
fun renderPreCreateRadioPanel(data: BoElementHolder) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = data.title,
            color = LocalThemeColors.current.t2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 24.sp,
            modifier = Modifier
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Accessibility text: selection state, label, role and position in the group
        renderTextRadio(
            BoElementConfig(
                select = data.selectedRadio == ZmPreCreateRadioEnum.FIRST,
                contentDescription = "${stringResource(if (data.selectedRadio == ZmPreCreateRadioEnum.FIRST) R.string.zm_accessibility_icon_item_selected_19247 else R.string.zm_accessibility_icon_item_unselected_151495)}," +
                        "${data.firstOption},${stringResource(R.string.zm_msg_radio_button_292937)}" +
                        ",${stringResource(R.string.zm_pbx_voicemail_accessibility_of_330349,1,if (data.hasThirdOption) 3 else 2)}",
                content = data.firstOption,
                action = { data.onRadioSelected(ZmPreCreateRadioEnum.FIRST) }
            )
        )


        renderTextRadio(
            BoElementConfig(
                select = data.selectedRadio == ZmPreCreateRadioEnum.SECOND,
                contentDescription = "${stringResource(if (data.selectedRadio == ZmPreCreateRadioEnum.SECOND) R.string.zm_accessibility_icon_item_selected_19247 else R.string.zm_accessibility_icon_item_unselected_151495)}," +
                        "${data.secondOption},${stringResource(R.string.zm_msg_radio_button_292937)}" +
                        ",${stringResource(R.string.zm_pbx_voicemail_accessibility_of_330349,2,if (data.hasThirdOption) 3 else 2)}",
                content = data.secondOption,
                action = { data.onRadioSelected(ZmPreCreateRadioEnum.SECOND) }
            )
        )

        // The third row needs both hasThirdOption and a non-null thirdOption, but hasThirdOption
        // alone sets the group size in the position string. For example, the second row passes (2,
        // 3) when there is a third option and (2, 2) when there is not.
        if (data.hasThirdOption) {
            data.thirdOption?.let {
                renderTextRadio(
                    BoElementConfig(
                        select = data.selectedRadio == ZmPreCreateRadioEnum.THIRD,
                        contentDescription = "${stringResource(if (data.selectedRadio == ZmPreCreateRadioEnum.THIRD) R.string.zm_accessibility_icon_item_selected_19247 else R.string.zm_accessibility_icon_item_unselected_151495)}," +
                                "${data.thirdOption},${stringResource(R.string.zm_msg_radio_button_292937)}" +
                                ",${stringResource(R.string.zm_pbx_voicemail_accessibility_of_330349,3,3)}",
                        content = it,
                        action = { data.onRadioSelected(ZmPreCreateRadioEnum.THIRD) }
                    )
                )
            }

        }

    }
}

/**
 * Renders a switch row. The whole row is toggleable, so a tap anywhere on it calls data.onToggle.
 */
@Composable
fun renderBoSwitch(data: BoElementData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .toggleable(
                value = data.checked,
                enabled = true,
                role = Role.Switch,
                onValueChange = { data.onToggle() }
            )
            .semantics(true) { }
            .clearAndSetSemantics {
                // Replaces the semantics of the inner text and toggle with the title alone, so the
                // row is not announced as separate pieces.
                contentDescription = data.title
            }
            .heightIn(min = 48.dp)
            .padding(horizontal = 24.dp)

    ) {
        Text(
            text = data.title,
            color = LocalThemeColors.current.l2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f)
        )
        CaptionToggle(data.checked, null, false, true)
    }
}

/**
 * Renders one radio row. The row and the radio both run config.action, so tapping either one
 * selects the option.
 */
@Composable
fun renderTextRadio(config: BoElementConfig) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable {
                config.action()
            }
            .fillMaxWidth()
            .clearAndSetSemantics {
                // The caller's contentDescription is the only text read for this row, because the
                // radio and label semantics below are cleared. It must therefore carry the state,
                // label and position itself.
                contentDescription = config.contentDescription
            }
    ) {
        // Semantics are cleared here so the radio is not announced as a separate node beside its
        // row.
        SelectableRadio(modifier = Modifier
            .clearAndSetSemantics { },
            selected = config.select,
            onClick = { config.action() })
        Text(
            text = config.content,
            color = LocalThemeColors.current.l2(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics {
                }
        )

    }
}
