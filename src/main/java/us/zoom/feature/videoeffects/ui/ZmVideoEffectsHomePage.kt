/*
 * Draws the page from controller state. MainPage collects five flows with lifecycle awareness and
 * recomposes when they emit; every click is reported back to a controller method, and the page
 * keeps no state of its own. The tab row appears only when the feature list is non-empty. The
 * settings list is composed only while settingsVisibleFlow is true, and its switches read their
 * state from a map flow.
 */
package us.zoom.feature.videoeffects.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.PageHost
import us.zoom.videomeetings.R

/**
 * The video effects page: its top bar (settings, edit), the camera switch, a tab for each effect this
 * device runs, and the settings list with its switches.
 */
class ZmVideoEffectsHomePage(
    private val controller: ZmVideoEffectsHomePageController,
    host: PageHost,
    parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmVideoEffectsHomePage"

        /**
         * The when over the enum is exhaustive, so adding a feature does not compile until it has
         * a title here.
         */
        fun tabTitleRes(feature: ZmVideoEffectsFeature): Int = when (feature) {
            ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS -> R.string.zm_title_setting_virtual_background_174032
            ZmVideoEffectsFeature.VIDEO_FILTERS -> R.string.zm_video_effects_tab_item_filters_327545
            ZmVideoEffectsFeature.AVATARS -> R.string.zm_video_effects_tab_item_avatars_210764
        }
    }

    @Composable
    override fun MainPage() {
        // Draws the base page's content before this page's column.
        super.MainPage()
        // Collection pauses while the lifecycle is below STARTED and resumes after, so values seen
        // here may lag while the page is in the background.
        val camera = controller.cameraStateFlow.collectAsStateWithLifecycle()
        val features = controller.featuresFlow.collectAsStateWithLifecycle()
        val selected = controller.selectedFeatureFlow.collectAsStateWithLifecycle()
        val settingsVisible = controller.settingsVisibleFlow.collectAsStateWithLifecycle()
        // The edit state comes from the shared global state, not from this page's controller
        // flows; it sets the top-right label.
        val editing = controller.globalState.getTopRightBtnState().collectAsStateWithLifecycle()

        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { controller.onClickTopLeftBtn() }) {
                    Text(text = stringResource(R.string.zm_btn_settings))
                }
                Text(
                    text = stringResource(R.string.zm_title_setting_vb_and_effects_327545),
                    modifier = Modifier.weight(1f)
                )
                TextButton(onClick = { controller.onClickTopRightBtn() }) {
                    // Shows Done while editing and Edit otherwise; the click is handled by the
                    // controller either way.
                    Text(text = stringResource(if (editing.value) R.string.zm_btn_done else R.string.zm_btn_edit))
                }
            }
            // Switching is offered only when the camera state allows it (permission and two cameras).
            if (camera.value.canSwitchCamera) {
                // Only reports the click; the controller decides which camera to switch to.
                TextButton(onClick = { controller.onClickSwitchCamera() }) {
                    Text(text = stringResource(R.string.zm_video_effects_btn_switch_camera_327545))
                }
            }
            val tabs = features.value
            if (tabs.isNotEmpty()) {
                // indexOf returns -1 when the selected feature is not among the tabs, and
                // coerceAtLeast(0) turns that into the first tab. For example, tabs
                // [VIRTUAL_BACKGROUNDS, VIDEO_FILTERS] with AVATARS selected give index 0, while
                // every Tab's own selected flag stays false.
                TabRow(selectedTabIndex = tabs.indexOf(selected.value).coerceAtLeast(0)) {
                    // Tabs keep the order of featuresFlow, and each title comes from tabTitleRes.
                    tabs.forEach { feature ->
                        Tab(
                            selected = feature == selected.value,
                            onClick = { controller.onClickTab(feature) },
                            text = { Text(text = stringResource(tabTitleRes(feature))) }
                        )
                    }
                }
            }
            // The list leaves the composition when the flag turns false, which also stops its two
            // flow collections.
            if (settingsVisible.value) {
                SettingsList()
            }
        }
    }

    @Composable
    private fun SettingsList() {
        val settings = controller.settingsListFlow.collectAsStateWithLifecycle()
        val switches = controller.settingsSwitchesFlow.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.zm_btn_settings), modifier = Modifier.weight(1f).padding(horizontal = 16.dp))
                // Only reports the dismiss; the list hides once the controller changes
                // settingsVisibleFlow.
                TextButton(onClick = { controller.onClickSettingDismiss() }) {
                    Text(text = stringResource(R.string.zm_btn_done))
                }
            }
            settings.value.forEach { setting ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(setting.titleRes), modifier = Modifier.weight(1f))
                    // A setting missing from the map shows as off. The new checked value is not
                    // passed on, so the controller decides the result, and the switch moves only
                    // when settingsSwitchesFlow emits.
                    Switch(
                        checked = switches.value[setting] ?: false,
                        onCheckedChange = { controller.onClickSettingSwitch(setting) }
                    )
                }
            }
        }
    }
}
