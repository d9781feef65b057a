/*
 * Renders a Compose screen with a back button and two switches whose checked states come from the
 * controller's state flow. Each toggle calls a controller method instead of flipping local state,
 * so a switch changes only when the controller emits a new state. The controller is prepared once
 * for each controller instance that enters composition.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.features.captions.controller.ZmHostSettingController
import us.zoom.videomeetings.R

/** The host's caption settings: whether participants may turn captions on, and locking the caption language. */
object HostSettingUI {
    @Composable
    fun Content(controller: ZmHostSettingController, modifier: Modifier = Modifier) {
        // Collected with the lifecycle, so updates pause while the owner is below started and the
        // last value stays on screen.
        val state by controller.stateFlow.collectAsStateWithLifecycle()
        Column(modifier = modifier) {
            TextButton(onClick = { controller.navigateBack() }) {
                Text(text = stringResource(R.string.zm_btn_back))
            }
            SettingSwitch(
                label = stringResource(R.string.zm_host_captions_allow_478812),
                description = stringResource(R.string.zm_host_captions_allow_des_561470),
                checked = state.isAllowCaptionsChecked,
                onToggle = { controller.toggleAllowCaptions() },
            )
            SettingSwitch(
                label = stringResource(R.string.zm_host_contorl_lock_caption_language_1058377),
                description = stringResource(R.string.zm_host_contorl_lock_caption_language_des_1058377),
                checked = state.isLockLanguageChecked,
                onToggle = { controller.toggleLockCaptionLanguage() },
            )
        }
        // Keyed on controller, so ensurePrepared runs again only when a different controller is
        // passed in; the empty onDispose undoes nothing when the content leaves.
        DisposableEffect(controller) {
            controller.ensurePrepared()
            onDispose { }
        }
    }

    @Composable
    private fun SettingSwitch(label: String, description: String, checked: Boolean, onToggle: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the two texts the row's leftover width, so the switch keeps its own
            // size at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = label)
                Text(text = description)
            }
            // The new checked value is dropped; onToggle asks the controller, and the switch
            // follows checked once the state updates.
            Switch(checked = checked, onCheckedChange = { onToggle() })
        }
    }
}
