/*
 * Draws the rows of an in-meeting settings list in Compose: SettingItem picks a row composable by
 * the item's subtype. Each row takes its text, checked state and enabled flag from the item and
 * reports taps through the item's callbacks. The rows keep no state of their own, so a toggle or
 * selection shows only after the caller supplies an item with the new value.
 */
package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/** Space above a settings page's list, below its header. */
val settingPageTopPadding: Dp = 8.dp

/** Space on both sides of a settings page's list. */
val settingPageHorizontalPadding: Dp = 16.dp

/** The rows of an in-meeting settings page, one for each item, in order. */
@Composable
fun SettingItem(settingData: List<MeetingSettingsItem>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Rows are emitted in list order without a key, so Compose matches them to earlier ones by
        // position.
        settingData.forEach { item ->
            when (item) {
                is MeetingSettingsSwitchItem -> SwitchRow(item)
                is MeetingSettingsEntryItem -> EntryRow(item)
                is MeetingSettingsRadioItem -> RadioRow(item)
                is MeetingSettingsTipItem -> TipRow(item)
            }
        }
    }
}

@Composable
private fun SwitchRow(item: MeetingSettingsSwitchItem) {
    // The whole row is the toggle target and is at least 48dp tall; padding comes after
    // toggleable, so it lies inside the tappable area. The callback gets item.checked, the value
    // shown before the tap, not the toggled value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .toggleable(value = item.checked, enabled = item.enabled, role = Role.Switch) { item.onToggle(item.checked) }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the width left after the Switch, which keeps the Switch
        // at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(item.titleResId),
                color = ZmThemeLocal.current.textColor(),
                fontWeight = if (item.titleBold) FontWeight.Bold else FontWeight.Normal,
            )
            item.descriptionResId?.let {
                Text(text = stringResource(it), color = ZmThemeLocal.current.secondaryTextColor())
            }
        }
        // With onCheckedChange null the Switch takes no clicks itself, so each tap runs only the
        // row's toggleable handler.
        Switch(checked = item.checked, onCheckedChange = null, enabled = item.enabled)
    }
}

@Composable
private fun EntryRow(item: MeetingSettingsEntryItem) {
    Text(
        text = stringResource(item.title),
        color = ZmThemeLocal.current.textColor(),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(role = Role.Button) { item.onSelected() }
            .padding(vertical = 12.dp),
    )
}

@Composable
private fun RadioRow(item: MeetingSettingsRadioItem) {
    // selectable is given no enabled flag, so this row always takes taps; the semantics modifier
    // sets item.subDescription as its content description.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .selectable(selected = item.itemChecked, role = Role.RadioButton) { item.onClick() }
            .semantics { contentDescription = item.subDescription },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null, clicks are left to the row's selectable, as with the Switch above.
        RadioButton(selected = item.itemChecked, onClick = null)
        Text(text = stringResource(item.title), color = ZmThemeLocal.current.textColor())
    }
}

@Composable
private fun TipRow(item: MeetingSettingsTipItem) {
    // The context is read during composition because the click lambda below is not composable and
    // cannot read LocalContext.
    val context = LocalContext.current
    Text(
        text = stringResource(
            R.string.zm_meeting_setting_nearby_auto_detection_permission_1068669,
            stringResource(R.string.zm_title_setting)
        ),
        color = ZmThemeLocal.current.secondaryTextColor(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button) { item.onOpenSettings(context) }
            .padding(vertical = 8.dp),
    )
}
